// Stand-in for the media SDK's beauty-template track (nle.impl.DefaultBeautyTemplateTrack): keeps the values the editor sets and reads back.
package com.taobao.tixel.dom.nle.impl;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.v1.BeautyTemplateTrack;

import java.util.HashMap;
import java.util.Map;

@JSONType(typeName = DefaultBeautyTemplateTrack.TYPE_NAME, serialzeFeatures = {SerializerFeature.WriteClassName})
public class DefaultBeautyTemplateTrack extends AbstractTrack implements BeautyTemplateTrack {
    static final String TYPE_NAME = "beauty-template";

    private boolean weightDirty;

    @Override
    public boolean isWeightDirty() {
        return weightDirty;
    }

    @Override
    public void setWeightDirty(boolean value) {
        this.weightDirty = value;
    }

    private String tid;

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public void setTid(String value) {
        this.tid = value;
    }

    private Map<Integer, Float> beautyConfigs = new HashMap<>();

    @Override
    public Map<Integer, Float> getBeautyConfigs() {
        return beautyConfigs;
    }

    @Override
    public void setBeautyConfigs(Map<Integer, Float> value) {
        this.beautyConfigs = value;
    }

    private int weight;

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public void setWeight(int value) {
        this.weight = value;
    }

    private String path;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String value) {
        this.path = value;
    }

    private Map<Integer, Float> shapeConfigs = new HashMap<>();

    @Override
    public Map<Integer, Float> getShapeConfigs() {
        return shapeConfigs;
    }

    @Override
    public void setShapeConfigs(Map<Integer, Float> value) {
        this.shapeConfigs = value;
    }
}
