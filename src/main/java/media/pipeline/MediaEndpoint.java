package media.pipeline;

/**
 * The sink side of a link between two media nodes: what a node offers at one of its sink ports
 * and what the previous node's source is linked to.
 */
public interface MediaEndpoint {
}
