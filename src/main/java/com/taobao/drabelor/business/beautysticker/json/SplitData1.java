package com.taobao.drabelor.business.beautysticker.json;

import java.io.Serializable;

/** One entry of a split-screen sticker's data; SplitScreenRes1 holds them. */
public class SplitData1 implements Serializable {
    static final SplitData1[] ARRAY = new SplitData1[]{};
}
