/*
 * Describes an image track, a VisualTrack with a crop rectangle, current and original image paths,
 * and an orientation value. Its position and size setters carry a unit type with each value.
 * Position can be set as a pair or one axis at a time, and width and height are set separately.
 * Property access by id and the tree methods are redeclared from the supertypes.
 */
package com.taobao.tixel.dom.v1;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.nle.VisualTrack;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

public interface ImageTrack extends VisualTrack {

    /**
     * 设置图片可见区域
     */
    void setCropRect(RectF cropRect);

    /**
     * 获取图片可见区域
     *
     * @return 图片可见区域
     */
    RectF getCropRect();

    /**
     * 设置图片路径
     *
     * @param path 图片路径
     */
    void setPath(String path);

    /**
     * 获取图片路径
     *
     * @return 图片路径
     */
    String getPath();

    /**
     * 设置原图路径
     *
     * @param originalPath 原图路径
     */
    void setOriginalPath(String originalPath);

    /**
     * 获取原图路径
     *
     * @return 原图路径
     */
    @Nullable
    String getOriginalPath();

    /**
     * 设置图片方向
     *
     * @param orientation 方向
     */
    void setOrientation(int orientation);

    /**
     * 获取图片方向值
     *
     * @return 方向
     */
    int getOrientation();

    /**
     * 设置position
     *
     * @param x        x
     * @param y        y
     * @param unitType position单位
     */
    void setPosition(float x, float y, @UnitType int unitType);

    /**
     * 设置x
     */
    void setPositionX(float value, @UnitType int unitType);

    /**
     * 设置y
     */
    void setPositionY(float value, @UnitType int unitType);

    /**
     * 设置宽度
     */
    void setWidth(float value, @UnitType int unitType);

    /**
     * 设置高度
     */
    void setHeight(float value, @UnitType int unitType);

    /**
     * Redeclares the id-based setters and getProperty, which fills a UnitFloat supplied by the
     * caller and returns a boolean instead of a new value.
     */
    @Override
    boolean setUnitFloatProperty(@PropertyId int propertyId, float value, @UnitType int unitType);

    @Override
    boolean setFloatProperty(@PropertyId int propertyId, float value);

    @Override
    boolean setIntegerProperty(@PropertyId int propertyId, int value);

    @Override
    boolean setObjectProperty(@PropertyId int propertyId, @Nullable Object value);

    @Override
    boolean getProperty(@PropertyId int propertyId, @NonNull UnitFloat output);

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
