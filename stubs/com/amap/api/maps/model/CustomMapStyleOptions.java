// Stand-in for the map vendor's SDK (com.amap.api.maps.model.CustomMapStyleOptions): the custom style files of a map (the stand-in map draws no style).
package com.amap.api.maps.model;

/**
 * In this stub only isEnable reads a value back, while the map SDK's class also has getters for
 * each path and the style id.
 */
public class CustomMapStyleOptions {
    private boolean enable;
    private String styleDataPath;
    private String styleDataOverseaPath;
    private String styleExtraPath;
    private String styleId;
    private String styleTexturePath;

    public boolean isEnable() {
        return enable;
    }

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String path) {
        this.styleDataPath = path;
        return this;
    }

    public CustomMapStyleOptions setStyleDataOverseaPath(String path) {
        this.styleDataOverseaPath = path;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String path) {
        this.styleExtraPath = path;
        return this;
    }

    public CustomMapStyleOptions setStyleId(String id) {
        this.styleId = id;
        return this;
    }

    public CustomMapStyleOptions setStyleTexturePath(String path) {
        this.styleTexturePath = path;
        return this;
    }
}
