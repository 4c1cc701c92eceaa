/*
 * Receives start, failure and clear notifications for a load, each keyed by its model object.
 */
package app.support;

public interface LoadEventSink {
    void notifyCleared(Object model);

    void notifyFailure(Object model);

    void notifyStart(Object model);
}
