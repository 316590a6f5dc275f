/*
 * Describes a paster track with a source URI, a Z rotation that is set with a unit type but read
 * back as a bare value, a scale and a nullable Point position, plus the Track property and tree
 * methods.
 */
package com.taobao.tixel.dom.v1;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

public interface PasterTrack extends Track {

    void setRotationZ(float value, @UnitType int unitType);

    void setScale(float scale);

    /**
     * Point holds int coordinates, so the position is in whole numbers.
     */
    void setPosition(Point position);

    void setSourceUri(String sourceUri);

    float getRotationZValue();

    float getScale();

    String getSourceUri();

    @Nullable
    Point getPosition();

    @Override
    boolean setUnitFloatProperty(@PropertyId int propertyId, float value, @UnitType int unitType);

    @Override
    boolean getProperty(@PropertyId int propertyId, @NonNull UnitFloat output);

    @Override
    boolean setFloatProperty(@PropertyId int propertyId, float value);

    @Override
    boolean setIntegerProperty(@PropertyId int propertyId, int value);

    @Override
    boolean setObjectProperty(@PropertyId int propertyId, @Nullable Object value);

    /**
     * Redeclares the inherited DOM navigation and mutation methods.
     */
    @Override
    NodeList2<? extends DomNode> getChildNodes();

    @Override
    DomNode getParentNode();

    @Override
    DomNode getFirstChild();

    @Override
    DomNode getLastChild();

    @Override
    DomNode getPreviousSibling();

    @Override
    DomNode getNextSibling();

    @Override
    DomNode cloneNode(boolean deep);

    @Override
    boolean hasChildNodes();

    @Override
    void appendChild(@NonNull DomNode newChild);

    @Override
    DomNode insertBefore(DomNode newChild, DomNode refChild);

    @Override
    void removeChild(@NonNull DomNode oldChild);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);
}
