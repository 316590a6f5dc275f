/*
 * Fastjson model for one sticker sound. The JSON d key fills resourceName, action strings are kept
 * as StickerConstants codes in actionI, and a delay in seconds converts to milliseconds.
 */
package com.taobao.drabelor.business.beautysticker.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import beauty.sticker.StickerConstants;

public class SoundRes1 implements Serializable {
    static final SoundRes1[] ARRAY = new SoundRes1[]{};
    /**
     * 名称
     */
    @JSONField(name = "d")
    public String resourceName;

    public String type;
    public int actionI = -1;
    /**
     * 延迟播放：单位s
     */
    public float delay;

    @JSONField(name = "solo")
    public boolean solo;
    @JSONField(name = "bgm_continue")
    public boolean bgmContinue;

    @JSONField(name = "action")
    public String getAction() {
        return StickerConstants.getActionName(actionI);
    }

    @JSONField(name = "action")
    public void setAction(String action) {
        actionI = StickerConstants.getActionValue(action);
    }

    /**
     * Truncates toward zero, so a delay of 1.25 gives 1250 and 0.0004 gives 0.
     */
    public long getDelayDuration() {
        return (long) (delay * 1000);
    }
}
