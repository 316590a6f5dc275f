package deviceinfo;

import java.util.Map;

/**
 * A legacy camera in the device report: identity and its parameters as a key/value map.
 */
public class Camera1Info {
    public int id;
    public int lensFacing;
    public boolean canDisableShutterSound;
    public int sensorOrientation;
    public Map<String, String> parameters;
}
