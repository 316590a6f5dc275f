/*
 * Declares the v1 base track node. It extends com.taobao.tixel.dom.nle.Track and restates that
 * type's tree navigation, child editing, cloning and typed property setters using DomNode and
 * NodeList2. SkinBeautifierTrack, StickerTrack, TextTrack, TrackGroup and VideoTrack each extend
 * it and repeat the same overrides.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

public interface Track extends com.taobao.tixel.dom.nle.Track {
    /**
     * Gets the next sibling node, the node after the current one.
     */
    @Override
    DomNode getNextSibling();

    /**
     * Gets the previous sibling node, the node before the current one.
     */
    @Override
    DomNode getPreviousSibling();

    @Override
    NodeList2<? extends DomNode> getChildNodes();

    @Override
    boolean hasChildNodes();

    /**
     * Gets the parent node.
     */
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

    /**
     * insertBefore returns a DomNode, appendChild and removeChild return nothing, and replaceChild
     * requires both of its nodes to be non-null.
     */
    @Override
    DomNode insertBefore(DomNode domNode, DomNode beforeNode);

    @Override
    void appendChild(@NonNull DomNode domNode);

    @Override
    void removeChild(@NonNull DomNode oldChild);

    @Override
    DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);
}
