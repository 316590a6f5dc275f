/*
 * Builds the frame pipeline from option flags and runs it on one GL texture per render call. The
 * constructor wires the filter groups into a FilterChain, and initialize sets up every group and
 * the preview drawer at a given size. renderTo feeds the texture and size stored by the input
 * layer through processFrame. Layers handed out by getLayer toggle the beauty and lookup stages
 * and pass parameters to their filters, and release tears down the chain and the drawer.
 */
package app.filter2;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import app.pipeline.BeautyLayer;
import app.pipeline.ColorTableLayer;
import compositor.Composition;
import app.pipeline.InputLayer;
import compositor.Layer;
import app.pipeline.Pipeline;

import app.preview.PreviewDrawer;

import render.gl.MatrixUtils;

import com.taobao.android.alimedia.alibeautyfilter.AliBeautyFilter;
import com.taobao.android.alimedia.filter.DefaultFilter;
import com.taobao.android.alimedia.filter.LookupFilter;

import java.nio.FloatBuffer;
import java.util.Objects;

public class Renderer implements Pipeline, Composition {

    /**
     * Option bits are combined with OR and tested by mask in the constructor; the Context-only
     * constructor passes 2, which means an external texture with no debugging and no lookup
     * filter.
     */
    public final static int CREATE_FLAG_DEBUG = 1;

    public final static int CREATE_FLAG_EXTERNAL_TEXTURE = 2;

    public final static int CREATE_FLAG_FILTER = 4;

    public final FilterChain<Frame, Frame> chain;
    public final ProcessContext context;
    /**
     * One Frame is reused on every call, so any field that processFrame does not set keeps its
     * last value.
     */
    public Frame frame = new Frame();

    @Nullable
    public final LookupFilter lookupFilter;
    public final AliBeautyFilter beautyFilter;

    public final SizedFilterGroup lookupGroup;
    public final BeautyFilterGroup beautyGroup;
    public final PreviewFilterGroup previewGroup;

    /**
     * Sits in the chain between the beauty and lookup groups, but nothing in this class adds
     * filters to it, so it passes frames through.
     */
    public final BeautyFilterGroup filterGroup;

    public final PreviewDrawer previewRenderer;

    public final FloatBuffer squareVertices;

    public int textureId;
    public int textureTarget;
    public float[] textureMatrix;
    public int width;
    public int height;

    /**
     * Holds the size and texture that renderTo later feeds into processFrame; enabling and camera
     * data are ignored.
     */
    public final InputLayer sizeLayer = new InputLayer() {
        @Override
        public void setEnabled(boolean enabled) {
        }

        @Override
        public void setSize(int width, int height) {
            Renderer.this.width = width;
            Renderer.this.height = height;
        }

        @Override
        public void setTexture(int textureId, int target, @Nullable float[] matrix) {
            Renderer.this.textureId = textureId;
            Renderer.this.textureTarget = target;
            Renderer.this.textureMatrix = matrix;
        }

        @Override
        public void setCameraData(byte[] bytes, int width, int height, boolean alignWidth) {
        }
    };

    public final ColorTableLayer colorTableLayer = new ColorTableLayer() {

        private String colorTablePath;

        @Override
        public void setEnabled(boolean enabled) {
            if (lookupGroup != null) {
                lookupGroup.enableFilter(enabled);
            }
        }

        @Override
        public void setColorTablePath(String path) {
            // A repeated path, including a repeated null, does nothing, so setLookupResPath is
            // called only when the path changes.
            if (Objects.equals(colorTablePath, path)) {
                return;
            }
            colorTablePath = path;
            if (lookupFilter != null) {
                lookupFilter.setLookupResPath(colorTablePath);
            }
        }
    };

    /**
     * Enabling switches the whole beauty group; parameters go straight to the beauty filter even
     * while the group is disabled.
     */
    public final BeautyLayer beautyLayer = new BeautyLayer() {
        @Override
        public void setEnabled(boolean enabled) {
            if (beautyGroup != null) {
                beautyGroup.enableBeauty(enabled);
            }
        }

        @Override
        public void setBeautifierParameterSet(float[] params) {
            if (beautyFilter != null) {
                beautyFilter.updateBeautyData(params);
            }
        }
    };

    public Renderer(Context context) {
        this(context, 2);
    }

    public Renderer(Context context, int flags) {
        this(new RendererBuilder()
                .setContext(context)
                .setOptions(flags));
    }

    /**
     * Flags 5 (debug plus filter) give a chain of the beauty, filter and lookup groups with a
     * LookupFilter, plus timing logs.
     */
    public Renderer(RendererBuilder builder) {
        int options = RendererBuilder.getOptions(builder);
        Context context = RendererBuilder.getContext(builder);
        boolean debugging = (options & CREATE_FLAG_DEBUG) != 0;
        boolean withExTexture = (options & CREATE_FLAG_EXTERNAL_TEXTURE) != 0;
        boolean withFilter = (options & CREATE_FLAG_FILTER) != 0;
        this.context = new ProcessContext(debugging);

        beautyGroup = new BeautyFilterGroup(context);
        filterGroup = new BeautyFilterGroup(context);
        lookupGroup = new SizedFilterGroup(context);
        previewGroup = new PreviewFilterGroup(context);
        previewGroup.addFilter(new DefaultFilter());

        beautyFilter = new AliBeautyFilter(context);
        beautyGroup.addFilter(beautyFilter);

        previewRenderer = new PreviewDrawer();

        FilterChain.ChainBuilder<Frame> chainBuilder;

        // An external (camera) texture is first converted by the preview group.
        if (withExTexture) {
            chainBuilder = FilterChain.head(previewGroup)
                    .next(beautyGroup)
                    .next(filterGroup)
                    .next(lookupGroup);
        } else {
            chainBuilder = FilterChain.head(beautyGroup)
                    .next(filterGroup)
                    .next(lookupGroup);
        }

        chain = chainBuilder.build();
        squareVertices = MatrixUtils.createSquareVtx();

        // lookupFilter is final, so both branches assign it; without the filter flag the lookup
        // group stays empty and getLayer returns null for ColorTableLayer.
        if (withFilter) {
            lookupFilter = new LookupFilter(context);
        } else {
            lookupFilter = null;
        }
        if (withFilter) {
            lookupGroup.addFilter(lookupFilter);
        }
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayer(Class<T> clazz) {
        // Classes are matched exactly, so subclasses and other layer types get null.
        if (InputLayer.class == clazz) {
            return (T) sizeLayer;
        } else if (BeautyLayer.class == clazz) {
            return (T) beautyLayer;
        } else if (ColorTableLayer.class == clazz && lookupFilter != null) {
            return (T) colorTableLayer;
        } else {
            return null;
        }
    }

    @Override
    public void initialize(int width, int height) {
        // Every group is initialised, including previewGroup when the chain leaves it out.
        lookupGroup.init();
        lookupGroup.onSizeChange(width, height);
        previewGroup.init();
        previewGroup.onSizeChange(width, height);
        beautyGroup.init();
        beautyGroup.onSizeChange(width, height);
        filterGroup.init();
        filterGroup.onSizeChange(width, height);
        previewRenderer.init();
        previewRenderer.onSizeChange(width, height);
    }

    public final Frame processFrame(int textureId, int textureTarget, int targetTextureId, int targetTextureType,
                               FloatBuffer vertices, int height, int width, float[] matrix) {
        Frame frame = this.frame;
        frame.previewImgW = width;
        frame.previewImgH = height;
        frame.floatBuffer = vertices;
        frame.textureId = textureId;
        frame.cameraMatrix = matrix;
        // OES sources get display false so the preview group draws them; 2D sources get true and
        // skip it; any other target keeps the previous frame's value.
        if (textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            frame.display = false;
        } else if (textureTarget == GLES20.GL_TEXTURE_2D) {
            frame.display = true;
        }
        // The groups shown return the frame they receive, so this is the same reused object with
        // its texture id updated.
        frame = chain.process(context, frame);

        // The drawer copies the result into the target. For a 2D texture it draws after
        // setColorBuffer and reports the target as the frame's texture; for a framebuffer it draws
        // after activeFramebuffer and keeps the chain's texture id. Other target types, or a
        // height of 0 or less, skip drawing.
        if (previewRenderer != null && height > 0) {
            if (targetTextureType == GLES20.GL_TEXTURE_2D) {
                previewRenderer.setColorBuffer(height, width, targetTextureId);
                previewRenderer.onDraw(frame.textureId, vertices);
                frame.textureId = targetTextureId;
            } else if (targetTextureType == GLES20.GL_FRAMEBUFFER) {
                previewRenderer.activeFramebuffer(height, width, targetTextureId);
                previewRenderer.onDraw(frame.textureId, vertices);
            }
        }

        return frame;
    }

    @Override
    public void renderTo(int targetId, int targetTextureType) {
        // Width and height are passed in processFrame's height-then-width order.
        processFrame(textureId, textureTarget, targetId, targetTextureType, squareVertices,
                height, width, textureMatrix);
    }

    @Override
    public Composition getComposition() {
        return this;
    }

    @Override
    public void release() {
        // The drawer is not part of the chain, so it is destroyed separately.
        chain.release();
        previewRenderer.destroy();
    }

    /**
     * Collects a Context and option flags; get() runs the Renderer constructor, which reads them
     * through the static getters.
     */
    public static class RendererBuilder {

        public int options;
        public Context context;

        public RendererBuilder() {
        }

        public static int getOptions(RendererBuilder builder) {
            return builder.options;
        }

        public static Context getContext(RendererBuilder builder) {
            return builder.context;
        }

        public Renderer get() {
            return new Renderer(this);
        }

        public RendererBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RendererBuilder setOptions(int options) {
            this.options = options;
            return this;
        }
    }
}
