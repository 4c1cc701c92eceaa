/*
 * Keeps the suspended state of ActivityHolder.collect, with value and collector as fields. h
 * stores the resumed value, sets label's sign bit and re-enters owner.collect with null and
 * itself.
 */
package flow.internal;

public final class ReceiveContinuation extends O7.c_2 {
    public Object result;
    public int label;
    public Object value;
    public FlowCollector collector;
    public final ActivityHolder owner;

    public ReceiveContinuation(ActivityHolder owner, M7.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object failure) {
        this.result = failure;
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
