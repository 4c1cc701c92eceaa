/*
 * Keeps the suspended state of FlowUtils.writeSlot, with a ValueCollector and a holder as fields.
 * h stores the resumed value, sets label's sign bit and re-enters writeSlot.
 */
package flow.internal;

public final class SlotWriteContinuation extends O7.c_2 {
    public ValueCollector collector;
    public Object result;
    public int label;
    public W7.q_2 holder;

    public SlotWriteContinuation(M7.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object h(Object failure) {
        this.result = failure;
        this.label |= Integer.MIN_VALUE;
        return FlowUtils.writeSlot(null, this);

    }
}
