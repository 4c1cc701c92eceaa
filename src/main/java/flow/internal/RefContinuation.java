/*
 * Keeps the suspended state of FlowUtils.readRef. h stores the resumed value, sets label's sign
 * bit and calls readRef with two nulls and itself.
 */
package flow.internal;

public final class RefContinuation extends O7.c_2 {

    public W7.q_2 ref;
    public Object result;
    public int label;

    public RefContinuation(M7.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object h(Object failure) {
        this.result = failure;
        this.label |= Integer.MIN_VALUE;
        return FlowUtils.readRef(null, null, this);

    }
}
