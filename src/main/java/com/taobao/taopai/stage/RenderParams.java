package com.taobao.taopai.stage;

import com.taobao.tixel.dom.v1.FaceShaperTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.Track;

import typeface.TypefaceResolver;

/**
 * The scene a LegacyCompositor renders: the stage's element tree (effects, then the captured
 * camera image) and the beauty, face-shaper, drawing and colour-table layers its own passes read.
 */
public class RenderParams {
    public final SceneElement scene = new SceneElement();
    public final GroupElement effectLayer = new GroupElement();
    public final TextureElement captureLayer = new TextureElement();

    public final BeautifyParams beautify = new BeautifyParams();
    public final BeautifyParams beautyLayer = beautify;
    public final ColorPaletteParams colorPalette = new ColorPaletteParams();
    public final ColorPaletteParams colorTableLayer = colorPalette;
    public final FaceShaperParams faceShaperLayer = new FaceShaperParams();
    public final DrawingParams stickerLayer = new DrawingParams();

    public ImageTrack[] imageTracks;
    public int canvasWidth;
    public int canvasHeight;

    public RenderParams() {
        scene.appendChild(effectLayer);
        scene.appendChild(captureLayer);
    }

    public void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        scene.setSize(width, height);
        effectLayer.setSize(width, height);
        captureLayer.setSize(width, height);
    }

    /**
     * The track drawn over the frame (texts and pasters); null draws nothing.
     */
    public void setTrack(Track track) {
        stickerLayer.drawing = track;
    }

    public void setImageTracks(ImageTrack[] tracks) {
        imageTracks = tracks;
    }

    public void dispose() {
        scene.release();
    }

    /**
     * On while a face-shaper track is set.
     */
    public static class FaceShaperParams {
        public boolean enabled;
        public FaceShaperTrack shapeData;

        public void setShapeData(FaceShaperTrack track) {
            shapeData = track;
            enabled = track != null;
        }
    }

    public static class DrawingParams {
        public Track drawing;
        public TypefaceResolver typefaceResolver;

        public Track getDrawing() {
            return drawing;
        }

        public void setTypefaceResolver(TypefaceResolver resolver) {
            typefaceResolver = resolver;
        }
    }
}
