package com.taobao.taopai.stage;

import com.taobao.tixel.dom.v1.SkinBeautifierTrack;

import java.util.Map;

/**
 * The beauty layer of a RenderParams scene: on while a skin beautifier track is set, with the
 * track's values by beauty type (index = type, unset types 0).
 */
public class BeautifyParams {
    public boolean enabled;
    public float[] beautyData = new float[0];

    public void setBeautyData(SkinBeautifierTrack track) {
        Map<Integer, Float> values = track == null ? null : track.getConfigValues();
        enabled = track != null;
        if (values == null) {
            beautyData = new float[0];
            return;
        }
        int size = 0;
        for (int type : values.keySet()) {
            size = Math.max(size, type + 1);
        }
        float[] data = new float[size];
        for (Map.Entry<Integer, Float> entry : values.entrySet()) {
            if (entry.getKey() >= 0 && entry.getValue() != null) {
                data[entry.getKey()] = entry.getValue();
            }
        }
        beautyData = data;
    }
}
