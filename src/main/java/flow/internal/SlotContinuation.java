/*
 * Keeps the suspended state of ChannelOwner.collect, with a Step source as a field. h stores the
 * resumed value, sets label's sign bit and re-enters owner.collect with null and itself.
 */
package flow.internal;

public final class SlotContinuation extends O7.c_2 {
    public Object result;
    public int label;

    public final ChannelOwner owner;
    public Step source;

    public SlotContinuation(ChannelOwner owner, M7.d_2 continuation) {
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
