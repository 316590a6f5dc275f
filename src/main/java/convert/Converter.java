package convert;

/**
 * Two-way conversion between two representations.
 */
public interface Converter<A, B> {
    /**
     * Converts data if needed
     */
    B transfer(A original);

    /**
     * Reverses the effect of {@link #transfer(Object)}
     */
    A antiTransfer(B data);

}
