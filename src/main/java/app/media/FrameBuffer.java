/*
 * Pairs a pooled buffer, handed with its recycler to PoolFrame, with the frame's timestamp, size
 * and orientation. Both configure overloads copy width and height from an OrientedSize. One takes
 * its orientation as is, and the other combines it with a player orientation.
 */
package app.media;

import androidx.annotation.NonNull;

import geometry.OrientationUtils;
import pool.PoolFrame;

public class FrameBuffer<T> extends PoolFrame<T> {
    public long timestamp;
    public int width;
    public int height;

    /**
     * Orientation of video.
     */
    public int orientation = 0;

    public FrameBuffer(T buffer, Recycler<T> recycler) {
        super(buffer, recycler);
    }

    public void configure(@NonNull OrientedSize size) {
        this.orientation = size.orientation;
        this.width = size.width;
        this.height = size.height;
    }

    public void configure(@NonNull OrientedSize size, int playerOrientation) {
        // The player orientation is combined with the size's own through OrientationUtils.rotate,
        // while width and height are copied unchanged rather than swapped.
        this.orientation = OrientationUtils.rotate(size.orientation, playerOrientation);
        this.width = size.width;
        this.height = size.height;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getWidth() {
        return width;
    }
}
