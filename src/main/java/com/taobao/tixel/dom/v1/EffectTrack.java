/*
 * Describes an effect track identified by a single int effect code, with three named codes for
 * vibrato variants, plus the Track property and tree methods.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

public interface EffectTrack extends Track {

    /**
     * The codes form the consecutive block 401 to 403, but setEffect takes any int, so the type
     * does not reject values outside this set.
     */
    int EFFECT_TYPE_VIBRATO_SOULSTUFF = 401;
    int EFFECT_TYPE_VIBRATO_JITTER = 402;
    int EFFECT_TYPE_VIBRATO_GRAFFITI = 403;

    void setEffect(int effect);

    int getEffect();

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
