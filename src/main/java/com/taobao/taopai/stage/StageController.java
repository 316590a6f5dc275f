package com.taobao.taopai.stage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import camera.AutoFocusController;
import com.taobao.taopai.business.session.Composition0;
import extension.Extension;

import java.io.Closeable;
import java.util.Map;

/**
 * Control surface of a render stage; closing it releases the host and all of its resources.
 */
public interface StageController
        extends Closeable
{

    /**
     * @deprecated
     */
    @Deprecated
    void setVideoFrame(int width, int height);

    /**
     * @deprecated
     */
    @Deprecated
    void setVideoTransform(int captureRotation, int captureWidth, int captureHeight, boolean captureMirrored, @Nullable float[] matrix);

    /**
     * Sets the active camera for auto-focusing.
     *
     * @param camera a camera implementation that may enable auto-focusing
     */
    void setCamera(@Nullable AutoFocusController camera);

    void setBeautyEnable(boolean enable);

    void setMaterialWeight(int id, String type, int weight);

    void clearMaterial(int id);

    void setInvalidate();

    void setShardMask(int type);

    void onPause();

    void onResume();
    // Deprecated

    @Deprecated
    Composition0 getComposition();

    /**
     * Gets optional extension providers that may be used internally by the stage.
     * The providers may also be used by the application itself.
     *
     * @param providerClass the requested provider interface
     * @return the requested provider; null if it is not supported.
     */
    @Nullable
    <T extends Extension> T getExtension(@NonNull Class<T> providerClass);

    /**
     * Closes the host and release all resources
     */
    @Override
    void close();

    /**
     * Passing null clears the listener.
     */
    void setRenderListener(@Nullable ExportSettings exportSettings);

    /**
     * Passing null clears the listener.
     */
    void setFrameRenderListener(@Nullable ExportContext exportContext);

    void resetDefaultBeauty();

    RecordPlayer getRecordPlayer();

    Map<String, String> getRenderCostInfos();
}
