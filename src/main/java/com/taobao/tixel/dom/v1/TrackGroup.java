/*
 * Declares the track type that TixelDocument.getDocumentElement returns, so every document's root
 * element is one of these. It adds a float volume and a boolean mute flag to Track's tree and
 * property operations.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

/**
 * 轨道组.
 */
public interface TrackGroup extends Track {
    /**
     * Volume and mute are separate properties; the interface fixes no range for volume and does
     * not say how the two combine.
     */
    float getVolume();

    void setVolume(float value);

    boolean isMute();

    void setMute(boolean value);

    @Override
    DomNode getNextSibling();

    @Override
    DomNode getPreviousSibling();

    /**
     * Children come back as a NodeList2 of DomNode, not of Track, so callers must cast to use
     * track-specific methods.
     */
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
