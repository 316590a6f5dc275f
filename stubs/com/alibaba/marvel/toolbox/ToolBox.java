// Stands in for the Marvel media engine's toolbox (com.alibaba.marvel.toolbox): the engine is a
// native codec library, absent here, so it reads no info and reports every frame request as failed.
package com.alibaba.marvel.toolbox;

import com.alibaba.marvel.java.OnFrameCallback;

import java.util.Map;

public class ToolBox {

    public static void getResourceInfo(String path, Map<String, String> info) {
    }

    public static void generateVideoFrame(FrameParam param, OnFrameCallback callback) {
        callback.onError("marvel engine not available");
    }
}
