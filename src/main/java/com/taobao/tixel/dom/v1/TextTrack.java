/*
 * Declares a text overlay track holding its string, an int color, an int typeface, a float font
 * size and four edge positions, along with Track's tree and property operations. Each edge is
 * written as a value plus a @UnitType unit but read back only as a float, so the unit a caller
 * passes is not returned by any getter here.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

public interface TextTrack extends Track {
    String getText();

    void setText(String text);

    /**
     * The color is carried in a single int.
     */
    int getTextColor();

    void setTextColor(int textColor);

    int getTypeface();

    void setTypeface(int typeface);

    float getFontSize();

    void setFontSize(float fontSize);

    /**
     * Left, right, top and bottom share one pattern: setX(value, unit) writes, getXValue() returns
     * only the number.
     */
    float getLeftValue();

    void setLeft(float value, @UnitType int unit);

    float getRightValue();

    void setRight(float value, @UnitType int unit);

    float getTopValue();

    void setTop(float value, @UnitType int unit);

    float getBottomValue();

    void setBottom(float value, @UnitType int unit);

    /**
     * The overrides from here on repeat Track's node and property methods with unchanged types.
     */
    @Override
    DomNode getNextSibling();

    @Override
    DomNode getPreviousSibling();

    @Override
    NodeList2<? extends DomNode> getChildNodes();

    @Override
    boolean hasChildNodes();

    @Override
    DomNode getParentNode();

    @Override
    DomNode getFirstChild();

    @Override
    DomNode getLastChild();

    @Override
    boolean getProperty(@PropertyId int id, @NonNull UnitFloat value);

    @Override
    boolean setFloatProperty(@PropertyId int id, float value);

    @Override
    boolean setIntegerProperty(@PropertyId int id, int value);

    @Override
    boolean setUnitFloatProperty(@PropertyId int id, float value, @UnitType int unitType);

    @Override
    boolean setObjectProperty(@PropertyId int id, @Nullable Object value);

    @Override
    DomNode cloneNode(boolean deep);

    @Override
    DomNode insertBefore(DomNode domNode, DomNode beforeNode);

    @Override
    void appendChild(@NonNull DomNode domNode);

    @Override
    void removeChild(@NonNull DomNode oldChild);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);
}
