package bufferpool;

/**
 * an API interface to offer objects for memory re-use.
 */
public interface ObjectPool<T> {

    /**
     * offer an object, NOT release it.
     */
    T offer();

    /**
     * recycle an object after release it.
     * @return true if the object can be reused
     */
    boolean recycle(T arg);
}
