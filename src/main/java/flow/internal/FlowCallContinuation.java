/*
 * Keeps the suspended state of StateHolder.collect, with a PendingHolder, a collector, an owner, a
 * flow value and an input value as fields. h saves the resumed value into input rather than
 * result, sets label's sign bit, and calls source.collect with null and itself.
 */
package flow.internal;

public final class FlowCallContinuation extends O7.c_2 {
    public Object result;
    public int label;

    public f8.U_2 flowValue;

    public final StateHolder source;
    public PendingHolder state;
    public FlowCollector collector;
    public StateHolder owner;
    public Object input;

    public FlowCallContinuation(StateHolder source, M7.d_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object h(Object failure) {
        this.input = failure;
        this.label |= Integer.MIN_VALUE;
        // Resuming always restarts collection and reports suspension
        this.source.collect(null, this);
        return N7.a_2.COROUTINE_SUSPENDED;
    }
}
