/*
 * Turns a parsed sticker package into render data. initialize must run first: it creates two 1 MiB
 * native-order buffers and the lists, then sends each sub-resource through dispatchSubRes.
 * Face-part and overlay sub-resources reach buildLayer. buildLayer appends one quad per frame to
 * geometryBuffer, one 16-byte record per frame to indexBuffer, and one image file per sprite sheet
 * to imageFiles. It also gives the layer a looping animator that steps texture and vertex indices.
 * Both buffers are rewound at the end, and getOverlayLayout later turns an overlay layer's stored
 * offsets into a transform for a given view size.
 */
package beauty.sticker;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.opengl.Matrix;

import com.taobao.drabelor.business.beautysticker.json.FrameInfo1;
import com.taobao.drabelor.business.beautysticker.json.SpriteSheet1;
import com.taobao.drabelor.business.beautysticker.json.StickerRes1;
import com.taobao.drabelor.business.beautysticker.json.StickerSubRes1;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class StickerData {
    public static final String PATH_VERTEX_INDEX = "vertexIndex";
    public static final String PATH_TEXTURE_INDEX = "textureIndex";
    public final StickerRes1 stickerRes;
    public final File baseDir;
    /**
     * Scratch matrices overwritten on each getOverlayLayout call.
     */
    public final float[] projectionMatrix = new float[16];
    public final float[] modelMatrix = new float[16];
    public ByteBuffer indexBuffer;
    public ByteBuffer geometryBuffer;
    public ArrayList<File> imageFiles;
    public ArrayList<StickerLayer> facePartLayers;
    public ArrayList<StickerLayer> overlayLayers;

    public StickerData(StickerRes1 res, File path) {
        stickerRes = res;
        baseDir = path;
    }

    /**
     * Quad half-width is scale and half-height is scale * h / w, so the quad keeps the frame's
     * proportions. The centre is the offset doubled, with y negated so a positive offsetY moves
     * down. Texture v is measured from the top of the sheet. Example: a 200x100 frame at (0,0) in
     * a 400x400 sheet with scale 0.5 and zero offset gives x -0.5..0.5, y -0.25..0.25, u 0..0.5, v
     * 0..0.25. Vertices are written top-left, top-right, bottom-left, bottom-right.
     */
    public static void putQuadVertices(ByteBuffer buffer, FrameInfo1 frame, int type,
                                        float offsetX, float offsetY, float scale, int width, int height,
                                        boolean addInfo) {
        float quadWidth = scale;
        float quadHeight = frame.frame.h * scale / frame.frame.w;
        float centerX = offsetX * 2.0f;
        float centerY = -offsetY * 2.0f;
        // The centre is scaled by the quad size as well, so offsetX 0.25 with scale 0.5 gives x
        // -0.25..0.75.
        float left = (centerX - 1.0f) * quadWidth;
        float right = (centerX + 1.0f) * quadWidth;
        float bottom = (centerY - 1.0f) * quadHeight;
        float top = (centerY + 1.0f) * quadHeight;
        float textureLeft = (float) frame.frame.x / width;
        float textureRight = (float) (frame.frame.w + frame.frame.x) / width;
        float textureTop = (float) frame.frame.y / height;
        float textureBottom = (float) (frame.frame.h + frame.frame.y) / height;

        // 每个顶点：位置、纹理坐标，以及可选的类型和 1.0
        buffer.putFloat(left);
        buffer.putFloat(top);
        buffer.putFloat(textureLeft);
        buffer.putFloat(textureTop);
        if (addInfo) {
            buffer.putFloat(type);
            buffer.putFloat(1.0f);
        }
        buffer.putFloat(right);
        buffer.putFloat(top);
        buffer.putFloat(textureRight);
        buffer.putFloat(textureTop);
        if (addInfo) {
            buffer.putFloat(type);
            buffer.putFloat(1.0f);
        }
        buffer.putFloat(left);
        buffer.putFloat(bottom);
        buffer.putFloat(textureLeft);
        buffer.putFloat(textureBottom);
        if (addInfo) {
            buffer.putFloat(type);
            buffer.putFloat(1.0f);
        }
        buffer.putFloat(right);
        buffer.putFloat(bottom);
        buffer.putFloat(textureRight);
        buffer.putFloat(textureBottom);
        if (addInfo) {
            buffer.putFloat(type);
            buffer.putFloat(1.0f);
        }
    }

    /**
     * Only a two-element array is applied; null or any other length leaves that slot at its
     * previous value, zero by default.
     */
    public static void setOffsetFromArray(StickerLayer layer, int mode, float[] offset) {
        if (offset != null && offset.length == 2)
            layer.setOffset(mode, offset[0], offset[1]);
    }

    public final StickerLayer buildLayer(StickerSubRes1 subRes, int type, boolean isOverlay) {
        StickerLayer layer = new StickerLayer();
        // Byte position of this layer's first index record, taken before any records are written.
        layer.animationOffset = indexBuffer.position();
        layer.aspectModeMask = subRes.aspectModeMask;
        layer.scale = subRes.scale;
        layer.action = subRes.actionI;
        // Slot 0 holds the default offset (also read for 9:16); slots 1 to 3 are 1:1, 3:4 and
        // 16:9, matching the aspect mode codes.
        setOffsetFromArray(layer, 0, subRes.offset);
        setOffsetFromArray(layer, 1, subRes.mode1v1Offset);
        setOffsetFromArray(layer, 2, subRes.mode3v4Offset);
        setOffsetFromArray(layer, 3, subRes.mode16v9Offset);
        SpriteSheet1[] sprites = subRes.spriteSheetList;
        // The first sheet must have at least one frame; the layer size comes from that frame
        // alone.
        layer.width = sprites[0].frames[0].frame.w;
        layer.height = sprites[0].frames[0].frame.h;
        boolean addInfo = !isOverlay;
        // 每个顶点的字节数：4 个或 6 个 float
        int animationDataLength = isOverlay ? 16 : 24;
        // First pass sums all frame durations for the layer total; the variable is then reset and
        // reused as each frame's start time.
        float sheetDuration = 0.0f;
        for (SpriteSheet1 sprite : sprites) {
            for (FrameInfo1 frame : sprite.frames) {
                sheetDuration += frame.duration;
            }
        }
        layer.duration = sheetDuration;
        sheetDuration = 0.0f;
        ArrayList<Keyframe> textureIndexKeys = new ArrayList<>();
        ArrayList<Keyframe> vertexIndexKeys = new ArrayList<>();

        for (int i = 0; i < subRes.spriteSheetList.length; i++) {
            SpriteSheet1 sprite = subRes.spriteSheetList[i];
            int width = sprite.meta.size.w;
            int height = sprite.meta.size.h;
            float offsetX = 0.0f, offsetY = 0.0f;
            // Offsets are baked into vertices only for face parts. Overlay quads stay centred at
            // the origin and are placed by getOverlayLayout instead.
            if (subRes.offset != null && !isOverlay) {
                offsetX = subRes.offset[0];
                offsetY = subRes.offset[1];
            }
            final float scale = subRes.scale;
            int alignedPos = animationDataLength;
            // Rounds the write position up to a multiple of the stride, so position divided by
            // stride is an exact vertex index. Example: position 40 with stride 24 gives (40 + 23)
            // / 24 = 2, so 48.
            alignedPos *= (geometryBuffer.position() + animationDataLength - 1) / animationDataLength;
            geometryBuffer.position(alignedPos);
            // Read before the add, so the id equals the image's position in imageFiles;
            // dataList[i] must name the image for sheet i.
            int textureId = imageFiles.size();
            imageFiles.add(new File(baseDir, subRes.dataList[i]));

            for (FrameInfo1 frame : sprite.frames) {
                // Start of this frame as a fraction of the layer duration; a zero total puts every
                // key at 0.
                float progress = layer.duration > 0.0f ? sheetDuration / layer.duration : 0.0f;
                // Index of the quad's first vertex; the quad itself is written at the end of this
                // iteration.
                int vertexIndex = geometryBuffer.position() / animationDataLength;
                textureIndexKeys.add(Keyframe.ofInt(progress, textureId));
                vertexIndexKeys.add(Keyframe.ofInt(progress, vertexIndex));
                // Each record is four 4-byte values (16 bytes): start time in seconds, texture id,
                // first vertex, vertex count.
                indexBuffer.putFloat(sheetDuration);
                indexBuffer.putInt(textureId);
                indexBuffer.putInt(vertexIndex);
                indexBuffer.putInt(4);//顶点数目
                sheetDuration += frame.duration;

                putQuadVertices(geometryBuffer, frame, type, offsetX, offsetY, scale, width, height, addInfo);
            }
        }
        // Example: frames of 0.1 s and 0.3 s give keys at 0 and 0.25. A copy of the last key at
        // 1.0 is then added, so the final frame holds until the end of the cycle.
        ensureEndKeyframe(textureIndexKeys);
        ensureEndKeyframe(vertexIndexKeys);

        PropertyValuesHolder textureIndexHolder = PropertyValuesHolder.ofKeyframe(
                PATH_TEXTURE_INDEX,
                textureIndexKeys.toArray(new Keyframe[0]));
        // The evaluators return the start value, so the ints step from frame to frame instead of
        // interpolating.
        textureIndexHolder.setEvaluator((StickerData::textureIndexEvaluator));
        PropertyValuesHolder vertexIndexHolder = PropertyValuesHolder.ofKeyframe(
                PATH_VERTEX_INDEX,
                vertexIndexKeys.toArray(new Keyframe[0]));
        vertexIndexHolder.setEvaluator((StickerData::vertexIndexEvaluator));
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(textureIndexHolder, vertexIndexHolder);
        // Seconds to milliseconds, truncated: 0.4 s gives 400 ms. The animator repeats forever but
        // is not started here.
        long durationMs = (long) (layer.duration * 1000);
        animator.setDuration(durationMs);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        layer.animator = animator;
        return layer;
    }

    /**
     * The list must be non-empty. The clone keeps the last value and only its fraction moves to
     * 1.0.
     */
    public final void ensureEndKeyframe(ArrayList<Keyframe> textureIndexKeys) {
        Keyframe lastKeyframe = textureIndexKeys.get(textureIndexKeys.size() - 1);
        if (lastKeyframe.getFraction() < 1.0f) {
            Keyframe endKeyframe = lastKeyframe.clone();
            endKeyframe.setFraction(1.0f);
            textureIndexKeys.add(endKeyframe);
        }
    }

    /**
     * Only modes 9:16, 1:1, 3:4 and 16:9 write the 16-float output; FULL, NONE and anything else
     * leave matrix untouched. Overlay quads were built with width 2*scale and height 2*scale*h/w,
     * equal to wr and hr here, so the model matrix only translates. The view spans x -1..1 and y
     * -ar..ar. The translation puts the quad's top-left at (-1 + wr*offsetX, ar - hr*offsetY).
     * Example: scale 0.5, a 100x50 layer and a 1080x1920 view with zero offsets give wr 1, hr 0.5,
     * ar about 1.778, and a translation of (-0.5, 1.528).
     */
    public void getOverlayLayout(int layerId, int viewWidth, int viewHeight, float[] matrix) {
        StickerLayer layer = overlayLayers.get(layerId);
        int mode = StickerConstants.getAspectMode(viewWidth, viewHeight);
        final float scale = layer.scale;
        switch (mode) {

            case StickerConstants.ASPECT_MODE_FULL:
                break;
            case StickerConstants.ASPECT_MODE_9_16:
            case StickerConstants.ASPECT_MODE_1_1:
            case StickerConstants.ASPECT_MODE_3_4:
            case StickerConstants.ASPECT_MODE_16_9:
                float offsetX = layer.getOffsetX(mode);
                float offsetY = layer.getOffsetY(mode);
                float wr = scale * 2.0f;
                float hr = (float) layer.height / layer.width * wr;
                float ar = (float) viewHeight / viewWidth;
                Matrix.setIdentityM(modelMatrix, 0);
                Matrix.translateM(modelMatrix, 0, -1.0f + wr / 2 + wr * offsetX, ar - hr / 2 - hr * offsetY, 0.0f);
                Matrix.orthoM(projectionMatrix, 0, -1.0f, 1.0f, -ar, ar, 1.0f, -1.0f);
                Matrix.multiplyMM(matrix, 0, projectionMatrix, 0, modelMatrix, 0);
                break;
            case StickerConstants.ASPECT_MODE_NONE:
            default:
                break;
        }
    }

    public static Object textureIndexEvaluator(float fraction, Object startValue, Object endValue) {
        return startValue;
    }

    public static Object vertexIndexEvaluator(float fraction, Object startValue, Object endValue) {
        return startValue;
    }

    public final void dispatchSubRes(StickerSubRes1 subRes) {
        // FACE, FACE_3D and unknown codes create no layer. Face-part layers carry their type code
        // into each vertex. Frame and foreground become overlays, appended in resource order.
        switch (subRes.typeI) {
            case StickerConstants.STICKER_TYPE_FACE: break;
            case StickerConstants.STICKER_TYPE_FOREHEAD: // no break
            case StickerConstants.STICKER_TYPE_EYE: // no break
            case StickerConstants.STICKER_TYPE_NOSE: // no break
            case StickerConstants.STICKER_TYPE_MOUTH: // no break
            case StickerConstants.STICKER_TYPE_CHIN: // no break
            case StickerConstants.STICKER_TYPE_SHOULDER: // no break
            case StickerConstants.STICKER_TYPE_EAR:
                addFacePartLayer(subRes, subRes.typeI);
                break;
            case StickerConstants.STICKER_TYPE_FRAME:
            case StickerConstants.STICKER_TYPE_FOREGROUND:
                addOverlayLayer(subRes);
                break;
            case StickerConstants.STICKER_TYPE_FACE_3D:
            default:
                break;
        }
    }

    public void initialize() {
        // Writes past 1 MiB in either buffer throw BufferOverflowException.
        geometryBuffer = ByteBuffer.allocate(1024 * 1024);
        geometryBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = ByteBuffer.allocateDirect(1024 * 1024);
        indexBuffer.order(ByteOrder.nativeOrder());
        imageFiles = new ArrayList<>();
        facePartLayers = new ArrayList<>();
        overlayLayers = new ArrayList<>();
        for (StickerSubRes1 subRes : stickerRes.res) {
            dispatchSubRes(subRes);
        }
        // Rewind returns position to zero but keeps the limit at full capacity, so the limit does
        // not mark the data length.
        geometryBuffer.rewind();
        indexBuffer.rewind();
    }

    public final void addFacePartLayer(StickerSubRes1 subRes, int type) {
        StickerLayer layer = buildLayer(subRes, type, false);
        facePartLayers.add(layer);
    }

    public final void addOverlayLayer(StickerSubRes1 subRes) {
        // The -1 type is never written, because overlay vertices omit the extra fields.
        StickerLayer layer = buildLayer(subRes, -1, true);
        overlayLayers.add(layer);
    }

    public StickerLayer getFacePartLayer(int layerId) {
        return facePartLayers.get(layerId);
    }

    public int getFacePartLayerCount() {
        return facePartLayers.size();
    }

    /**
     * Returns the live buffer, not a copy, so reads move its position.
     */
    public ByteBuffer getGeometryData() {
        return geometryBuffer;
    }

    /**
     * Builds a new array on every call; array positions equal the texture ids in the index
     * records.
     */
    public File[] getImageList() {
        return imageFiles.toArray(new File[0]);
    }

    public StickerLayer getOverlayLayer(int layerId) {
        return overlayLayers.get(layerId);
    }

    public int getOverlayLayerCount() {
        return overlayLayers.size();
    }
}
