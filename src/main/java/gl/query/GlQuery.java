/*
 * Static wrappers over GLES20 integer and string queries; the integer query always writes starting
 * at offset 0.
 */
package gl.query;

import android.opengl.GLES20;

public class GlQuery {

  public static void glGetIntegerv(int name, int[] params) {
    GLES20.glGetIntegerv(name, params, 0);
  }

  public static String glGetString(int name) {
    return GLES20.glGetString(name);
  }
}
