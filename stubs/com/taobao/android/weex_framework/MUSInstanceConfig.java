// Stand-in for the Weex 2 engine's instance config (com.taobao.android.weex_framework.MUSInstanceConfig):
// render mode and view-created callback kept for the instance group.
package com.taobao.android.weex_framework;

/**
 * Settings are kept only as plain fields that drive nothing here; the defaults are surface
 * rendering, the DOM API off and batched layout forced on.
 */
public class MUSInstanceConfig {
    public enum RenderMode {
        surface, texture, image
    }

    private RenderMode renderMode = RenderMode.surface;
    private IMUSOnCreateViewListener onCreateViewListener;
    private boolean useDomAPI;
    private boolean forceLayoutInBatch = true;

    public void setUseDomAPI(boolean useDomAPI) {
        this.useDomAPI = useDomAPI;
    }

    public boolean isUseDomAPI() {
        return useDomAPI;
    }

    public void setForceLayoutInBatch(boolean forceLayoutInBatch) {
        this.forceLayoutInBatch = forceLayoutInBatch;
    }

    public boolean isForceLayoutInBatch() {
        return forceLayoutInBatch;
    }

    public RenderMode getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    public IMUSOnCreateViewListener getOnCreateViewListener() {
        return onCreateViewListener;
    }

    public void setOnCreateViewListener(IMUSOnCreateViewListener listener) {
        this.onCreateViewListener = listener;
    }
}
