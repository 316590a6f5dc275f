/*
 * Declares a paintable text node that adds an editable flag, the text content, and font family,
 * weight, style, size and alignment to the usual position, anchor point, size, alpha, optional
 * stroke and fill paints, stroke width and optional mask. It also exposes typed property access
 * keyed by @PropertyId and DomNode tree navigation and editing. Members marked @Override restate
 * methods inherited through PaintableNode. The text-specific members, including editable, have no
 * @Override and are added by this type.
 */
package element;

import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.text.FontStyle;
import com.taobao.tixel.dom.text.FontWeight;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.MaskList;
import dom.NodeList2;
import app.graphics.Backdrop;
import app.graphics.PaintableNode;
import graphics.Drawing2D;

public interface TextElement extends PaintableNode {

    boolean editable();

    @Override
    float getX();

    @Override
    float getY();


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


    String getTextContent();

    /**
     * Never null, but it is an array of names, so implementations may list several families and
     * callers must not assume exactly one entry.
     */
    @NonNull
    String[] getFontFamily();

    @FontWeight
    int getFontWeight();

    @NonNull
    FontStyle getFontStyle();

    /**
     * Gets font size.
     */
    float getFontSize();

    /**
     * Returns an android.graphics.Paint.Align, so it can be applied directly to a Paint's text
     * alignment; it is never null.
     */
    @NonNull
    Paint.Align getTextAlign();


    /**
     * Can be null, so a renderer must check it before stroking text; the fill paint and the mask
     * follow the same rule.
     */
    @Override
    @Nullable Backdrop getStrokePaint();

    @Override
    float getStrokeWidth();


    @Override
    @Nullable Backdrop getFillPaint();


    @Override
    @Nullable MaskList<? extends Drawing2D> getMask();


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
    DomNode insertBefore(DomNode child, DomNode refChild);

    @Override
    void removeChild(@NonNull DomNode child);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);

}
