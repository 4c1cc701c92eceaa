package loading;

/**
 * A started load whose outcome reaches a LoadObserver.
 */
public interface LoadRequest {
}
