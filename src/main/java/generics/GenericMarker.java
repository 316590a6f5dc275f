package generics;

/**
 * Marker interface carrying a type parameter.
 */
public interface GenericMarker<C> {
}
