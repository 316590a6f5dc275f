/*
 * Mutable sample record with public id, pts, dts, flags and a buffer of type T.
 */
package media.pipeline;

public class Sample<T> {
    public int id;
    public long pts;
    public long dts;
    public int flags;
    public T buffer;

}
