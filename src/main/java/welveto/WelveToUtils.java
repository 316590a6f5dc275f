/*
 * Records launch timing and errors for a mini app as an open-tracing container span and its
 * stages, with all state kept on the app's RVAppRecord. initOpenTrace starts the span, startStage
 * and finishStage time named stages under it, setTag and the JS error helpers add tags, and
 * finishSpan closes it. Each overload that takes an App finds the record through AppManagerUtils
 * and calls the overload that takes the record.
 */
package welveto;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.taobao.analysis.v3.FalcoGlobalTracer;

import tracing.ContainerSpan;
import tracing.FalcoTracer;
import tracing.SpanStage;

import java.util.ArrayList;

/**
 * Launch tracing state lives on the app record: the container span under GARBERO_LAUNCH_SPAN_KEY
 * and each started stage under its own stage name. Every method does nothing when the app, record
 * or span is missing, so calls made before initOpenTrace have no effect.
 */
public class WelveToUtils {
    private static final String GARBERO_LAUNCH_SPAN_KEY = "GARBERO_LAUNCH_SPAN_KEY";
    public static void setTag(App app, String key, String value) {
        if (app != null) {
            RVAppRecord appRecord = AppManagerUtils.getAppRecord(app);
            setTag(appRecord, key, value);
        }
    }

    public static void setTag(RVAppRecord appRecord, String key, String value) {
        if (appRecord != null) {
            ContainerSpan spanCarrier = (ContainerSpan) appRecord.getObjectValue(GARBERO_LAUNCH_SPAN_KEY);
            if (spanCarrier != null) {
                spanCarrier.setTag(key, value);
            }
        }
    }

    /**
     * Stage names share the record's object map with GARBERO_LAUNCH_SPAN_KEY and the JS error keys,
     * so they must not equal any of them.
     */
    public static void startStage(String stageName, RVAppRecord appRecord) {
        if (appRecord != null) {
            ContainerSpan spanCarrier = (ContainerSpan) appRecord.getObjectValue(GARBERO_LAUNCH_SPAN_KEY);
            if (spanCarrier != null) {
                // check is started
                if (appRecord.getObjectValue(stageName) == null) {
                    // The stage object is stored on the record under its own name, which is how
                    // finishStage finds it later.
                    SpanStage stage = spanCarrier.customStage(stageName);
                    stage.start(System.currentTimeMillis());
                    appRecord.putObjectValue(stageName, stage);
                }
            }
        }
    }

    public static void finishStage(String stageName, RVAppRecord appRecord) {
        if (appRecord != null) {
            ContainerSpan spanCarrier = (ContainerSpan) appRecord.getObjectValue(GARBERO_LAUNCH_SPAN_KEY);
            if (spanCarrier != null) {
                // Finishing a stage that was never started does nothing. A finished stage stays on
                // the record, so finishing it again calls finish again, and a later startStage
                // with the same name does not restart it.
                if (appRecord.getObjectValue(stageName) != null) {
                    SpanStage stage = (SpanStage) appRecord.getObjectValue(stageName);
                    stage.finish(Long.valueOf(System.currentTimeMillis()));
                }
            }
        }
    }

    /**
     * Same as the two-argument form, but also passes errorMsg to the stage's finish.
     */
    public static void finishStage(String stageName, RVAppRecord appRecord, String errorMsg) {
        if (appRecord != null) {
            ContainerSpan spanCarrier = (ContainerSpan) appRecord.getObjectValue(GARBERO_LAUNCH_SPAN_KEY);
            if (spanCarrier != null) {
                if (appRecord.getObjectValue(stageName) != null) {
                    SpanStage stage = (SpanStage) appRecord.getObjectValue(stageName);
                    stage.finish(Long.valueOf(System.currentTimeMillis()), errorMsg);
                }
            }
        }
    }

    public static void startStage(String stageName, App app) {
        if (app != null) {
            RVAppRecord appRecord = AppManagerUtils.getAppRecord(app);
            startStage(stageName, appRecord);
        }
    }

    public static void finishStage(String stageName, App app) {
        if (app != null) {
            RVAppRecord appRecord = AppManagerUtils.getAppRecord(app);
            finishStage(stageName, appRecord);
        }
    }

    public static void finishStage(String stageName, App app, String errorMsg) {
        if (app != null) {
            RVAppRecord appRecord = AppManagerUtils.getAppRecord(app);
            finishStage(stageName, appRecord, errorMsg);
        }
    }

    /**
     * Starts a new container span named MiniAppLaunch and stores it on the record; nothing is
     * stored if the record, the global tracer or the span is null.
     */
    public static void initOpenTrace(RVAppRecord appRecord) {
        FalcoTracer openTracer = FalcoGlobalTracer.get();
        if (appRecord != null && openTracer != null) {
            ContainerSpan spanCarrier = openTracer.buildSpan("MiniAppLaunch", "MiniAppLaunch").startContainerSpan();
            if (spanCarrier != null) {
                appRecord.putObjectValue(GARBERO_LAUNCH_SPAN_KEY, spanCarrier);
            }
        }
    }

    /**
     * Only finishes the span. It stays on the record, so setTag and stage calls made after this
     * still reach it.
     */
    public static void finishSpan(App app) {
        if (app != null) {
            RVAppRecord appRecord = AppManagerUtils.getAppRecord(app);
            if (appRecord != null) {
                ContainerSpan spanCarrier = (ContainerSpan) appRecord.getObjectValue(GARBERO_LAUNCH_SPAN_KEY);
                if (spanCarrier != null) {
                    spanCarrier.finish();
                }
            }
        }
    }

    /**
     * Errors are collected in a list stored on the record under key; the list is created on the
     * first error.
     */
    public static void appendJsError(String key, App app, String jsError) {
        if (app != null) {
            RVAppRecord appRecord = AppManagerUtils.getAppRecord(app);
            if (appRecord != null) {
                ArrayList<String> collectedError;
                // If the key is present but maps to null, collectedError is null and the error is
                // neither kept nor tagged.
                if (appRecord.containsKey(key)) {
                    collectedError = (ArrayList<String>) appRecord.getObjectValue(key);
                } else {
                    collectedError = new ArrayList<>();
                    appRecord.putObjectValue(key, collectedError);
                }
                if (collectedError != null) {
                    collectedError.add(jsError);
                    ContainerSpan spanCarrier = (ContainerSpan) appRecord.getObjectValue(GARBERO_LAUNCH_SPAN_KEY);
                    if (spanCarrier != null) {
                        // Rewrites the JS_ERROR tag with the whole list each time, so after errors
                        // a and then b it reads [a, b]. Both error kinds write this same tag, so
                        // the list appended to last overwrites the other.
                        spanCarrier.setTag("JS_ERROR", collectedError.toString());
                    }
                }
            }
        }
    }

    // call this when js api error occur
    public static void onJSAPIError(App app, String jsapi, String error) {
        // Joins the API name and the error with ::, so jsapi getData with error timeout is stored
        // as getData::timeout.
        appendJsError("OpenTraceJSAPIError", app, jsapi + "::" + error);
    }

    // call this when global JS error occur
    public static void onJSError(App app, String error) {
        appendJsError("OpenTraceJSError", app, error);
    }
}
