/*
 * Mutable per-frame record passed between stages: texture, vertices, matrix, preview size, faces
 * and camera bytes.
 */
package app.filter2;

import java.nio.FloatBuffer;

public class Frame {
    public float[] cameraMatrix;
    public FloatBuffer floatBuffer;
    public int textureId;
    public float[] faces;
    public int previewImgW;
    public int previewImgH;
    public byte[] nv21ImageBuffer;
    /**
     * True for 2D textures; the preview group then skips the frame.
     */
    public boolean display;

    public Frame(int textureId, FloatBuffer floatBuffer) {
        this.textureId = textureId;
        this.floatBuffer = floatBuffer;
    }

    public Frame() {
    }
}
