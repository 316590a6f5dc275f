package com.taobao.taopai.beautysdk;

import java.io.Serializable;
import java.util.Map;

/**
 * 美颜数据：磨皮、美白、白牙的强度（0-100），以及按类型的开关和数值配置
 */
public class BeautyData implements Serializable {

    public boolean isEnabled;// 美颜是否使能

    public float skinBeauty;// 磨皮，索引 0

    public float skinType;// 美白，索引 15

    public float whitenTeeth;// 白牙

    public Map<Integer, Integer> switchMap;

    public Map<Integer, Float> beautyValues;

    /**
     * Index 0 is the smooth-skin value and 15 the whitening value; other indices are not held here.
     */
    public void setValueByIndex(float value, int index) {
        switch (index) {
            case 0:
                skinBeauty = value;
                break;
            case 15:
                skinType = value;
                break;
            default:
                break;
        }
    }

    public float getSmoothSkin() {
        return skinBeauty;
    }

    public float getSkinWhitening() {
        return skinType;
    }

    public float getTeethWhitening() {
        return whitenTeeth;
    }
}
