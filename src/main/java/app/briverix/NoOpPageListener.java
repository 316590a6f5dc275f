/*
 * Accepts page-monitoring callbacks and discards them: it extends BasePageListener and overrides
 * each callback shown here with an empty body. Page lifecycle stages, render progress, touch and
 * key input, memory, battery, sensor and frame-rate reports are all dropped. No fields are kept,
 * so calls in any order or on any thread leave it unchanged.
 */
package app.briverix;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Page listener whose callbacks all do nothing.
 */
public class NoOpPageListener extends app.briverix.BasePageListener {

    /**
     * The procedure argument is ignored. Because no super call is written, BasePageListener's
     * no-argument constructor runs, so that constructor must be accessible.
     */
    public NoOpPageListener(PageProcedure pageProcedure) {

    }

    /**
     * Both arguments are ignored, so passing true for needPageLoadCalculate turns on no load
     * calculation here.
     */
    public NoOpPageListener(PageProcedure pageProcedure, boolean needPageLoadCalculate) {

    }

    /**
     * The name and value are discarded, so nothing is stored for later reads.
     */
    @Override
    public void addProperty(String name, Object value) {

    }

    @Override
    public void batteryChanged(float temperature, int plugType, int voltage) {

    }

    /**
     * Binds nothing, so no dispatcher is hooked up by this instance.
     */
    @Override
    public void bindDispatchers() {

    }

    @Override
    public void frameDataPerSecond(String pageName, int frameCount, int frameDrop, int slowFrameCount, int frozenFrameCount, int MaxFrameCount, int fps) {

    }

    @Override
    public void onChanged(int level, long startTime) {

    }

    @Override
    public void onEvent(String type, Object object) {

    }

    @Override
    public void onImageStage(int stage) {

    }

    @Override
    public void onKey(Activity activity, KeyEvent keyEvent, long currentTimeMillis) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onMemory(long totalMem, long minLevel, long maxLevel, long avMemory) {

    }

    @Override
    public void onNetworkStage(int type) {

    }

    @Override
    public void onPageClickTime(long time) {

    }

    @Override
    public void onPageNavStartTime(long time) {

    }

    @Override
    public void onStage(String key, long timestamp) {

    }

    @Override
    public void onTouch(Activity activity, int action, float x, float y, long currentTimeMillis) {

    }

    @Override
    public void processPageAppear(long dispatchTime) {

    }

    /**
     * The page name, URL, params map and time are all dropped; a null map causes no error because
     * it is never read.
     */
    @Override
    public void processPageCreate(String pageName, String url, Map<String, Object> params, long dispatchTime) {

    }

    @Override
    public void processPageCustomVisible(long dispatchTime) {

    }

    @Override
    public void processPageDestroy(long dispatchTime) {

    }

    @Override
    public void processPageDisappear(long dispatchTime) {

    }

    @Override
    public void processPageInteractive(long dispatchTime) {

    }

    @Override
    public void processPageLoadError(int error) {

    }

    @Override
    public void processPageRenderPercent(float percent, long dispatchTime) {

    }

    @Override
    public void processPageRenderStart(long dispatchTime) {

    }

    @Override
    public void processPageVisible(long dispatchTime) {

    }

    /**
     * The passed procedure is neither stored nor notified.
     */
    @Override
    public void processTriggeredPageVisible(PageProcedure pageProcedure, long dispatchTime) {

    }

    @Override
    public void registerLifecycleDispatcher() {

    }

    @Override
    public void screenChanged(@NonNull String type) {

    }

    @Override
    public void sensorRegister(String type, int maxRange, long power) {

    }

    @Override
    public void sensorUnRegister(String type) {

    }

    /**
     * Starts nothing; calling it leaves this listener as it was.
     */
    @Override
    public void startPageProcedure() {

    }
}
