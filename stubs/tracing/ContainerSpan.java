// Stand-in for the Falco tracing SDK's container span (tracing.ContainerSpan): tags and stages of one
// launch, written to the log when it finishes (nothing is uploaded).
package tracing;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContainerSpan {
    private final String operation;
    private final Map<String, String> tags = new LinkedHashMap<>();

    public ContainerSpan(String operation) {
        this.operation = operation;
    }

    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    public SpanStage customStage(String name) {
        return new SpanStage(name);
    }

    public void finish() {
        Log.i("FalcoTracer", "span " + operation + " " + tags);
    }
}
