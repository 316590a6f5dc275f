package pool;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared value (a texture, a buffer, an image reader) with a reference count: it starts with
 * one reference, addRef takes another, and the release of the last one hands the frame to its
 * recycler (which frees the value or puts the frame back in its pool).
 */
public class PoolFrame<T> {

    /** Called when the last reference goes; event 0 means released. */
    public interface Recycler<T> {
        void recycle(PoolFrame<T> frame, int event);
    }

    /** The recycler of a pool: what it gets back, it hands out again. */
    public interface Allocator<T> extends Recycler<T> {
    }

    private final T value;
    private final Recycler<T> recycler;
    private final AtomicInteger refCount = new AtomicInteger(1);

    public PoolFrame(T value, Recycler<T> recycler) {
        this.value = value;
        this.recycler = recycler;
    }

    public T get() {
        return value;
    }

    public PoolFrame<T> addRef() {
        refCount.incrementAndGet();
        return this;
    }

    public void release() {
        int count = refCount.decrementAndGet();
        if (count == 0) {
            if (recycler != null) {
                recycler.recycle(this, 0);
            }
        } else if (count < 0) {
            refCount.incrementAndGet();
            throw new IllegalStateException("frame released more often than referenced");
        }
    }

    /** A frame taken out of a pool again starts with one reference. */
    public void reset() {
        refCount.set(1);
    }
}
