/*
 * Declares a video track node with a path, a separate original path, read-only content width and
 * height, an object-fit mode, and the same float volume and mute pair that TrackGroup has, on top
 * of Track's operations.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.content.style.ObjectFit;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

public interface VideoTrack extends Track {
    String getPath();

    void setPath(String path);

    /**
     * The original path is a second String kept apart from getPath, and each has its own setter.
     */
    String getOriginalPath();

    void setOriginalPath(String path);

    /**
     * Content width and height have getters but no setters in this interface.
     */
    int getContentWidth();

    int getContentHeight();

    @ObjectFit
    int getObjectFit();

    /**
     * These volume and mute accessors match TrackGroup's signatures, but no shared interface
     * declares them.
     */
    float getVolume();

    void setVolume(float value);

    boolean isMute();

    void setMute(boolean value);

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
