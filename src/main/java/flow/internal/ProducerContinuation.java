/*
 * Keeps suspended state for its g0_2 owner, with producer and collector as fields. h stores the
 * resumed value in result, sets label's sign bit and calls owner.e with null and itself.
 */
package flow.internal;

import com.facebook.imagepipeline.producers.g0_2;

public final class ProducerContinuation extends O7.c_2 {

    public Object result;
    public int label;
    public final g0_2 owner;
    public g0_2 producer;
    public FlowCollector collector;

    public ProducerContinuation(g0_2 owner, M7.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object failure) {
        this.result = failure;
        this.label |= Integer.MIN_VALUE;
        return owner.e(null, this);
    }
}
