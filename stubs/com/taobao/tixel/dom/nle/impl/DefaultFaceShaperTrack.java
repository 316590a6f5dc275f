// Stand-in for the media SDK's face-shaper track (nle.impl.DefaultFaceShaperTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.FaceShaperTrack;

import java.util.HashMap;
import java.util.Map;

@JSONType(typeName = DefaultFaceShaperTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultFaceShaperTrack extends AbstractTrack implements FaceShaperTrack {
    static final String TYPE_NAME = "face-shaper";

    private Map<Integer, Float> configValues = new HashMap<>();
    private int dirtyIndex;
    private boolean singleAttributeDirty;

    @Override
    public int getDirtyIndex() {
        return dirtyIndex;
    }

    @Override
    public void setConfigValues(Map<Integer, Float> values) {
        this.configValues = values != null ? new HashMap<>(values) : new HashMap<>();
        this.singleAttributeDirty = false;
    }

    @Override
    public Map<Integer, Float> getConfigValues() {
        return configValues;
    }

    @Override
    public boolean isSingleAttributeDirty() {
        return singleAttributeDirty;
    }

    @Override
    public void setSingleAttributeDirty(boolean value) {
        this.singleAttributeDirty = value;
    }

    @Override
    public void setAttribute(int index, float value) {
        configValues.put(index, value);
        dirtyIndex = index;
        singleAttributeDirty = true;
    }

    @Override
    public float getAttribute(int index) {
        Float value = configValues.get(index);
        return value != null ? value : 0;
    }
}
