/*
 * Holds one clip's source path, start, in and out points, frame size, orientation and transform
 * matrix as public mutable fields. Two instances are equal, and hash alike, when every one of
 * these fields matches.
 */
package app.media;

import java.util.Arrays;
import java.util.Objects;

/**
 * Clip information.
 */
public final class ClipInfo {
    public String path;
    public float transform[];
    public long startTime;
    public long inPoint;
    public long outPoint;
    public int width;
    public int height;
    public int orientation = 0;

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ClipInfo)) {
            return false;
        }
        final ClipInfo other = (ClipInfo)object;
        // The transform arrays are compared element by element, so two distinct arrays with equal
        // values match. A null or non-ClipInfo argument returns false.
        return Objects.equals(this.path, other.path)
            && (this.startTime == other.startTime)
            && (this.inPoint == other.inPoint)
            && (this.outPoint == other.outPoint)
            && (this.orientation == other.orientation)
            && (this.width == other.width)
            && (this.height == other.height)
            && Arrays.equals(this.transform, other.transform);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, startTime, inPoint, outPoint, orientation, width, height,
            Arrays.hashCode(transform));
    }
}
