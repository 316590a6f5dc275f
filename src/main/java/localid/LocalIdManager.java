package localid;

import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names local files for a mini-app page: a file path is handed out as a local id, and the id is turned back into
 * the path when the page passes it in again. The same path keeps its id. A string that is no id decodes to itself.
 */
public class LocalIdManager {
    public static final String PREFIX = "https://resource/";
    private static final LocalIdManager INSTANCE = new LocalIdManager();

    private final Map<String, String> idToPath = new ConcurrentHashMap<>();
    private final Map<String, String> pathToId = new ConcurrentHashMap<>();

    public static LocalIdManager get() {
        return INSTANCE;
    }

    public synchronized String encodeToLocalId(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String id = pathToId.get(path);
        if (id == null) {
            int dot = path.lastIndexOf('.');
            String suffix = dot > path.lastIndexOf('/') && dot >= 0 ? path.substring(dot) : ".image";
            id = PREFIX + "apml" + UUID.randomUUID().toString().replace("-", "") + suffix;
            idToPath.put(id, path);
            pathToId.put(path, id);
        }
        return id;
    }

    public String decodeToPath(String localId) {
        if (localId == null) {
            return null;
        }
        String path = idToPath.get(localId);
        return path != null ? path : localId;
    }
}
