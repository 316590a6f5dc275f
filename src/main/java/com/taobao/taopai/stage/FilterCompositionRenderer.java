/*
 * Drives a layered filter pipeline for one input texture. The constructor builds the pipeline and
 * takes its beauty, colour-table and input layers. onSurfaceChanged sets the GL viewport and
 * initializes the pipeline for that size, and draw configures the layers and renders.
 * onSurfaceChanged must come before draw, because draw sizes the input layer from the stored
 * viewport.
 */
package com.taobao.taopai.stage;

import android.content.Context;
import android.opengl.GLES20;

import app.pipeline.BeautyLayer;
import app.pipeline.ColorTableLayer;
import compositor.Composition;
import app.pipeline.Pipeline;
import app.pipeline.InputLayer;
import app.filter2.Renderer;

public class FilterCompositionRenderer {


    public final Pipeline engine;

    public final ColorTableLayer colorTableLayer;

    public final BeautyLayer beautifierLayer;

    public final InputLayer textureLayer;

    public int viewportWidth;

    public int viewportHeight;

    public FilterCompositionRenderer(Context context) {
        engine = new Renderer(context, 6);

        Composition composition = engine.getComposition();
        beautifierLayer = composition.getLayer(BeautyLayer.class);
        colorTableLayer = composition.getLayer(ColorTableLayer.class);
        textureLayer = composition.getLayer(InputLayer.class);
    }

    /**
     * Beauty and colour table are exclusive. With hasBeauty the colour table is off and the beauty
     * layer follows params.beautify. Otherwise the colour table loads the path from
     * params.colorPalette and beauty is off.
     */
    public void draw(boolean hasBeauty,int textureId, int target, int startX, int startY,
                     float[] textureTransformMatrix,RenderParams params
    ){
        if (hasBeauty) {
            colorTableLayer.setEnabled(false);

            final BeautifyParams beautyParams = params.beautify;
            beautifierLayer.setEnabled(beautyParams.enabled);
            if (beautyParams.enabled) {
                //update beauty param
                beautifierLayer.setBeautifierParameterSet(beautyParams.beautyData);
            }

        } else {
            ColorPaletteParams colorPaletteParams = params.colorPalette;
            colorTableLayer.setEnabled(true);
            colorTableLayer.setColorTablePath(colorPaletteParams.getColorPalettePath());
            beautifierLayer.setEnabled(false);
        }

        textureLayer.setSize(viewportWidth, viewportHeight);
        textureLayer.setTexture(target, textureId,textureTransformMatrix);
        engine.renderTo(startY,startX);
    }

    /**
     * Each call re-initializes the pipeline with the new size, so it also serves for resizing.
     */
    public void onSurfaceChanged(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
        GLES20.glViewport(0, 0, width, height);

        if (engine != null) {
            engine.initialize(this.viewportWidth, this.viewportHeight);
        }
    }

    public void release(){
        engine.release();
    }
}
