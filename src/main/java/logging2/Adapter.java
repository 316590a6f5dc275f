package logging2;

/**
 * Marker for the adapters that ServiceLocator hands out.
 */
public interface Adapter {
}
