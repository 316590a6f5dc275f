/*
 * Fastjson model for one sticker layer: placement (offset, scale and per-aspect offsets),
 * compositing, image and sprite-sheet lists, and an action and type stored as StickerConstants
 * codes. Aspect-ratio support is packed into aspectModeMask, which the s169, gif and s34 getters
 * expose. The file and sprite-sheet lists are transient, so they are kept out of JSON output and
 * Java serialization.
 */
package com.taobao.drabelor.business.beautysticker.json;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.io.Serializable;

import beauty.sticker.StickerConstants;

public class StickerSubRes1 implements Serializable {
    static final StickerSubRes1[] ARRAY = new StickerSubRes1[]{};
    static final String[] STRING_ARRAY = new String[]{};
    static final File[] FILE_ARRAY = new File[]{};
    static final int[] INT_ARRAY = new int[]{};

    /**
     * Starts every list as a shared empty array so each one is non-null until parsing replaces it,
     * and sets full scale, opacity 100 and blend mode 0.
     */
    public StickerSubRes1() {
        indexList = STRING_ARRAY;
        spriteSheetPathList = FILE_ARRAY;
        spriteSheetList = SpriteSheet1.ARRAY;
        dataList = STRING_ARRAY;
        imagePathList = FILE_ARRAY;
        scale = 1;
        blendMode = 0;
        opacity = 100;
    }

    @Nullable
    @JSONField(name = "offset")
    public float[] offset;
    @JSONField(name = "scale")
    public float scale;
    @JSONField(serialize = false)
    public transient File[] spriteSheetPathList;
    @JSONField(serialize = false)
    @Nullable
    public transient SpriteSheet1[] spriteSheetList;
    @JSONField(name = "layerOpaqueness")
    public float opacity;
    @JSONField(name = "layerCompositeMode")
    public int blendMode;

    /**
     * Stays -1 until an action string is parsed.
     */
    public int actionI = -1;
    @JSONField(serialize = false)
    public int typeI;
    public int tier;
    @JSONField(name = "i")
    public String[] indexList;
    @JSONField(name = "d")
    public String[] dataList;
    @JSONField(serialize = false)
    public transient File[] imagePathList;
    /**
     * Bit 1 (value 2) marks 1:1, bit 2 (4) marks 3:4 and bit 3 (8) marks 16:9. Enabling 1:1 and
     * 3:4 gives 6, and is16_9Enable then returns false.
     */
    @JSONField(serialize = false)
    public int aspectModeMask;

    @JSONField(name = "s169")
    public boolean is16_9Enable() {
        return hasModeBit(1 << 3);
    }

    @JSONField(name = "gif")
    public boolean is1_1Enable() {
        return hasModeBit(1 << 1);
    }

    @JSONField(name = "s34")
    public boolean is3_4Enable() {
        return hasModeBit(1 << 2);
    }

    public void set1_1Enable(boolean e) {
        setModeBit(1 << 1, e);
    }

    public void set3_4Enable(boolean e) {
        setModeBit(1 << 2, e);
    }

    public void set9_16Enable(boolean e) {
        setModeBit(1 << 3, e);
    }

    /**
     * Sets or clears one bit without touching the others; clearing uses the complement, so a mask
     * of 6 with bit 2 cleared becomes 2.
     */
    private void setModeBit(int bit, boolean enable) {
        if (enable) {
            aspectModeMask |= bit;
        } else {
            aspectModeMask &= ~bit;
        }
    }

    private boolean hasModeBit(int bit) {
        return (bit & aspectModeMask) > 0;
    }

    /**
     * s9:16 偏移量
     */
    @JSONField(name = "s169_offset")
    public float[] mode16v9Offset;
    /**
     * s3:4 偏移量
     */
    @JSONField(name = "s34_offset")
    public float[] mode3v4Offset;
    /**
     * s1_1 偏移量
     */
    @JSONField(name = "gif_offset")
    public float[] mode1v1Offset;

    @JSONField(name = "action")
    public String getAction() {
        return StickerConstants.getActionName(actionI);
    }

    @JSONField(name = "action")
    public void setAction(String action) {
        actionI = StickerConstants.getActionValue(action);
    }

    /**
     * Converts typeI back to a name, passing null as the fallback when StickerConstants has no
     * name for it.
     */
    @Nullable
    public String getType() {
        return StickerConstants.getTypeName(typeI, null);
    }

    @JSONField(name = "type")
    public void setType(String s) {
        typeI = StickerConstants.getTypeByName(s);
    }
}
