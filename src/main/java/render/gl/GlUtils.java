/*
 * Wraps GLES20 calls for building shader programs and allocating textures, all of which need a GL
 * context current on the calling thread. buildProgram compiles both stages with buildShader, links
 * them through linkProgram, and then deletes the shader objects. A compile or link failure frees
 * the GL object it made and throws OpenGLException carrying the info log. The texture helpers get
 * a name through createTextureObject and record it in a Texture with its target, and the sized
 * overloads then bind it and upload storage.
 */
package render.gl;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import androidx.annotation.Nullable;

import com.taobao.drabelor.opengl.OpenGLException;

public class GlUtils {
    /**
     * Attribute names are bound before glLinkProgram because bindings only take effect at link
     * time. Entry i uses attributeHandles[i][0] as its location and null names are skipped, so a
     * non-null attributes array needs at least as many rows in attributeHandles.
     */
    public static int linkProgram(int vs, int fs, @Nullable String[] attributes, @Nullable int[][] attributeHandles) throws Exception {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        if (attributes != null) {
            for (int i = 0; i < attributes.length; ++i) {
                if (attributes[i] != null) {
                    GLES20.glBindAttribLocation(program, attributeHandles[i][0], attributes[i]);
                }
            }
        }
        GLES20.glLinkProgram(program);
        int[] linkResult = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkResult, 0);
        // GL_LINK_STATUS reports 1 (GL_TRUE) on success. On failure the log is read before the
        // program is deleted, since deleting first would lose it.
        if (1 != linkResult[0]) {
            String message = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new OpenGLException(message);
        }

        return program;
    }

    /**
     * The finally block deletes both shaders whether linking succeeded or not, because a linked
     * program keeps its shaders' code. If a compile failed, that stage's id is still 0, which
     * glDeleteShader ignores.
     */
    public static int buildProgram(String vert, String frag, @Nullable String[] attributes, @Nullable int[][] attributeHandles) throws Exception {
        int vid = 0;
        int fid = 0;
        try {
            vid = buildShader(GLES20.GL_VERTEX_SHADER, vert);
            fid = buildShader(GLES20.GL_FRAGMENT_SHADER, frag);
            int program = linkProgram(vid, fid, attributes, attributeHandles);
            return program;
        } finally {
            GLES20.glDeleteShader(vid);
            GLES20.glDeleteShader(fid);
        }
    }

    public static int buildShader(int type, String src) throws Exception {
        int sid = GLES20.glCreateShader(type);
        GLES20.glShaderSource(sid, src);
        GLES20.glCompileShader(sid);
        int[] compiled = new int[1];
        //get status
        GLES20.glGetShaderiv(sid, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (1 != compiled[0]) {
            String message = GLES20.glGetShaderInfoLog(sid);
            // Frees the failed shader so a compile error leaks nothing; buildProgram's finally
            // then sees 0 for this stage.
            GLES20.glDeleteShader(sid);
            throw new OpenGLException(message);
        }
        return sid;
    }

    public static Texture createTexture2D() {
        return createTextureObject(GLES20.GL_TEXTURE_2D);
    }

    /**
     * Only generates a name and records the target; nothing is bound, so GL fixes the texture's
     * type at its first bind.
     */
    public static Texture createTextureObject(int target) {
        int textureId;
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        textureId = texture[0];
        Texture imageTexture = new Texture();
        imageTexture.id = textureId;
        imageTexture.target = target;
        return imageTexture;
    }

    public static Texture createTexture2D(int width, int height, int internalformat, int type) {
        Texture texture = GlUtils.createTexture2D();
        GLES20.glBindTexture(texture.target, texture.id);
        // internalformat doubles as the pixel format, since GLES2 requires the two to match. The
        // null data pointer allocates width×height storage with undefined contents, and the
        // texture stays bound to the active unit on return.
        GLES20.glTexImage2D(texture.target, 0, internalformat, width, height, 0, internalformat, type, null);
        return texture;
    }

    public static Texture createTexture2D(Bitmap bmp) {
        Texture texture = createTexture2D();

        GLES20.glBindTexture(texture.target, texture.id);
        // GLUtils.texImage2D takes format and type from the bitmap itself; like the sized
        // overload, this leaves the texture bound.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);

        return texture;
    }

    public static Texture createTextureOES() {
        return createTextureObject(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    public static int toTextureUnit(int unit_index) {
        // Indices 0 to 31 become texture-unit enums, so 3 gives GL_TEXTURE3. Any other value is
        // returned as is, so a caller may also pass GL_TEXTURE3 directly.
        if (unit_index >= 0 && unit_index < 32) {
            return unit_index + GLES20.GL_TEXTURE0;
        }
        else {
            return unit_index;
        }
    }
}
