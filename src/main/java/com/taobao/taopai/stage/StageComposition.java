/*
 * Abstract base joining the StageController and Composition0 contracts with realize and unrealize
 * steps, a small integer rectangle type and a fixed bit-mask constant. Almost every operation is
 * left for subclasses to implement. The only concrete behavior is getRecordPlayer returning null,
 * so a subclass without a record player need not override it.
 */
package com.taobao.taopai.stage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;

import java.util.Map;

import camera.AutoFocusController;

import extension.Extension;

public abstract class StageComposition implements StageController, Composition0 {
    public abstract void unrealize();
    public abstract void realize();

    /**
     * Plain mutable rectangle holding an origin and a size as ints, with no checks on negative
     * width or height.
     */
    static public class Rect2 {
        public int originX;
        public int originY;
        public int width;
        public int height;
        public Rect2(int x, int y, int w, int h) {
            originX = x; originY = y; width = w; height = h;
        }
    }

    public final static int SUPPORTED_CONTENT_BIT_SET = 30159;

    @Override
    abstract public void close();
    /**
     * The factory's result type becomes the return type, so callers get the concrete stage without
     * a cast; the factory is typed on RenderHost.
     */
    abstract public <T extends BaseStage> T addExtension(ExtensionFactory<RenderHost, T> factory);
    @Override
    @Nullable
    abstract public <T extends Extension> T getExtension(@NonNull Class<T> domainClass);

    @Override
    public RecordPlayer getRecordPlayer() {
        return null;
    }

    @Override
    abstract public void setBeautyEnable(boolean isBeautyEnable);
    @Override
    abstract public void setCamera(AutoFocusController rawCamera);
    @Override
    abstract public void setMaterialWeight(int materialId, String resDir, int weight);

    @Override
    abstract public void onPause();

    @Override
    abstract public void onResume();

    @Override
    abstract public void setShardMask(int bit);

    @Override
    abstract public void clearMaterial(int bit);

    @Override
    abstract public void resetDefaultBeauty();

    @Override
    abstract public Map<String, String> getRenderCostInfos();

    @Override
    abstract public void setInvalidate();

    abstract public void setCanvasPixelFormat(int pixelFormat);

    /**
     * These deprecated setters stay abstract, so every concrete subclass must still implement
     * them.
     */
    @Override
    @Deprecated
    abstract public void setVideoTransform(int id, int width, int height, boolean disableVideoTransform,
                                   float[] affineMatrix);

    @Override
    @Deprecated
    abstract public void setVideoFrame(int id, int handle);

    @Override
    @Deprecated
    abstract public Composition0 getComposition();

    @Override
    abstract public void setRenderListener(ExportSettings renderListener);
    @Override
    abstract public void setFrameRenderListener(ExportContext frameRenderListener);

    /**
     * updateFlags is constrained by the Composition0.Content annotation to that flag set.
     */
    @Override
    abstract public void notifyContentChanged(Project project, @Composition0.Content int updateFlags);

}
