// Stand-in for the HTTP request ability's parameters (obfuscated package ko): read from the caller's
// map; a missing url is refused.
package ko;

import java.util.LinkedHashMap;
import java.util.Map;

public class SendParams {
    public final String url;
    public final String method;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final String data;
    public final int timeout;

    public SendParams(Map<String, Object> params) {
        Object url = params.get("url");
        if (!(url instanceof String) || ((String) url).isEmpty()) {
            throw new IllegalArgumentException("url is required");
        }
        this.url = (String) url;
        Object method = params.get("method");
        this.method = method == null ? "GET" : method.toString().toUpperCase();
        Object headers = params.get("headers");
        if (headers instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) headers).entrySet()) {
                this.headers.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        Object data = params.get("data");
        this.data = data == null ? null : data.toString();
        Object timeout = params.get("timeout");
        this.timeout = timeout instanceof Number ? ((Number) timeout).intValue() : 30000;
    }
}
