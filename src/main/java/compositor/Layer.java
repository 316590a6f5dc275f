package compositor;

/**
 * One layer of a composition (a filter, beautifier, texture or content layer), looked up by its type.
 */
public interface Layer {

    void setEnabled(boolean enabled);
}
