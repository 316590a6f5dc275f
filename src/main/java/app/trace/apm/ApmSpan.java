/*
 * Wraps a Falco tracing span so callers can open root and child spans and finish them without
 * checking whether tracing is available. If tracing is off, the name is empty, the parent holds no
 * span or no global tracer exists, the factory methods return the shared DEFAULT instance. Its
 * span stays null, so finishing it does nothing. Times are supplied by the caller or taken from
 * System.currentTimeMillis().
 */
package app.trace.apm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taobao.analysis.v3.FalcoGlobalTracer;

import tracing.ContainerSpan;
import tracing.FalcoSpan;
import tracing.FalcoTracer;
import tracing.StringTag;

public class ApmSpan {
    public FalcoSpan span;

    /**
     * Shared instance returned on every failed span creation; its span is left null.
     */
    public static final ApmSpan DEFAULT = new ApmSpan();

    public static boolean enabled = false;

    public long startTime;

    public static void setEnable(boolean enable) {
        enabled = enable;
    }

    // Tracing is only enabled when the tracer classes can be loaded
    static {
        try {
            // Reading this constant forces the tracer classes to load; if they are absent, the
            // resulting error is caught and tracing stays off.
            StringTag errorCode = FalcoSpan.ERROR_CODE;
            enabled = true;
        } catch (Throwable t) {
            enabled = false;
        }
    }

    /**
     * 创建根span
     */
    @NonNull
    public static ApmSpan makeRootSpan(String name, long startTime) {
        if (!enabled || TextUtils.isEmpty(name)) {
            return DEFAULT;
        }
        FalcoTracer tracer = FalcoGlobalTracer.get();
        if (null == tracer) {
            return DEFAULT;
        }
        // Every span built here gets "Apm" as the second argument to buildSpan.
        FalcoTracer.FalcoSpanBuilder builder = tracer.buildSpan(name, "Apm");
        builder.withStartTimestamp(startTime);
        ContainerSpan rootSpan = builder.startContainerSpan();
        ApmSpan apmSpan = new ApmSpan();
        apmSpan.setSpan(rootSpan);
        apmSpan.startTime = startTime;
        return apmSpan;
    }


    /**
     * 创建子Span
     */
    @NonNull
    public ApmSpan makeChild(String name, long startTime) {
        // A wrapper without a span, such as DEFAULT, cannot parent anything, so its children are
        // DEFAULT too.
        if (!enabled || span == null || TextUtils.isEmpty(name)) {
            return DEFAULT;
        }
        FalcoTracer tracer = FalcoGlobalTracer.get();
        if (null == tracer) {
            return DEFAULT;
        }
        FalcoTracer.FalcoSpanBuilder builder = tracer.buildSpan(name, "Apm");
        builder.withStartTimestamp(startTime);
        builder.asChildOf(span);
        ContainerSpan childSpan = builder.startContainerSpan();
        ApmSpan childApmSpan = new ApmSpan();
        childApmSpan.setSpan(childSpan);
        childApmSpan.startTime = startTime;
        return childApmSpan;
    }

    /**
     * 创建子Span
     * startTime使用当前时间
     */
    @NonNull
    public ApmSpan makeChild(String name) {
        return makeChild(name, System.currentTimeMillis());
    }


    public ApmSpan finish(long endTime) {
        // Skipped when tracing was switched off after the span started or there is no span;
        // returns this either way for chaining.
        if (enabled && null != span) {
            this.span.finish(endTime);
        }
        return this;
    }

    public ApmSpan finish() {
        return this.finish(System.currentTimeMillis());
    }

    public final void setSpan(FalcoSpan span) {
        this.span = span;
    }

    public long getStartTime() {
        return startTime;
    }
}
