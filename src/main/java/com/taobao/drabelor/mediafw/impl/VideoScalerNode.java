/*
 * Draws each frame of an external OES texture from the linked ImageTextureSource into a
 * window-surface render output, applying crop, scale, optional rotation and color conversion
 * through an ImageRenderer. configure creates the render output, onRealize creates the render
 * context, and onStart writes output layout and rectangles into the shared parameter set before
 * drawing begins. A process pass is scheduled when the texture source reports a sample or
 * downstream requests one, and each successful draw schedules another pass so queued frames keep
 * flowing.
 */
package com.taobao.drabelor.mediafw.impl;

import android.graphics.Rect;
import android.opengl.GLES11Ext;
import android.opengl.Matrix;
import android.view.Surface;

import image.ImageScaleMode;
import com.taobao.taopai.mediafw.MediaContext;
import app.render2.ImageRenderContext;
import app.render2.ImageRenderer;
import app.log.Logger;
import media.pipeline.ImageTextureSource;
import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.RenderCallbacks;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleRequester;
import render.gl.DrawCall;
import render.gl.RenderOutput;
import render.gl.RenderQueue;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class VideoScalerNode
    extends HandlerDeviceNode
    implements SampleAvailableListener,
        SampleRequester
{
    private static final String TAG = "VideoScaler";

    /**
     * Created once by the image processor and reused for every frame; output settings are written
     * in onStart and input texture settings on each draw.
     */
    public final ByteBuffer parameterSet;

    public final Rect inputRect = new Rect();

    public final Rect outputRect = new Rect();

    /**
     * Degrees; only 90, 180 and 270 add a translation in rotationMatrix.
     */
    public int rotation;

    public int inputWidth;

    public int inputHeight;

    public int outputWidth;

    public int outputHeight;

    /**
     * Stays -1 unless set, which onStart treats like any value other than 25.
     */
    public int outputPixelFormat = -1;

    public ImageScaleMode inputColorDescription;

    public ImageScaleMode outputColorDescription;

    /**
     * Downstream render callbacks set through setSourcePortLink; they gate and bracket each draw.
     */
    public RenderCallbacks sourcePort;

    /**
     * Upstream texture provider set through setSinkPortLink.
     */
    public ImageTextureSource sinkPort;

    public final ImageRenderer imageProcessor;

    public ImageRenderContext renderer;

    public final DrawCall drawCall = new DrawCall();

    public VideoScalerNode(
        MediaContext mediaContext,
        RenderQueue device,
        ImageRenderer imageProcessor,
        int initial) {
        super(mediaContext, device, initial);

        this.imageProcessor = imageProcessor;

        parameterSet = imageProcessor.createParameterSet();
    }

    /**
     * Multiplies in a rotation about the z axis, then a translation that keeps texture coordinates
     * inside the unit square. For 90 a point (x, y) ends at (1 - y, x), so (0, 0) maps to (1, 0);
     * 180 gives (1 - x, 1 - y) and 270 gives (y, 1 - x). Other angles get no translation.
     */
    public static float[] rotationMatrix(int angle, float[] matrix) {
        Matrix.rotateM(matrix, 0, angle, 0, 0, 1);
        switch (angle) {
            case 90:
                Matrix.translateM(matrix, 0, 0, -1, 0);
                break;

            case 180:
                Matrix.translateM(matrix, 0, -1, -1, 0);
                break;

            case 270:
                Matrix.translateM(matrix, 0, -1, 0, 0);
                break;
        }
        return matrix;
    }

    public final void draw() {
        Logger.fv(TAG, "Node(%d, %s) doDraw +", host.getID(), host.getName());
        final ByteBuffer parameterSet = this.parameterSet;

        // The timestamp is in microseconds and is converted to nanoseconds for the output.
        final long pts = sinkPort.getTimestamp();
        float[] transformMatrix = sinkPort.getTransformMatrix();
        if (rotation != 0) {
            // The matrix is cloned because the source may hand out its own array, as
            // DecoderTextureQueueNode does, and rotating it in place would alter what the source
            // holds.
            transformMatrix = rotationMatrix(rotation, transformMatrix.clone());
        }

        final int textureID = sinkPort.getTexture();
        imageProcessor.setImageLayout(
            parameterSet,
            0,
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            inputWidth,
            inputHeight,
            inputColorDescription
        );
        imageProcessor.setImageTexture(
            parameterSet,
            0,
            textureID,
            transformMatrix
        );

        // The output must be current before drawing, and commit presents the result with the
        // timestamp just set.
        handlerHost.setCurrentSurface(drawCall.output);

        drawCall.output.setTimestamp(TimeUnit.MICROSECONDS.toNanos(pts));

        renderer.doDrawRect(parameterSet);
        handlerHost.commit(drawCall.output);

        Logger.fv(TAG, "Node(%d, %s) doDraw -: pts=%d", host.getID(), host.getName(), pts);
    }

    @Override
    public void close() throws IOException {
        super.close();
        RenderOutput output = drawCall.output;
        // The null check covers a node closed without configure having been called.
        if (output != null) {
            output.close();
            drawCall.output = null;
        }
    }

    @Override
    public void onSampleAvailable(Port port) {
        Logger.v(TAG, "onSampleAvailable");
        scheduleProcess();
    }

    @Override
    public int checkPortLinks() {
        if (sourcePort == null) {
            return -1;
        }
        if (sinkPort == null) {
            return -1;
        }
        return 0;
    }

    @Override
    public void onProcess(int nodeID, int note, Object object) {
        // Downstream can decline the pass; no image is acquired then, so the frame stays
        // available.
        if (!sourcePort.onBeforeBeginRender()) {
            return;
        }
        // A false result ends the pass without rescheduling; the next onSampleAvailable or
        // requestSample starts a new one.
        if (!sinkPort.acquireNextImage()) {
            Logger.v(TAG, "no active image");
            return;
        }

        sourcePort.onBeginRender();
        draw();
        sourcePort.onEndRender();

        // Rescheduling after each draw drains further frames until downstream declines or no image
        // is ready.
        scheduleProcess();
    }

    @Override
    public void setSinkPortLink(int port, Port source) {
        if (port != 0) {
            throw new IndexOutOfBoundsException();
        }

        setSinkPortLink((ImageTextureSource) source);
    }

    @Override
    public void setSourcePortLink(int port, MediaEndpoint source) {
        if (port != 0) {
            throw new IndexOutOfBoundsException();
        }

        setSourcePort((RenderCallbacks) source);
    }

    public void configure(Surface surface) throws Throwable {
        // Must run before the first draw, since draw renders into this output.
        drawCall.output = device.createWindowSurfaceRenderOutput(surface);
    }

    @Override
    public SampleAvailableListener getSinkPort(int port) {
        if (port == 0) {
            return this;
        }
        return null;
    }

    @Override
    public SampleRequester getSourcePort(int port) {
        if (port == 0) {
            return this;
        }
        return null;
    }

    /**
     * Schedules a render pass when downstream asks for the next frame.
     */
    @Override
    public void requestSample() {
        scheduleProcess();
    }

    public void setInputColorDescription(
        ImageScaleMode colorDescription
    ) {
        this.inputColorDescription = colorDescription;
    }

    public void setInputRect(
        int textureWidth,
        int textureHeight,
        int left, int top, final int right, final int bottom) {
        this.inputWidth = textureWidth;
        this.inputHeight = textureHeight;
        inputRect.set(left, top, right, bottom);
    }

    public void setOutputColorDescription(
        ImageScaleMode colorDescription
    ) {
        this.outputColorDescription = colorDescription;
    }

    public void setOutputPixelFormat(int format) {
        this.outputPixelFormat = format;
    }

    public void setOutputRect(
        final int outputWidth, final int outputHeight,
        int left, int top, final int right, final int bottom) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.outputRect.set(left, top, right, bottom);
    }

    public void setSinkPortLink(ImageTextureSource source) {
        this.sinkPort = source;
    }

    public final void setSourcePort(RenderCallbacks sourcePort) {
        this.sourcePort = sourcePort;
    }

    public void setRotation(int value) {
        this.rotation = value;
    }

    @Override
    public void onRealize() throws Throwable {
        // Created here and closed in onUnrealize; onStart and draw use it in between.
        renderer = imageProcessor.createContext();
    }

    @Override
    public void onEndOfStream(int port) {
        // End of stream passes straight through to the single source port.
        host.notifySourcePortEndOfStream(0);
    }

    @Override
    public void onStart() {
        // pixel format 25 selects color converter 2, anything else converter 1
        int colorConverter =
            (outputPixelFormat == 25)
            ? 2 : 1;

        // The render context and the parameter set receive the same converter and output size.
        renderer.doSetOutputLayout(colorConverter, outputWidth, outputHeight);

        // configure parameters
        final ByteBuffer pset = this.parameterSet;
        imageProcessor.setOutputLayout(
            pset,
            colorConverter,
            outputWidth, outputHeight,
            outputColorDescription
        );
        imageProcessor.setSrcRect(pset, inputRect.left, inputRect.top, inputRect.right, inputRect.bottom);
        imageProcessor.setDstRect(pset, outputRect.left, outputRect.top, outputRect.right, outputRect.bottom);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onUnrealize() throws Throwable {
        renderer.close();
        renderer = null;
    }
}
