/*
 * Declares a skin-beautifier track node whose settings live in Integer-keyed maps and in indexed
 * float attributes, on top of the tree and property operations inherited from Track. Callers can
 * replace whole maps through setConfigSwitch and setConfigValues, or change one entry through
 * setAttribute or setBeautyTypeEnable. A boolean flag, which can be read and written, and a
 * read-only int index are also exposed. Implementations decide how these relate to the maps, and
 * the interface requires no order of calls.
 */
package com.taobao.tixel.dom.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.NodeList2;

import java.util.Map;

/**
 * Extending Track puts this type into the same node tree as the other v1 tracks; the overrides
 * below only restate signatures it already inherits.
 */
public interface SkinBeautifierTrack extends Track {
    /**
     * @brief 肤色调整因子
     */
    @Deprecated
    int I_SKIN_COLOR_FACTOR = 0;
    /**
     * @brief 磨皮因子
     */
    @Deprecated
    int I_SKIN_SMOOTH_FACTOR = 1;

    /**
     * fastjson's serialize = false keeps this getter out of JSON output; it has the same
     * Integer-to-Integer shape that setConfigSwitch accepts.
     */
    @JSONField(serialize = false)
    Map<Integer, Integer> getBeautyTypeMap();

    /**
     * Integer keys to Float values, the same shape setConfigValues takes.
     */
    Map<Integer, Float> getConfigValues();

    boolean isSingleAttributeDirty();

    void setSingleAttributeDirty(boolean flag);

    /**
     * 获取美颜索引
     *
     * @param i 索引下标，取值为<code>I_SKIN_COLOR_FACTOR</code>和<code>I_SKIN_SMOOTH_FACTOR</code>
     * @return 索引值
     */
    float getAttribute(int i);

    /**
     * Returned as a plain int; the interface sets no range for it.
     */
    int getDirtyIndex();

    /**
     * 设置美颜索引
     *
     * @param i    索引下标
     * @param attr 索引值
     */
    void setAttribute(int i, float attr);

    /**
     * The type is an int key, and enable is a single on/off value for it.
     */
    void setBeautyTypeEnable(int type, boolean enable);

    void setConfigSwitch(Map<Integer, Integer> beautyMap);

    void setConfigValues(Map<Integer, Float> values);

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
