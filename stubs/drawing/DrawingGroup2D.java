// Stand-in for the media SDK's drawing group (drawing.DrawingGroup2D): a 2D drawing node that holds other drawings.
package drawing;

import graphics.Drawing2D;

public interface DrawingGroup2D extends Drawing2D {
}
