package app.update;

import app.events.HomeActivityHolder;
import app.logging.EventLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * The screens waiting for app-update install states, told by the update broadcast
 * (EventReceiver kind 2).
 */
public final class UpdateListenerRegistry {
    public final EventLogger logger = new EventLogger("AppUpdateListenerRegistry");
    public final Set<HomeActivityHolder> listeners = new HashSet<>();
}
