package messaging;

/** Work whose value completes a task (async DispatchRunnable kind 10). */
public interface ResultSupplier {
    Object compute() throws Exception;
}
