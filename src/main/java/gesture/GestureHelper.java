package gesture;

/**
 * The helper a database instance is opened with (DatabaseSetup.helper). The callers use no
 * member of it.
 */
public interface GestureHelper {
}
