/*
 * Holds one AtomicReference, starting at null, which FlowCallContinuation keeps in its state
 * field.
 */
package flow.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingHolder {
    public final AtomicReference pending = new AtomicReference(null);
}
