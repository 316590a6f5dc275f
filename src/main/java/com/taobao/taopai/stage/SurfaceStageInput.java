/*
 * Exposes a SurfaceHolder whose surface is backed by a SurfaceTextureImage texture, and turns each
 * latched frame into a scheduled host frame. onCreate creates the image and hands its
 * SurfaceTexture to the holder. Image descriptors from the holder and offsets from
 * setNextTimestampNanos are applied on the command queue. The remaining methods forward view,
 * rect, touch and CalreTo calls to the host.
 */
package com.taobao.taopai.stage;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import app.log.Logger;
import app.media.OrientedSize;
import render.surface.MainThreadSurfaceHolder;
import calreto.CalreToListener;

public class SurfaceStageInput extends BaseStage implements PreviewStage {

    /**
     * Marks that no timestamp offset is waiting. nextTimestampNanos starts at 0, not at this
     * value, so the first frame also sets the start time.
     */
    public final static long NO_TIMESTAMP = Long.MAX_VALUE;

    public final RenderHost host;

    /**
     * Reused for every frame, so the host receives the same instance each time.
     */
    public final FrameSchedule frame = new FrameSchedule();

    public SurfaceTextureImage imageHost;

    /**
     * The wanted output time in nanoseconds for the next frame; dispatchFrame uses it once.
     */
    public long nextTimestampNanos = 0;

    public long startTimeNanos = 0;

    public int rotation;

    public final MainThreadSurfaceHolder surfaceHolder;

    public SurfaceStageInput(RenderHost host) {
        this.host =  host;
        this.surfaceHolder = new MainThreadSurfaceHolder();
        this.surfaceHolder.setImageDescriptorConsumer(this::dispatchImageDescriptor);
    }

    @Override
    public void onCreate(){
        imageHost = new SurfaceTextureImage(getClass().getSimpleName(), host.getCommandQueue(), this);

        imageHost.setDisplayRotation(this.rotation);
        host.setSourceImage(imageHost);
        surfaceHolder.setSurfaceTexture(imageHost.getSurfaceTexture());
    }

    @Override
    public void onDestroy() {
        surfaceHolder.setSurfaceTexture(null);
        host.setSourceImage(null);

        if (null != imageHost) {
            imageHost.release();
            imageHost = null;
        }
    }

    /**
     * doClear steps the latch state first, and a frame is dispatched only if the image is still
     * ready afterwards.
     */
    @Override
    public void onUpdate() {
        imageHost.doClear();
        if (!imageHost.isReady()) {
            return;
        }

        dispatchFrame();
    }

    public final void updateDisplayRotation(int rotation) {
        this.rotation = rotation;
        final SurfaceTextureImage texture = this.imageHost;
        if (texture != null) {
            texture.setDisplayRotation(rotation);
        }
    }

    private void handleImageDescriptor(final OrientedSize value) {
        updateDisplayRotation(value.previewSurfaceRotation);
    }

    public final void storeNextTimestamp(long timestampNanos) {
        this.nextTimestampNanos = timestampNanos;
    }

    public final void dispatchImageDescriptor(final OrientedSize value) {
        host.getCommandQueue().enqueue(() -> handleImageDescriptor(value));
    }

    /**
     * Re-bases output times so the next frame gets the requested time. With nextTimestampNanos
     * 2_000_000_000 and a frame at 10_000_000_000, the start becomes 8_000_000_000 and
     * outTimestamp is 2.0 seconds; a later frame at 10_500_000_000 gets 2.5. inTimestamp keeps the
     * raw nanoseconds.
     */
    public final void dispatchFrame() {
        final long timestampNanos = imageHost.getTimestamp();

        // setup start time
        if (NO_TIMESTAMP != nextTimestampNanos) {
            startTimeNanos = timestampNanos - nextTimestampNanos;
            nextTimestampNanos = NO_TIMESTAMP;
        }

        frame.inTimestamp = timestampNanos;

        frame.outTimestamp = (timestampNanos - startTimeNanos) / 1_000_000_000f;

        host.scheduleFrame(frame);
    }

    @Override
    public void onReadyStateChanged(Object ctx) {
        final SurfaceTextureImage image = this.imageHost;
        if (image == null) {
            return;
        }

        if (!image.isReady()) {
            Logger.e("DrabelorSurfaceInput", "image is not ready return");
            return;
        }

        // A frame that arrives while the host still has one pending only notifies progress.
        if (host.hasPendingFrame()) {
            host.notifyProgress();
        } else {
            dispatchFrame();
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return this.surfaceHolder;
    }

    public long getStartTimeNanos() {
        return this.startTimeNanos;
    }

    public void setOutputScreenView(FrameLayout outputScreenView) {
        host.setOutputScreenView(outputScreenView);
    }

    public void setOutputRect(int left, int top, int width, int height) {
        host.setOutputRect(left, top, width, height);
    }

    public void setScreenViewPort(int left, int top, int width, int height) {
        host.setScreenViewPort(left, top, width, height);
    }

    public void setNextTimestampNanos(long nextTimestampNanos) {
        host.getCommandQueue().enqueue(() -> storeNextTimestamp(nextTimestampNanos));
    }

    public boolean onTouchEvent(MotionEvent event, int cameraFocusWidth, int cameraFocusHeight, int cameraFocusSize, int cameraFocusMode) {
        return host.onTouchEvent(event, cameraFocusWidth, cameraFocusHeight, cameraFocusSize, cameraFocusMode);
    }

    public void startSmartCalreTo(int detectSampleRate, int minWindowSize, int windowSize, CalreToListener calreToListener) {
        host.startSmartCalreTo(detectSampleRate, minWindowSize, windowSize, calreToListener);
    }

    /**
     * Uses the fixed values 3, 20 and 90 for sample rate, minimum window and window size.
     */
    public void startSmartCalreTo(CalreToListener calreToListener) {
        host.startSmartCalreTo(3, 20, 90, calreToListener);
    }

    public void stopSmartCalreTo() {
        host.stopSmartCalreTo();
    }

}
