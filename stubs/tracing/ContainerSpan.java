// Stand-in for the Falco tracing SDK's container span (tracing.ContainerSpan): tags and stages of one
// launch, written to the log when it finishes (nothing is uploaded).
package tracing;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContainerSpan implements FalcoSpan {
    private final String operation;
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final long startTime;
    private final FalcoSpan parent;

    public ContainerSpan(String operation) {
        this(operation, System.currentTimeMillis(), null);
    }

    public ContainerSpan(String operation, long startTime, FalcoSpan parent) {
        this.operation = operation;
        this.startTime = startTime;
        this.parent = parent;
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

    @Override
    public void finish(long endTime) {
        Log.i("FalcoTracer", "span " + operation + " " + (endTime - startTime) + "ms" + (parent != null ? " in " + parent : "") + " " + tags);
    }

    @Override
    public String toString() {
        return operation;
    }
}
