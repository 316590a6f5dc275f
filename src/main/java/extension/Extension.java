package extension;

/**
 * Marker of the parts a player or compositor hands out by their class (getExtension).
 */
public interface Extension {
}
