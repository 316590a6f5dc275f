// Stand-in for the media SDK's solid colour paint (paint.SolidColor): a paint of one colour.
package paint;

import app.graphics.Backdrop;

public interface SolidColor extends Backdrop {
    int getColor();
}
