/*
 * Collects an initialized EGL display's vendor, version, extension and client API strings and the
 * attributes of its configs into an EglDescription. Each config becomes one row that holds the
 * configAttributes names in order, each name followed by its value.
 */
package gl.query;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

public class EglQuery {

  public static EglDescription getDescription(EGLDisplay display) {
    EglDescription description = new EglDescription();
    description.vendor = EGL14.eglQueryString(display, EGL14.EGL_VENDOR);
    description.version = EGL14.eglQueryString(display, EGL14.EGL_VERSION);
    String ext = EGL14.eglQueryString(display, EGL14.EGL_EXTENSIONS);
    String apis = EGL14.eglQueryString(display, EGL14.EGL_CLIENT_APIS);
    // A null query result leaves the array null rather than empty.
    if (ext != null) {
      description.extensions = ext.split(" ");
    }
    if (apis != null) {
      description.clientApis = apis.split(" ");
    }

    // At most 128 configs are fetched. If the call fails, configCount stays 0 and configs stays
    // null.
    EGLConfig[] egl_configs = new EGLConfig[128];
    int[] egl_config_count = new int[1];
    if (EGL14.eglGetConfigs(display, egl_configs, 0, egl_configs.length, egl_config_count, 0)) {
      int num_configs = egl_config_count[0];

      description.configCount = num_configs;
      description.configs = new int[num_configs][];

      int[] temp = new int[1];
      for (int i = 0; i < num_configs; i++) {
        EGLConfig config = egl_configs[i];

        // pairs of (attribute name, attribute value)
        int[] attributes = new int[configAttributes.length * 2];
        // Each row holds 39 attributes as 78 ints: index 0 is the first name, index 1 its value,
        // and so on.
        for (int j = 0; j < configAttributes.length; j++) {
          // Reset so that an attribute whose query fails (the result is ignored) records 0 instead
          // of the previous attribute's value.
          temp[0] = 0;
          int name = configAttributes[j];
          EGL14.eglGetConfigAttrib(display, config, name, temp, 0);

          attributes[j * 2 + 0] = name;
          attributes[j * 2 + 1] = temp[0];
        }

        description.configs[i] = attributes;
      }

    }

    return description;
  }

  // EGL config attributes to read for every config
  public static final int[] configAttributes = {
      12321, 12350, 12345, 12346, 12322, 12437, 12351, 12327, 12328, 12354, 12325, 12323,
      12329, 12349, 12332, 12330, 12331, 12348, 12347, 12333, 12334, 12335, 12324, 12352,
      12338, 12337, 12326, 12339, 12340, 12343, 12342, 12341, 12610, 13057, 13073, 13074,
      13079, 13066, 13082,
  };

}
