// Stand-in for the media SDK's 2D drawing node (graphics.Drawing2D): a document node with place, size, anchor, alpha and mask.
package graphics;

import dom.DomNode;
import dom.MaskList;

public interface Drawing2D extends DomNode {
    float getX();

    float getY();

    float getAnchorPointX();

    float getAnchorPointY();

    float getWidth();

    float getHeight();

    float getAlpha();

    MaskList<? extends Drawing2D> getMask();
}
