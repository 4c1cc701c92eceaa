/*
 * Keeps the suspended state of FlowUtils.catchFailure. h stores the resumed value in result, sets
 * label's sign bit (1 becomes 0x80000001) and calls catchFailure again with nulls and itself.
 */
package flow.internal;

public final class CatchContinuation extends O7.c_2 {
    public Object result;
    public int label;
    public Throwable failure;

    public CatchContinuation(M7.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object h(Object failure) {
        this.result = failure;
        this.label |= Integer.MIN_VALUE;
        return FlowUtils.catchFailure(null, null, null, this);

    }
}
