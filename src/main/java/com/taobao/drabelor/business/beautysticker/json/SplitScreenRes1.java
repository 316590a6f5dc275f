/*
 * Fastjson model for a split-screen sticker entry whose action string is kept as a
 * StickerConstants code in actionI.
 */
package com.taobao.drabelor.business.beautysticker.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import beauty.sticker.StickerConstants;

public class SplitScreenRes1 implements Serializable {
    static final SplitScreenRes1[] ARRAY = new SplitScreenRes1[]{};

    @JSONField(name = "action")
    public String getActionName() {
        return StickerConstants.getActionName(actionI);
    }

    @JSONField(name = "action")
    public void setActionName(String action) {
        actionI = StickerConstants.getActionValue(action);
    }

    public int type;
    public int actionI = -1;
    /**
     * The JSON d key fills data; the separate field d starts as the shared empty SplitData1.ARRAY.
     */
    @JSONField(name = "d")
    public SplitData1[] data;
    public SplitData1[] d = SplitData1.ARRAY;
}
