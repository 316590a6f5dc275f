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

    private String widgetId;

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    private String widgetInfo;

    public String getWidgetInfo() {
        return widgetInfo;
    }

    public void setWidgetInfo(String widgetInfo) {
        this.widgetInfo = widgetInfo;
    }

    private String renderMode;

    public String getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(String renderMode) {
        this.renderMode = renderMode;
    }

    private String relationUrl;

    public String getRelationUrl() {
        return relationUrl;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    private String spmUrl;

    public String getSpmUrl() {
        return spmUrl;
    }

    public void setSpmUrl(String spmUrl) {
        this.spmUrl = spmUrl;
    }

    private String initData;

    public String getInitData() {
        return initData;
    }

    public void setInitData(String initData) {
        this.initData = initData;
    }

    private String extraData;

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    private Boolean lazyInit = false;

    public Boolean getLazyInit() {
        return lazyInit;
    }

    public void setLazyInit(Boolean lazyInit) {
        this.lazyInit = lazyInit;
    }

    private String version;
    private String metaInfo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    /** Finishes the params before a render: an unset lazy-init flag counts as off. */
    public WidgetStartParams build() {
        if (lazyInit == null) {
            lazyInit = false;
        }
        return this;
    }
}
