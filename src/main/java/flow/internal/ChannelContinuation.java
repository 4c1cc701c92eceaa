/*
 * Keeps the suspended state of ChannelOwner.collect, with channel, collector and channelOwner as
 * fields. h stores the resumed value, sets label's sign bit while keeping its low bits, and
 * re-enters owner.collect.
 */
package flow.internal;

public final class ChannelContinuation extends O7.c_2 {
    public final ChannelOwner owner;

    public Object result;
    public int label;
    public j8.j_2 channel;
    public FlowCollector collector;
    public ChannelOwner channelOwner;

    public ChannelContinuation(ChannelOwner owner, M7.d_2 continuation) {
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
