package graph;

/**
 * A node of a media pipeline as the pipeline keeps it: the node itself and its id and name in
 * the pipeline.
 */
public interface NodeHolder<N> {
    N get();

    int getID();

    String getName();
}
