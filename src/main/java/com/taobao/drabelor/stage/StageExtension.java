package com.taobao.drabelor.stage;

import android.view.Surface;

import com.taobao.taopai.stage.BaseStage;
import com.taobao.taopai.stage.ExternalImageSource;
import com.taobao.taopai.stage.FrameSchedule;
import com.taobao.taopai.stage.RenderHost;

import java.util.function.Consumer;

import render.gl.RenderOutput;

/**
 * Feeds a texture made outside the stage (a decoded video frame) to its host as the source image,
 * renders the host's frames into an output surface and tells a callback when each frame is done.
 */
public class StageExtension extends BaseStage {
    public final RenderHost host;
    public final ExternalImageSource image = new ExternalImageSource();
    public final FrameSchedule schedule = new FrameSchedule();
    public RenderOutput output;
    public Consumer<StageExtension> onFrameComplete;

    public StageExtension(RenderHost host) {
        this.host = host;
        host.setSourceImage(image);
    }

    /** Renders into the surface at the given size from now on (no surface: no output). */
    public void setOutputSurface(Surface surface, int width, int height) {
        if (null != output) {
            host.setRenderOutput(null, 0, 0);
            output.close();
            output = null;
        }
        if (null != surface) {
            output = host.getCommandQueue().getDevice().createWindowSurfaceRenderOutput(surface);
            host.setRenderOutput(output, width, height);
        }
        host.setCanvasSize(width, height);
    }

    public void setImage(int target, int textureId, float[] textureMatrix) {
        image.set(target, textureId, textureMatrix);
    }

    /** Asks the host for a frame at the given output time (seconds). */
    public boolean scheduleFrame(float timestamp) {
        schedule.inTimestamp = (long) (timestamp * 1e6f);
        schedule.outTimestamp = timestamp;
        return host.scheduleFrame(schedule);
    }

    public void setOnFrameCompleteCallback(Consumer<StageExtension> callback) {
        this.onFrameComplete = callback;
    }

    @Override
    public void onUpdate() {
        final Consumer<StageExtension> callback = onFrameComplete;
        if (null != callback) {
            callback.accept(this);
        }
    }

    @Override
    public void release() {
        if (null != output) {
            output.close();
            output = null;
        }
    }
}
