// Stand-in for the widget engine's start parameters (com.alibaba.triver.cannal_engine.scene.WidgetStartParams).
package com.alibaba.triver.cannal_engine.scene;

public class WidgetStartParams {
    private String debugUrl;
    private String sceneParams;

    public String getDebugUrl() {
        return debugUrl;
    }

    public void setDebugUrl(String debugUrl) {
        this.debugUrl = debugUrl;
    }

    public String getSceneParams() {
        return sceneParams;
    }

    public void setSceneParams(String sceneParams) {
        this.sceneParams = sceneParams;
    }
}
