// Stand-in for the Falco tracing SDK's span stage (tracing.SpanStage): start and end times of one stage,
// written to the log when it finishes.
package tracing;

import android.util.Log;

public class SpanStage {
    private final String name;
    private long startTime;

    public SpanStage(String name) {
        this.name = name;
    }

    public void start(long time) {
        startTime = time;
    }

    public void finish(Long time) {
        finish(time, null);
    }

    public void finish(Long time, String errorMsg) {
        Log.i("FalcoTracer", "stage " + name + " " + (time - startTime) + "ms" + (errorMsg != null ? " error " + errorMsg : ""));
    }
}
