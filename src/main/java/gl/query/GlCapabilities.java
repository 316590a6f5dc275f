/*
 * Reads a current OpenGL ES context's version strings, extensions and implementation limits into
 * public fields that serialize to JSON. Callers create an instance and call initialize with the
 * context's major version. That argument decides whether the ES3 version queries run and, together
 * with the parsed extension set, which optional limits are read. Every integer query goes through
 * queryInt and GlQuery and reuses one scratch array per initialize call. Limits that are not
 * queried keep their default of 0.
 */
package gl.query;

import android.opengl.GLES20;
import android.opengl.GLES30;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.retrovk.opengl.Extension;

import java.util.EnumSet;

public class GlCapabilities {

  // ------------------------------------------------------------------------
  // version and extensions
  // ------------------------------------------------------------------------

  @JSONField(name = "version")
  public String version;

  @JSONField(name = "versionMajor")
  public int versionMajor;

  @JSONField(name = "versionMinor")
  public int versionMinor;

  @JSONField(name = "vendor")
  public String vendor;

  @JSONField(name = "renderer")
  public String renderer;

  @JSONField(name = "extensions")
  public String[] extensions;

  // ------------------------------------------------------------------------
  // limits
  // ------------------------------------------------------------------------

  @JSONField(name = "maxTextureImageUnits")
  public int maxTextureImageUnits;

  @JSONField(name = "maxVertexTextureImageUnits")
  public int maxVertexTextureImageUnits;

  @JSONField(name = "maxCombinedTextureImageUnits")
  public int maxCombinedTextureImageUnits;

  @JSONField(name = "maxTextureSize")
  public int maxTextureSize;

  @JSONField(name = "maxCubeMapTextureSize")
  public int maxCubeMapTextureSize;

  @JSONField(name = "max3DTextureSize")
  public int max3DTextureSize;

  @JSONField(name = "maxVertexAttribs")
  public int maxVertexAttribs;

  @JSONField(name = "maxVaryingVectors")
  public int maxVaryingVectors;

  @JSONField(name = "maxVertexUniformVectors")
  public int maxVertexUniformVectors;

  @JSONField(name = "maxArrayTextureLayers")
  public int maxArrayTextureLayers;

  @JSONField(name = "maxColorAttachments")
  public int maxColorAttachments;

  @JSONField(name = "maxDrawBuffers")
  public int maxDrawBuffers;

  @JSONField(name = "maxSamples")
  public int maxSamples;

  // ------------------------------------------------------------------------
  // methods
  // ------------------------------------------------------------------------

  public static int queryInt(int e, int[] data) {
    // Writes into the caller's array and returns its first slot, so the array needs at least one
    // element and is overwritten on each call.
    GlQuery.glGetIntegerv(e, data);
    return data[0];
  }

  public static final int MAJOR_VERSION_3 = 3;
  public static final int MAJOR_VERSION_2 = 2;

  @NonNull
  public static EnumSet<Extension> parseExtensions(@Nullable String[] ext) {
    // Names that match no Extension constant make valueOf throw and are skipped, so the set holds
    // only recognized extensions. A null array gives an empty set, and duplicates collapse.
    EnumSet<Extension> supports = EnumSet.noneOf(Extension.class);

    if (ext != null) {
      for (String s : ext) {
        Extension extension = null;
        try {
          extension = Extension.valueOf(s);
        } catch (Exception me) {
          continue;
        }
        supports.add(extension);
      }
    }

    return supports;
  }

  public void initialize(int versionMajor) {
    int[] dummy = new int[1];

    // version
    if (MAJOR_VERSION_3 <= versionMajor) {
      // For major version 3 or above, the real major and minor versions are queried from the
      // context. Below that, the argument is taken as is and the minor is set to 0, so passing 2
      // yields 2.0.
      this.versionMajor = queryInt(GLES30.GL_MAJOR_VERSION, dummy);
      versionMinor = queryInt(GLES30.GL_MINOR_VERSION, dummy);
    }
    else {
      this.versionMajor = versionMajor;
      versionMinor = 0;
    }

    // base
    vendor = GlQuery.glGetString(GLES20.GL_VENDOR);
    renderer = GlQuery.glGetString(GLES20.GL_RENDERER);
    version = GlQuery.glGetString(GLES20.GL_VERSION);

    // Split on single spaces. A null string leaves extensions null, which parseExtensions turns
    // into an empty set.
    String ext = GlQuery.glGetString(GLES20.GL_EXTENSIONS);
    if (ext != null) {
      extensions = ext.split(" ");
    }

    EnumSet<Extension> supports = parseExtensions(extensions);

    // limits
    maxTextureImageUnits = queryInt(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, dummy);
    maxVertexTextureImageUnits = queryInt(GLES20.GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS, dummy);
    maxCombinedTextureImageUnits = queryInt(GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, dummy);
    maxTextureSize = queryInt(GLES20.GL_MAX_TEXTURE_SIZE, dummy);
    maxCubeMapTextureSize = queryInt(GLES20.GL_MAX_CUBE_MAP_TEXTURE_SIZE, dummy);
    maxVertexAttribs = queryInt(GLES20.GL_MAX_VERTEX_ATTRIBS, dummy);
    maxVaryingVectors = queryInt(GLES20.GL_MAX_VARYING_VECTORS, dummy);
    maxVertexUniformVectors = queryInt(GLES20.GL_MAX_VERTEX_UNIFORM_VECTORS, dummy);

    // These gates test the argument, not the queried versionMajor field.
    if (versionMajor >= MAJOR_VERSION_3) {
      maxArrayTextureLayers = queryInt(GLES30.GL_MAX_ARRAY_TEXTURE_LAYERS, dummy);
    }

    // Without ES3, these limits are read only when the named extension is advertised. For example,
    // an ES2 context lacking GL_EXT_draw_buffers leaves both at 0.
    if (versionMajor >= MAJOR_VERSION_3 || supports.contains(Extension.GL_EXT_draw_buffers)) {
      maxColorAttachments = queryInt(GLES30.GL_MAX_COLOR_ATTACHMENTS, dummy);
      maxDrawBuffers = queryInt(GLES30.GL_MAX_DRAW_BUFFERS, dummy);
    }

    if (versionMajor >= MAJOR_VERSION_3 || supports.contains(Extension.GL_OES_texture_3D)) {
      max3DTextureSize = queryInt(GLES30.GL_MAX_3D_TEXTURE_SIZE, dummy);
    }

    if (versionMajor >= MAJOR_VERSION_3 || supports.contains(Extension.GL_EXT_multisampled_render_to_texture)) {
      maxSamples = queryInt(GLES30.GL_MAX_SAMPLES, dummy);
    }
  }

  public boolean hasFenceSyncES3() {
    // Reads the field set by initialize, so it is false before initialize runs.
    return versionMajor >= 3;
  }
}
