/*
 * Captures rendered frames into Bitmaps. capture posts setupReader to the command queue's handler,
 * which builds a two-image RGBA ImageReader at width by height, wraps its Surface as a window
 * render output and installs it on the host. Each image the reader produces is handled on that
 * same handler: it is copied into an ARGB_8888 bitmap, then posted on to deliverBitmap, which ends
 * the tracker action and hands the bitmap to the callback. Size and rect changes are enqueued on
 * the command queue so they apply in order with rendering. width and height must be set through
 * setCanvasSize before a capture, because setupReader reads them.
 */
package com.taobao.taopai.stage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.function.Consumer;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.android.graphics.BitmapNative;
import app.config3.DrabelorConfig;
import render.gl.RenderDevice;
import render.gl.RenderOutput;
import render.gl.RenderQueue;
import app.log.Logger;

import java.nio.ByteBuffer;

/**
 * Captures RenderStage to bitmap
 */
public final class CaptureExtension
        extends BaseStage
{

    public final RenderHost host;

    public final RenderQueue commandQueue;

    public ImageReader imageReader;

    public RenderOutput renderOutput;

    public Consumer<Bitmap> captureCallback;

    public int width;

    public int height;

    public long captureStartTime;

    public String captureTag = null;

    public int frameCount = 0;
    public boolean firstFrameOnly = false;

    public CaptureExtension(RenderHost host) {
        this.host = host;

        this.commandQueue = host.getCommandQueue();
    }

    @Nullable
    public static Image acquireImage(@NonNull ImageReader imageReader) {
        try {
            return imageReader.acquireNextImage();
        } catch (Throwable t) {
            TrackerRegistry.sendError(0, t);
            return null;
        }
    }

    private void onImageAvailable(Handler handler, ImageReader imageReader) {
        Logger.i("BitmapOutputExtension", "onImageAvailable 2 = " + (SystemClock.elapsedRealtime() - captureStartTime));
        // setupReader resets this to 0, so it counts the images received since the current capture
        // started.
        frameCount ++;

        final Image image = acquireImage(imageReader);
        if (image == null) {
            return;
        }

        // 修复首帧黑屏问题
        if(!this.firstFrameOnly && frameCount == 1 && DrabelorConfig.isOpenFixRaceFirstFrameBlack()) {
            image.close();
            FrameSchedule frameSchedule = new FrameSchedule();
            frameSchedule.inTimestamp = System.currentTimeMillis();
            this.host.scheduleFrame(frameSchedule);
            return;
        }

        final int width = image.getWidth();
        final int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer byteBuffer = planes[0].getBuffer();
        final int pixelStride = planes[0].getPixelStride();
        final int rowStride = planes[0].getRowStride();

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The last argument is the row pitch in pixels, rowStride / pixelStride. For RGBA with
        // pixelStride 4, a rowStride of 2944 gives 736, which exceeds a width of 720 when rows are
        // padded.
        BitmapNative.copyPixelsFromBufferByLine(bitmap, byteBuffer, width, height, rowStride/pixelStride);

        // Delivery is posted, so the buffer is cleared and the image closed before onBitmapReady
        // runs.
        handler.post(() -> {
            onBitmapReady(bitmap);
        });
        byteBuffer.clear();
        image.close();
    }

    public void capture() {
        capture("photo_capture");
    }

    public void capture(String tag) {
        captureStartTime = SystemClock.elapsedRealtime();

        this.captureTag = tag;
        if(captureTag != null) {
            // Opens a tracker action under the tag; deliverBitmap closes it with the same tag.
            host.getTracker().sendActionBegin(captureTag);
        }

        // The reader and render output are built on the command queue's handler thread, which also
        // receives the image callbacks.
        this.commandQueue.getHandler().post(() -> {
            setupReader();
        });
    }
    public void export() {
        capture("export");
    }

    private void onBitmapReady(Bitmap bitmap) {
        deliverBitmap(bitmap);
    }

    @SuppressLint("WrongConstant")
    public final void setupReader() {
        frameCount = 0;
        Handler requestThreadHandler = commandQueue.getHandler();

        // The old listener is detached before closing, so a closed reader cannot deliver more
        // images.
        if (null != imageReader) {
            imageReader.setOnImageAvailableListener(null, requestThreadHandler);
            imageReader.close();
            imageReader = null;
        }

        // The reader is sized from the width and height fields as they stand when this task runs,
        // and holds at most 2 images.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(reader -> {
            onImageAvailable(requestThreadHandler, reader);
        }, requestThreadHandler);

        final RenderDevice device = commandQueue.getDevice();
        // The previous output is closed only after the host has switched to the new one. If
        // creating the output fails, the method returns with the new reader in place and the old
        // output still in the field.
        final RenderOutput previousOutput = this.renderOutput;
        RenderOutput renderOutput = null;
        try {
            renderOutput = device.createWindowSurfaceRenderOutput(imageReader.getSurface());
            this.renderOutput = renderOutput;
        } catch (Exception e) {
            Logger.e("BitmapOutputExtension", "surface maybe invalid", e);
            return;
        }

        this.host.setRenderOutput(renderOutput, width, height);
        if (null != previousOutput) {
            previousOutput.close();
        }

        // Schedules one frame right away so a first image is produced; with this same flag,
        // onImageAvailable drops that image and schedules another.
        if(!firstFrameOnly) {
            if(DrabelorConfig.isOpenFixRaceFirstFrameBlack()) {
                FrameSchedule frameSchedule = new FrameSchedule();
                frameSchedule.inTimestamp = System.currentTimeMillis();
                this.host.scheduleFrame(frameSchedule);
            }
        }
    }

    public final void deliverBitmap(Bitmap bitmap) {
        if(captureTag != null) {
            host.getTracker().sendActionEnd(captureTag);
        }

        // The callback is read once into a local, so the null check and the call see the same
        // value.
        final Consumer<Bitmap> captureCallback = this.captureCallback;
        if (null != captureCallback) {
            captureCallback.accept(bitmap);
        }
    }

    /**
     * The size is stored for the next setupReader and forwarded to the host; an existing reader is
     * not rebuilt until the next capture.
     */
    public final void setCanvasSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.host.setCanvasSize(width, height);
    }

    @Override
    public void release() {
        // The host is detached from the output before the output and reader are closed.
        this.host.setRenderOutput(null, 0, 0);

        if (null != renderOutput) {
            renderOutput.close();
            renderOutput = null;
        }

        if (null != imageReader) {
            imageReader.setOnImageAvailableListener(null, commandQueue.getHandler());
            imageReader.close();
            imageReader = null;
        }
    }

    private void applyPicSize(int w, int h) {
        setCanvasSize(w, h);
    }

    public void setCaptureCallback(Consumer<Bitmap> captureCallback) {
        this.captureCallback = captureCallback;
    }

    public void setDesiredPicSize(int w, int h) {
        // Enqueued so the size change runs on the command queue after any work already queued.
        this.commandQueue.enqueue(() -> {
            applyPicSize(w, h);
        });
    }

    public void setGetFirstFrame(boolean firstFrameOnly) {
        this.firstFrameOnly = firstFrameOnly;
    }

    private void applyPicOutputRect(int x, int y, int w, int h) {
        applyOutputRect(x, y, w, h);
    }

    private void applyScreenViewRect(int x, int y, int w, int h) {
        applyScreenViewPort(x, y, w, h);
    }

    public final void applyOutputRect(int x, int y, int w, int h) {
        this.host.setOutputRect(x, y, w, h);
    }

    public final void applyScreenViewPort(int x, int y, int w, int h) {
        this.host.setScreenViewPort(x, y, w, h);
    }

    public void setPicOutputRect(int x, int y, int w, int h) {
        this.commandQueue.enqueue(() -> {
            applyPicOutputRect(x, y, w, h);
        });
    }

    public void setScreenViewRect(int x, int y, int w, int h) {
        this.commandQueue.enqueue(() -> {
            applyScreenViewRect(x, y, w, h);
        });
    }
}
