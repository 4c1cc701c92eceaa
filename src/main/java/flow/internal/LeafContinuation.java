/*
 * Keeps the suspended state of Step.process for its owner. h stores the resumed value, sets
 * label's sign bit and re-enters owner.process with null and itself.
 */
package flow.internal;

public final class LeafContinuation extends O7.c_2 {
    public Object result;
    public int label;
    public Step step;
    public final Step owner;

    public LeafContinuation(Step owner, M7.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object failure) {
        this.result = failure;
        this.label |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
