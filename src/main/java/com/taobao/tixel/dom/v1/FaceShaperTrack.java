/*
 * Describes a face-shaper track holding integer-indexed float attributes, which can be set one at
 * a time or as a whole map. It also has a dirty index and a single-attribute dirty flag, plus the
 * Track property and tree methods.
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

public interface FaceShaperTrack extends Track {
    /**
     * These deprecated index constants are not contiguous (1 to 4, then 8 and 18), so they cannot
     * be walked as a range.
     */
    @Deprecated
    int I_CHEEK_WIDTH_FACTOR = 1;
    @Deprecated
    int I_JAW_WIDTH_FACTOR = 2;
    @Deprecated
    int I_FACE_HEIGHT_FACTOR = 3;
    @Deprecated
    int I_CHIN_HEIGHT_FACTOR = 4;
    @Deprecated
    int I_EYE_SIZE_FACTOR = 8;
    @Deprecated
    int I_MOUTH_WIDTH_FACTOR = 18;

    /**
     * The dirty index and the single-attribute dirty flag are separate members, and this interface
     * does not tie either of them to setAttribute.
     */
    int getDirtyIndex();

    void setConfigValues(Map<Integer, Float> values);

    Map<Integer, Float> getConfigValues();

    boolean isSingleAttributeDirty();

    void setSingleAttributeDirty(boolean singleAttributeDirty);

    void setAttribute(int index, float value);

    float getAttribute(int index);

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
