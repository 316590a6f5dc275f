/*
 * Describes a beauty-template track with a template id, a path, an int weight with a dirty flag,
 * and two integer-keyed float maps for beauty and shape settings, alongside the property and tree
 * methods from Track.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

import java.util.Map;

public interface BeautyTemplateTrack extends Track {
    /**
     * The weight dirty flag has its own setter and getter, separate from setWeight and getWeight.
     */
    void setWeightDirty(boolean weightDirty);

    boolean isWeightDirty();

    void setTid(String tid);

    String getTid();

    /**
     * Both config maps use Integer keys with Float values, and the interface fixes no key range
     * and does not say whether the maps are copied.
     */
    Map<Integer, Float> getBeautyConfigs();

    void setBeautyConfigs(Map<Integer, Float> configs);

    void setWeight(int weight);

    int getWeight();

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

    String getPath();

    void setPath(String path);

    void setShapeConfigs(Map<Integer, Float> configs);

    Map<Integer, Float> getShapeConfigs();
}
