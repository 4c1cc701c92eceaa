/*
 * Single-method contract that runs with a FlowCollector and a Continuation and returns an Object.
 */
package flow.internal;

public interface SuspendAction {
    Object invoke(FlowCollector collector, kotlin.coroutines.Continuation continuation);
}
