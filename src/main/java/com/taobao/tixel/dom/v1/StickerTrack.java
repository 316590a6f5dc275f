/*
 * Declares a sticker track node that carries a tid string and a resource path, along with Track's
 * tree and property operations. The path can be set from either a String or a java.io.File through
 * two overloads, and getPath always returns it as a String that may be null.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

import java.io.File;

public interface StickerTrack extends Track {
    /**
     * The tid is a plain String with no nullability annotation on either accessor.
     */
    String getTid();

    void setTid(String tid);

    @Nullable
    String getPath();

    /**
     * Both setPath overloads accept null, as their annotations mark, so callers may clear the path
     * either way.
     */
    void setPath(@Nullable String path);

    void setPath(@Nullable File path);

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
