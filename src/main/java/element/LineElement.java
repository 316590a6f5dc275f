/*
 * Declares a paintable node that carries a second coordinate pair beside its position, along with
 * an anchor point, a size, alpha, optional fill and stroke paints, a stroke width and an optional
 * mask. It also exposes typed property access keyed by @PropertyId and DomNode tree navigation and
 * editing. Every member except getToX and getToY carries @Override, so it restates a method
 * inherited through PaintableNode.
 */
package element;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.MaskList;
import dom.NodeList2;
import app.graphics.Backdrop;
import app.graphics.PaintableNode;
import graphics.Drawing2D;

public interface LineElement extends PaintableNode {

    @Override
    float getX();

    @Override
    float getY();

    /**
     * Together with getToY, this is the only member this type adds; paired with getX and getY, the
     * two give a second point.
     */
    float getToX();

    float getToY();


    @Override
    float getAnchorPointX();

    @Override
    float getAnchorPointY();


    @Override
    float getWidth();

    @Override
    float getHeight();


    @Override
    float getAlpha();


    /**
     * Can be null, so a painter must check it before filling; the stroke paint and the mask follow
     * the same rule.
     */
    @Override
    @Nullable
    Backdrop getFillPaint();

    @Override
    float getStrokeWidth();

    @Override
    @Nullable
    Backdrop getStrokePaint();


    @Override
    @Nullable
    MaskList<? extends Drawing2D> getMask();


    @Override
    boolean getProperty(@PropertyId int property, @NonNull UnitFloat value);

    @Override
    boolean setFloatProperty(@PropertyId int property, float value);

    @Override
    boolean setIntegerProperty(@PropertyId int property, int value);

    @Override
    boolean setObjectProperty(@PropertyId int property, @Nullable Object value);

    @Override
    boolean setUnitFloatProperty(@PropertyId int property, float value, @UnitType int unit);


    @Override
    void appendChild(@NonNull DomNode child);

    @Override
    DomNode cloneNode(boolean deep);

    @Override
    DomNode getFirstChild();

    @Override
    NodeList2<? extends DomNode> getChildNodes();

    @Override
    DomNode getLastChild();

    @Override
    DomNode getNextSibling();

    @Override
    DomNode getParentNode();

    @Override
    DomNode getPreviousSibling();

    @Override
    boolean hasChildNodes();

    @Override
    DomNode insertBefore(DomNode child0, DomNode refChild);

    @Override
    void removeChild(@NonNull DomNode child);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);
}
