package media.pipeline;

/**
 * The source side of a link between two media nodes: what a node hands out at one of its source
 * ports and what the next node's sink is linked to.
 */
public interface Port {
}
