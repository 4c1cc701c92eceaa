/*
 * Keeps the suspended state of ActivityCallback.collect for its owner. h stores the resumed value
 * in result, sets label's sign bit and calls owner.collect with null and itself.
 */
package flow.internal;

import app.events.ActivityCallback;

public final class EmitContinuation extends O7.c_2 {
    public Object result;
    public int label;
    public final ActivityCallback owner;
    public j8.j_2 job;

    public EmitContinuation(ActivityCallback owner, M7.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object h(Object failure) {
        this.result = failure;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
