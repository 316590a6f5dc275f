package app.pool;

import java.util.ArrayDeque;
import java.util.function.Consumer;
import java.util.function.Function;

import pool.PoolFrame;

/**
 * A bounded pool of frames: it makes frames with the factory until it holds capacity of them, then
 * hands out only frames that came back (released by their last holder). When none is free it
 * tells the empty listener and gives null.
 */
public class FramePool<T, F extends PoolFrame<T>> implements PoolFrame.Allocator<T> {

    public final int capacity;
    private final Function<PoolFrame.Allocator<T>, F> factory;
    private final Consumer<FramePool<?, ?>> emptyListener;
    private final ArrayDeque<F> free = new ArrayDeque<>();
    private int allocated;

    public FramePool(int capacity, Function<PoolFrame.Allocator<T>, F> factory, Consumer<FramePool<?, ?>> emptyListener) {
        this.capacity = capacity;
        this.factory = factory;
        this.emptyListener = emptyListener;
    }

    public synchronized F acquire() {
        F frame = free.poll();
        if (frame != null) {
            frame.reset();
            return frame;
        }
        if (allocated < capacity) {
            allocated++;
            return factory.apply(this);
        }
        if (emptyListener != null) {
            emptyListener.accept(this);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized void recycle(PoolFrame<T> frame, int event) {
        free.add((F) frame);
    }
}
