package com.alibaba.triver.pha_engine.megabridge.megainvoker;

import com.alibaba.fastjson.JSONObject;

/**
 * What a mega-ability call returns at once: its status (1 while the answer comes later through the
 * response helper) and its immediate data.
 */
public class MegaInvokeResult {
    public final int status;
    public final JSONObject data;

    public MegaInvokeResult(int status, JSONObject data) {
        this.status = status;
        this.data = data;
    }
}
