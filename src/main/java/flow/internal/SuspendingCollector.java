/*
 * Joins SuspendAction and FlowCollector, so that one object can be both invoked and sent emitted
 * values.
 */
package flow.internal;

public interface SuspendingCollector extends SuspendAction, FlowCollector {
}
