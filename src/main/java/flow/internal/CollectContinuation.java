/*
 * Keeps the suspended state of FlowUtils.collectShared, with the aborted flag, shared flow,
 * transform and collector as fields. h saves the resumed value, sets label's sign bit and
 * re-enters collectShared.
 */
package flow.internal;

public final class CollectContinuation extends O7.c_2 {

    public Object result;
    public int label;

    public boolean aborted;
    public h8.v_2 sharedFlow;
    public h8.c_2 transform;
    public FlowCollector collector;

    public CollectContinuation(M7.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object h(Object failure) {
        this.result = failure;
        this.label |= Integer.MIN_VALUE;
        return FlowUtils.collectShared(null, null, false, this);

    }
}
