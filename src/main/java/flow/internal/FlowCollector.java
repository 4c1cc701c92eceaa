/*
 * Receives emitted values; both implementations shown end emit by throwing instead of returning.
 */
package flow.internal;

public interface FlowCollector {
    Object emit(Object value, kotlin.coroutines.Continuation continuation);
}
