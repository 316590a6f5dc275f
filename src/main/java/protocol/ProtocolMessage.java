package protocol;

import java.util.HashMap;
import java.util.Map;

/**
 * A speech-service message: its "header" and "payload" objects as maps.
 */
public class ProtocolMessage {
    public Map<String, Object> header = new HashMap<>();
    public Map<String, Object> payload = new HashMap<>();
}
