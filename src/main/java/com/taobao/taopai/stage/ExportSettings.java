package com.taobao.taopai.stage;

/**
 * Told how the render engine and the materials it draws are doing.
 */
public interface ExportSettings {

    void onRenderEngineInitError(String message);

    void onMaterialRenderFinish(String tid, long costMillis);
}
