package com.taobao.taopai.stage;

import java.util.Map;

/**
 * Told how the render engine and the materials it draws are doing.
 */
public interface ExportSettings {

    void onRenderEngineInitError(String message);

    void onMaterialRenderFinish(String tid, long costMillis);

    void onBeautyChanged(Map<Integer, Float> beautyParams, Map<Integer, Float> faceShapeParams);
}
