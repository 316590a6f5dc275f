/*
 * Immutable sets of min and mag filter and S and T wrap modes, with shared presets for nearest or
 * linear clamping and a mipmapped, repeating default.
 */
package render.gl;

import static android.opengl.GLES20.*;

public class TextureSampler {
    public static final TextureSampler NEAREST_CLAMP_TO_EDGE = new
        TextureSampler(GL_NEAREST, GL_NEAREST, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE);
    public static final TextureSampler LINEAR_CLAMP_TO_EDGE = new
        TextureSampler(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE);
    /**
     * DEFAULT's mipmapped min filter needs a full mipmap chain. Under GLES 2.0, a non-power-of-two
     * texture with GL_REPEAT is incomplete, so the clamp presets suit such textures.
     */
    public static final TextureSampler DEFAULT = new TextureSampler(GL_NEAREST_MIPMAP_LINEAR, GL_LINEAR, GL_REPEAT, GL_REPEAT);
    public final int minFilter;
    public final int magFilter;
    public final int wrapS;
    public final int wrapT;

    public TextureSampler(int minFilter, int magFilter, int wrapS, int wrapT) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
    }
}
