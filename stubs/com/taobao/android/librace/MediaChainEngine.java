// Stand-in for the render engine SDK's MediaChainEngine (com.taobao.android.librace): a plain
// stand-in that keeps the values it is given and draws nothing.
package com.taobao.android.librace;

import android.content.Context;

import com.taobao.android.librace.platform.IVoiceListener;
import com.taobao.android.librace.platform.RaceInitParam;
import com.taobao.android.librace.platform.RaceTouchEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Most engine calls have empty bodies here, so textures, filters, materials, touches and listeners
 * have no effect and no callback is ever made. Only beauty and face-shape values are kept, reading
 * back 0 when unset, and the handle is a fixed 1 that becomes 0 after release.
 */
public class MediaChainEngine {

    public interface BizCallBackListener {
        void onBizCallBack(int type, String message);
    }

    private final Map<Integer, Float> beautyParams = new HashMap<>();
    private final Map<Integer, Float> faceShapes = new HashMap<>();
    private final RaceNode scene = new RaceNode();
    private boolean outputNV12;
    private long handle = 1;

    public MediaChainEngine(Context context, RaceInitParam param) {
        scene.createChild();
    }

    public void release() {
        handle = 0;
    }

    public long getEngineHandler() {
        return handle;
    }

    public RaceNode getScene() {
        return scene;
    }

    public void setEnvVar(String name, String value) {
    }

    public void setEngineParam(int key, String value) {
    }

    public void setRenderAndFaceFlip(int renderFlip, int faceFlip) {
    }

    public void setScreenViewport(int x, int y, int width, int height) {
    }

    public void setOutputRect(int x, int y, int width, int height) {
    }

    public void setBizCallBack(BizCallBackListener listener) {
    }

    public void setVoiceListener(IVoiceListener listener) {
    }

    public void setTouchEvent(RaceTouchEvent event) {
    }

    public void setCurrentPts(long pts) {
    }

    public void resetAllGLState() {
    }

    public void renderTexture(float[] matrix) {
    }

    public void setInputTexture(int textureId, int width, int height, boolean oes) {
    }

    public void updateOutTexture(int textureId, int width, int height) {
    }

    public void removeOutTexture() {
    }

    public boolean isOutputNV12Data() {
        return outputNV12;
    }

    public void setOutputNV12Data() {
        outputNV12 = true;
    }

    public void enableBeautyType(int type, boolean enable) {
    }

    public void setBeautyParam(int type, float value) {
        beautyParams.put(type, value);
    }

    public float getBeautyParam(int type) {
        Float value = beautyParams.get(type);
        return value == null ? 0 : value;
    }

    public void updateFaceShape(int type, float value) {
        faceShapes.put(type, value);
    }

    public float getFaceShape(int type) {
        Float value = faceShapes.get(type);
        return value == null ? 0 : value;
    }

    public void setFilter(String path, boolean enable) {
    }

    public void addMaterial(String path) {
    }

    public void removeMaterial(String path) {
    }

    public void setMaterialParam(String path, String key, String value) {
    }
}
