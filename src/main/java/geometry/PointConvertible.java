/*
 * Lets a type give itself as an Android Point through toPoint.
 */
package geometry;

import android.graphics.Point;

public interface PointConvertible {
    Point toPoint();
}
