/*
 * Beauty track holding two integer-keyed maps: attribute values, set through setAttribute or
 * setConfigValues, and on/off switches seeded from DrabelorConfig. setAttribute also records the
 * last changed key and raises a dirty flag. The flag stays raised until
 * setSingleAttributeDirty(false) is called.
 */
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.SkinBeautifierTrack;

import app.config3.DrabelorConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@JSONType(
        typeName = DefaultSkinBeautifierTrack.TYPE_NAME,
        serialzeFeatures = {
                SerializerFeature.WriteClassName,
        }
)
public class DefaultSkinBeautifierTrack extends AbstractTrack implements SkinBeautifierTrack
{
    static final String TYPE_NAME = "beauty";

    private Map<Integer,Float> mConfigs = new HashMap<>();

    private Map<Integer,Integer> mSwitchMap = DrabelorConfig.getBeautySwitchConfig();

    // Key of the most recent setAttribute call. setConfigValues updates neither this key nor the
    // dirty flag.
    private int mDirtyIndex;

    private boolean mIsSingleAttributeDirty = false;


    @Override
    public float getAttribute(int key) {
        // Keys never set read as 0 rather than null.
        if (mConfigs.containsKey(key)){
            return mConfigs.get(key);
        }
        return 0;
    }

    @Override
    public void setAttribute(int index, float value) {
        mConfigs.put(index, value);

        mDirtyIndex = index;
        mIsSingleAttributeDirty = true;
    }

    @Override
    public void setBeautyTypeEnable(int type, boolean enable) {
        // The switch map can be null after setConfigSwitch(null) or from the initial config, so it
        // is created on first use.
        if(mSwitchMap == null){
            mSwitchMap = new ConcurrentHashMap<>();
        }
        // Switches are stored as 1 for on and 0 for off.
        mSwitchMap.put(type,enable ? 1 : 0);
    }

    @Override
    public Map<Integer, Integer> getBeautyTypeMap() {
        return mSwitchMap;
    }

    @Override
    public Map<Integer, Float> getConfigValues() {
        // Returns the live map, so changes the caller makes are seen by this track.
        return mConfigs;
    }

    @Override
    public int getDirtyIndex() {
        return mDirtyIndex;
    }

    @Override
    public boolean isSingleAttributeDirty() {
        return mIsSingleAttributeDirty;
    }

    @Override
    public void setConfigSwitch(Map<Integer, Integer> switchMap) {
        mSwitchMap = switchMap;
    }

    @Override
    public void setConfigValues(Map<Integer, Float> configs) {
        this.mConfigs = configs;
    }

    @Override
    public void setSingleAttributeDirty(boolean dirty) {
        mIsSingleAttributeDirty = dirty;
    }
}
