/*
 * Describes an editable material track. It holds a nullable path set from either a String or a
 * File, paired position, size and scale values, a rotation, an edit flag, a follow anchor given as
 * face width and height ratios, and a nullable mask name, plus the Track property and tree
 * methods.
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

public interface EditableMaterialTrack extends Track {

    void setPath(@Nullable String path);

    @Nullable
    String getPath();

    /**
     * This overload takes a File, and it accepts null just as the String overload does.
     */
    void setPath(@Nullable File filePath);

    /**
     * Each pair is set as two separate arguments but read back as an array, so the setter and
     * getter shapes differ.
     */
    void setPosition(float x, float y);

    float[] getPosition();

    void setSize(int width, int height);

    int[] getSize();

    void setScale(float x, float y);

    float[] getScale();

    void setIsEdit(boolean on);

    boolean isEditState();

    void setRotatio(@Nullable float rotatio);

    float getRotation();

    void setFollowAnchor(float faceWidthRatio, float faceHeightRatio);

    float[] getFollowAnchor();

    void setMask(@Nullable String maskName);

    String getMask();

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
