package com.taobao.drabelor.business.beautysticker.json;

import java.io.Serializable;

/**
 * A sticker's description: its layers, one sub-resource each.
 */
public class StickerRes1 implements Serializable {
    public StickerSubRes1[] res = StickerSubRes1.ARRAY;
}
