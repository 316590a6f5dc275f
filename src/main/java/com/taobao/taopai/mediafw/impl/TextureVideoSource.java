/*
 * Draws texture frames from a capture source onto a window surface with one textured-quad
 * pipeline, executing through handlerHost. The constructor builds the program, identity uniforms
 * and the quad. startRendering computes the combined transform, prepares the draw call for the
 * surface and only then registers this node as the source's frame consumer; stopRendering undoes
 * both. write routes each frame to renderFrame: directly when it comes from handlerHost's own
 * queue, otherwise after a fence on the source queue. After end of stream or while not rendering,
 * frames are released without drawing.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.drabelor.mediafw.impl.HandlerDeviceNode;

import app.media.UnitRects;

import app.config3.DrabelorConfig;

import app.util.android.BufferUtils;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.ref.PassRef;
import com.taobao.taopai.stage.CaptureOutputBinder;

import app.log.Logger;

import media.pipeline.FrameWriter;
import media.pipeline.MediaEndpoint;
import media.pipeline.Port;

import pool.PoolFrame;

import render.gl.DrawCall;
import render.gl.GlBuffer;
import render.gl.GlPipeline;
import render.gl.GlProgram;
import render.gl.GlResourceFactory;
import render.gl.GpuSync;
import render.gl.MatrixUtils;
import render.gl.ProgramBuilder;
import render.gl.RenderOutput;
import render.gl.RenderQueue;
import render.gl.ShaderLoader;
import render.gl.Texture;
import render.gl.TextureSampler;

import java.io.IOException;
import java.nio.ByteBuffer;

public class TextureVideoSource extends HandlerDeviceNode implements FrameWriter, Port {
    public final GlPipeline renderer;
    public final GlResourceFactory bufferFactory;
    public final GlBuffer rectBuffer;
    public Surface surface;
    public CaptureOutputBinder videoSource;
    public int width;
    public int height;
    public float[] transformMatrix;
    public int inputWidth;
    public int inputHeight;
    public DrawCall currentFrame;
    public MediaEndpoint sourcePort;
    public boolean endOfStream;

    public TextureVideoSource(MediaContext context, RenderQueue queue, Context resources, boolean flipY) {
        super(context, queue);
        AssetManager assets = resources.getAssets();
        ShaderLoader loader = new ShaderLoader(assets);

        ProgramBuilder builder = new ProgramBuilder();
        // Each vertex is four floats in 16 bytes, position at offset 0 and texture coordinate at
        // offset 8. The two 4x4 uniforms sit at byte offsets 0 and 64 of the uniform buffer.
        GlProgram program = builder.addVertexShader("Texture2D.vsh").addFragmentShader("Texture2D.fsh").addAttrib("aPosition", 0, 2, GLES20.GL_FLOAT, 16, 0).addAttrib("aTexCoord", 1, 2, GLES20.GL_FLOAT, 16, 8).addSampler(0, GLES20.GL_TEXTURE_2D, "sImage").addUniform("uMVP", GLES20.GL_FLOAT_MAT4, 1, 0).addUniform("uMatrixImage", GLES20.GL_FLOAT_MAT4, 1, 64).create(queue, loader);

        renderer = new GlPipeline(queue, program);

        // identity matrices for uMVP and uMatrixImage
        renderer.setUniformBuffer(BufferUtils.toDirect(new float[]{
                1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F,
                1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F}));
        bufferFactory = new GlResourceFactory(queue, null);

        // The quad is flipped vertically only when flipY is requested and the orientation option
        // in the configuration is on.
        rectBuffer = bufferFactory.fromFloatArray(flipY && DrabelorConfig.isOpenOrientationOptimize() ? UnitRects.newFlipYUnitRect() : UnitRects.newUnitRect());

        renderer.setArrayBuffer(rectBuffer);
        renderer.setSamplers(TextureSampler.NEAREST_CLAMP_TO_EDGE);
    }

    @Override
    public int validateConnections() {
        if (null == videoSource || null == surface) {
            Logger.fw("TextureVideoSource", "Node(%d, %s): missing video source or surface", host.getID(), host.getName());
            return -1;
        }
        if (null == sourcePort) {
            Logger.fw("TextureVideoSource", "Node(%d, %s): missing source port link", host.getID(), host.getName());
            return -1;
        }
        return 0;
    }

    @Override
    public void startRendering() {
        // Three 16-float slots are used so that multiplyMM never writes over its own inputs. Slot
        // 0 starts as the input transform, slot 16 as the mapping between clip-space corners
        // (-1,1)-(1,-1) and the input pixel rect, and slot 32 as their product.
        float[] bufferA = new float[16 * 2 * 3];
        MatrixUtils.fromMatrix3T(bufferA, 0, transformMatrix, 0);
        MatrixUtils.setRectToRect(bufferA, 16, -1, 1, 1, -1, 0, 0, inputWidth, inputHeight);
        Matrix.multiplyMM(bufferA, 32, bufferA, 0, bufferA, 16);
        // Slot 16 is reused for the mapping between the output pixel rect and clip space. Slot 0
        // then receives that mapping times slot 32, the final uMVP.
        MatrixUtils.setRectToRect(bufferA, 16, 0, 0, width, height, -1, 1, 1, -1);
        Matrix.multiplyMM(bufferA, 0, bufferA, 16, bufferA, 32);
        // Only the first 32 floats are uploaded: the composite as uMVP and an identity
        // uMatrixImage.
        Matrix.setIdentityM(bufferA, 16);
        ByteBuffer uniform = BufferUtils.toDirect(bufferA, 2 * 16);
        renderer.setUniformBuffer(uniform);

        DrawCall call = new DrawCall();
        call.output = handlerHost.getDevice().createWindowSurfaceRenderOutput(surface);
        call.setViewport(0, 0, width, height);
        call.framebuffer = 0;
        currentFrame = call;

        // Registered last, so frames can only arrive once currentFrame is ready.
        videoSource.setImageConsumer(this);
    }

    @Override
    public void stopRendering() {
        if (null != currentFrame) {
            currentFrame.output.close();
        }

        currentFrame = null;
        // Frames still in flight after this are dropped by renderFrame because currentFrame is
        // null.
        videoSource.setImageConsumer(null);
    }

    public final void renderFrame(@PassRef PoolFrame<Texture> frame, GpuSync fenceSync, long timestamp) {
        // The frame arrives with its reference, so each path releases it exactly once. A fence
        // that will not be waited on is closed here.
        if (null == currentFrame || endOfStream) {
            frame.release();
            if (null != fenceSync) {
                fenceSync.close();
            }
            return;
        }
        if (null != fenceSync) {
            handlerHost.enqueueAndReleaseFenceSync(fenceSync);
        }
        RenderOutput renderTarget = currentFrame.output;
        renderTarget.setTimestamp(timestamp);
        // An invalid texture is only logged; drawing still proceeds.
        if (!GLES20.glIsTexture(frame.get().id)) {
            Logger.fe("TextureVideoSource", "invalid texture: %d", frame.get().id);
        }
        renderer.doSetTexture(0, frame.get());
        handlerHost.setCurrentSurface(renderTarget);
        renderer.doDraw(currentFrame);
        frame.release();
        handlerHost.commit(renderTarget);
        GlPipeline.doClear();
    }

    @Override
    public void setSourcePortLink(int portIndex, MediaEndpoint source) {
        if (0 != portIndex) {
            throw new IndexOutOfBoundsException();
        }
        sourcePort = source;
    }

    @Override
    public Port getSourcePort(int portIndex) {
        return 0 != portIndex ? null : this;
    }

    @Override
    public void onEndOfStream(int portIndex) {
        // End of stream is passed on at once; later frames are released undrawn.
        endOfStream = true;
        host.notifySourcePortEndOfStream(0);
    }

    @Override
    public void write(RenderQueue sourceQueue, @PassRef PoolFrame<Texture> frame, long timestamp) {
        // Frames produced on this node's own queue need no fence and are drawn at once.
        if (sourceQueue == handlerHost) {
            renderFrame(frame, null, timestamp);
            return;
        }
        // The fence is created in the source context and flushed so its command reaches the GPU
        // before the other queue waits on it. The draw then runs later through handlerHost.
        GpuSync fenceSync = sourceQueue.createFenceSync();
        GLES20.glFlush();
        handlerHost.enqueue(() -> renderDeferred(frame, fenceSync, timestamp));
    }

    private void renderDeferred(PoolFrame<Texture> frame, GpuSync fenceSync, long timestamp) {
        renderFrame(frame, fenceSync, timestamp);
    }

    @Override
    public void close() throws IOException {
        super.close();
        renderer.program.close();
        rectBuffer.close();
    }

    public void setVideoSource(CaptureOutputBinder videoSource) {
        this.videoSource = videoSource;
    }

    public void setSurface(@NonNull Surface surface) {
        this.surface = surface;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setInput(int width, int height, @NonNull float[] transform) {
        inputWidth = width;
        inputHeight = height;
        transformMatrix = transform;
    }
}
