/*
 * Holds a beauty-setting map from integer keys to float values, plus an enabled flag. The map is
 * null until init loads the default map from DrabelorConfig, or until apply or setConfigValues
 * assigns one.
 */
package com.taobao.taopai.beautysdk;

import app.config3.DrabelorConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * 美颜本地数据模型类
 */
public class ShapeData implements Serializable,Cloneable {
    private Map<Integer,Float> mConfigs;// 当前美颜的数据

    public boolean isEnabled;// 美颜是否使能

    public ShapeData(){
        mConfigs = null;
    }

    /**
     * The class implements Cloneable, so super.clone does not throw here. The copy is shallow: it
     * shares the same map object as the original.
     */
    @Override
    public Object clone() {
        ShapeData data = null;
        try {
            data = (ShapeData)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 初始化美颜信息，使用默认的美颜配置
     */
    public void init() {

        // When the default lookup yields null, mConfigs keeps whatever value it already had.
        Map<Integer, Float> map = DrabelorConfig.getDefaultBeautyMap("");

        if (map != null){
            apply(map);
        }
    }

    /**
     * Stores the given reference as is, so later changes made through the caller's map show up
     * here.
     */
    public void apply(Map<Integer,Float> map){
        mConfigs = map;
    }



    public Map<Integer, Float> getConfigValues() {
        return mConfigs;
    }

    public void setConfigValues(Map<Integer, Float> mUIConfigs) {
        this.mConfigs = mUIConfigs;
    }


}
