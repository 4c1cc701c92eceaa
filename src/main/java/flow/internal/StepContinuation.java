/*
 * Keeps the suspended state of StepOwner.process, with step and value as fields. h stores the
 * resumed value in result, sets label's sign bit and re-enters owner.process with null and itself.
 */
package flow.internal;

public final class StepContinuation extends O7.c_2 {
    public Object result;
    public int label;

    public StepOwner step;
    public Object value;
    public final StepOwner owner;

    public StepContinuation(StepOwner owner, M7.d_2 continuation) {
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
