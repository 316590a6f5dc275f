package app.trace;

/** The realtime trace id shown by the APM tools, where it came from, and whether the config centre still has to supply one. */
public class TraceIdState {
    public static volatile String sRealtimeTraceId = "";
    public static volatile String sRealtimeTraceIdSource = "";
    public static volatile boolean needOrange = true;
}
