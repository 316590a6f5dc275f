/*
 * Exposes an ImageReader surface as a render target and hands the rendered frames downstream as
 * Image samples. Rendering is throttled through the render callbacks: onBeforeBeginRender permits
 * a frame only while fewer than maxOutstanding images wait, and onEndRender counts each rendered
 * frame. readSample uncounts each acquired image and asks the sink port for another sample when
 * room frees up. End of stream from upstream is held back until every outstanding image has been
 * read. configure must set a non-zero size before start, which creates the reader.
 */
package com.taobao.taopai.mediafw.impl;

import android.annotation.SuppressLint;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import app.media.format.MediaFormatUtils;
import app.util.MathUtils;

import com.taobao.taopai.mediafw.MediaContext;

import app.log.Logger;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.RenderCallbacks;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleRequester;
import media.pipeline.SampleSource;

import java.io.IOException;

public class SurfaceToImage extends AbstractMediaNode implements RenderCallbacks, SampleSource<Image> {
    public final int maxOutstanding;
    public ImageReader imageReader;
    public Surface inputSurface;
    public int width;
    public int height;
    public int pixelFormat;
    public int maxImages;
    /**
     * Frames rendered but not yet acquired by readSample; guarded by this object's lock.
     */
    public int outstandingImages = 0;
    public boolean endOfStream;
    public SampleRequester sinkPort;
    public SampleAvailableListener sourcePort;

    public SurfaceToImage(MediaContext context) {
        this(context, 1);
    }

    public SurfaceToImage(MediaContext context, int maxOutstanding) {
        super(context);
        this.maxOutstanding = maxOutstanding;
    }

    @Override
    public void close() throws IOException {
        super.close();
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }
    }

    public void configure(int pixelFormat, int width, int height, int maxImages) throws IllegalArgumentException {
        if (0 == width || 0 == height) {
            throw new IllegalArgumentException();
        }
        if (25 != pixelFormat) {
            throw new IllegalArgumentException();
        }
        this.pixelFormat = pixelFormat;
        this.width = width;
        this.height = height;
        this.maxImages = maxImages;
    }

    public void configure(MediaFormat format, int maxImages) {
        // Missing keys read as 0, so a format lacking any of them is rejected by the other
        // configure with IllegalArgumentException.
        int pixelFormat = MediaFormatUtils.getInteger(format, "ff-pixel-format", 0);
        int width = MediaFormatUtils.getInteger(format, "width", 0);
        int height = MediaFormatUtils.getInteger(format, "height", 0);
        configure(pixelFormat, width, height, maxImages);
    }

    @Override
    public void onBeginRender() {
    }

    @Override
    public synchronized boolean onBeforeBeginRender() {
        return outstandingImages < maxOutstanding;
    }

    @Override
    public synchronized void onEndRender() {
        ++outstandingImages;
    }

    @Override
    public synchronized void onHostValue(int flags) {
        endOfStream = true;
        checkEndOfStream();
    }

    public final void checkEndOfStream() {
        if (!endOfStream) {
            return;
        }
        // With images outstanding, the end is only logged. readSample calls this again after each
        // acquisition, so the notification fires once the count reaches zero.
        if (0 == outstandingImages) {
            host.notifySourcePortEndOfStream(0);
        } else {
            Logger.fi("SurfaceToImage", "Node(%d, %s): outstanding image count: %d", host.getID(), host.getName(), outstandingImages);
        }
    }

    @Override
    public void setSinkPortLink(int portIndex, Port sink) {
        if (0 != portIndex) {
            throw new IndexOutOfBoundsException();
        }
        sinkPort = (SampleRequester) sink;
    }

    @Override
    public void setSourcePortLink(int portIndex, MediaEndpoint source) {
        if (0 != portIndex) {
            throw new IndexOutOfBoundsException();
        }
        sourcePort = (SampleAvailableListener) source;
    }

    @Override
    public RenderCallbacks getSinkPort(int portIndex) {
        return 0 != portIndex ? null : this;
    }

    @Override
    public SampleSource getSourcePort(int portIndex) {
        return 0 != portIndex ? null : this;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public int start() {
        if (0 == width || 0 == height) {
            Logger.fw("SurfaceToImage", "Node(%d, %s): not configured", host.getID(), host.getName());
            return -1;
        }

        // The reader is created once and reused on later starts. It is created even if the port
        // check below then fails.
        if (null == imageReader) {
            // a 4:2:0 frame is packed into 4-byte RGBA pixels
            imageReader = ImageReader.newInstance(MathUtils.align2(width, 4) / 4, height * 3 / 2, 1, this.maxImages);
            // new Handler() binds to the looper of the thread calling start, so image-available
            // callbacks run on that thread.
            imageReader.setOnImageAvailableListener(this::onImageAvailable, new Handler());
            inputSurface = imageReader.getSurface();
        }

        if (null == sinkPort || null == sourcePort) {
            Logger.fw("SurfaceToImage", "Node(%d, %s): port not connected", host.getID(), host.getName());
            return -1;
        }

        return 0;
    }

    @Override
    public int stop() {
        return 0;
    }

    public final void onImageAvailable(ImageReader reader) {
        sourcePort.onSampleAvailable(this);
    }

    @Override
    public Image readSample() {
        Image image;
        synchronized (this) {
            // After close the reader is null and no image is returned.
            if (null == imageReader) {
                return null;
            }
            try {
                image = imageReader.acquireNextImage();
            } catch (Throwable error) {
                Logger.fe("SurfaceToImage", error, "Node(%d, %s)", host.getID(), host.getName());
                return null;
            }
        }
        // The returned image belongs to the caller, who must close it to free a reader slot.
        if (null != image) {
            synchronized (this) {
                --outstandingImages;
                // Example with maxOutstanding 1: one rendered frame blocks further rendering until
                // this acquisition drops the count to 0, which triggers requestSample.
                if (outstandingImages < maxOutstanding) {
                    sinkPort.requestSample();
                }
                checkEndOfStream();
            }
        }
        return image;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }
}
