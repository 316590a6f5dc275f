/*
 * Base for tracker classes that send UT analytics hits and business error reports for one page.
 * The constructor binds the page name and spm-cnt value, and captures the default UT tracker and,
 * when it can be obtained, the error reporter. The build*HitBuilder methods stamp those values
 * onto new hits, which callers then send. The send* entry points are final wrappers that catch
 * every Throwable, so reporting failures never reach the caller. The sendMessage overloads first
 * turn a format string or Callable into text, log it and pass it to reportContentError, while
 * sendError passes to reportStackError.
 */
package com.taobao.drabelor.business.ut;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ha.bizerrorreporter.BizErrorReporter;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.statistic.CT;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;
import com.taobao.taopai.business.ut.ErrorCode;

import appcontext.AppContext;
import app.log.Logger;

import java.util.concurrent.Callable;

/**
 * UT统计接口
 */
public abstract class AbstractUtTracker {
    protected static final String EVENT_ID_EXPOSURE = "2201";
    protected static final String KEY_SPM_CNT = "spm-cnt";
    protected static final String KEY_SPM_URL = "spm-url";
    protected static final String KEY_ERROR_CODE = "errorCode";
    protected static final String KEY_ERROR_DESCRIPTION = "errorDescription";
    protected static final String KEY_DURATION_MILLIS = "duration_ms";
    protected static final String KEY_BIZ_SCENE = "biz_scene";
    protected static final String BIZ_ERROR_TYPE_DRABELOR = "DRABELOR_ERROR";
    /**
     * Static and mutable, so one assignment changes the biz_scene property for every instance. It
     * is read at the moment each control builder is created, so builders created earlier keep the
     * old value.
     */
    public static String biz_scene = "";

    public final String pageName;
    public final String spmCnt;
    public final UTTracker tracker;
    /**
     * Null when BizErrorReporter.getInstance threw during construction; both report methods check
     * it and then send nothing.
     */
    @Nullable
    public final BizErrorReporter bizErrorReporter;

    public AbstractUtTracker(String pageName, String spmCnt) {
        this.pageName = pageName;
        this.spmCnt = spmCnt;
        tracker = UTAnalytics.getInstance().getDefaultTracker();
        bizErrorReporter = getBizErrorReporter();
    }

    public static void setQueryProperties(UTHitBuilders.UTHitBuilder builder, String uri) {
        if (uri == null) {
            return;
        }

        Uri parsedUri = Uri.parse(uri);
        if (parsedUri == null)
            return;

        for (String key : parsedUri.getQueryParameterNames()) {
            builder.setProperty(key, parsedUri.getQueryParameter(key));
        }
    }

    /**
     * Sends a custom exposure hit (event id 2201) on eventPage with no event name and without
     * spm-cnt. moreProperties is read as key, value pairs, so ("k1","v1","k2","v2") sets two
     * properties. An odd count makes the second read index past the end and throw before anything
     * is sent.
     */
    public final void sendCustomEvent(String eventPage, String... moreProperties) throws Throwable {
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(null)
            .setEventPage(eventPage)
            .setProperty("_field_event_id", EVENT_ID_EXPOSURE);
        for (int i = 0; i < moreProperties.length; ) {
            builder.setProperty(moreProperties[i++], moreProperties[i++]);
        }
        tracker.send(builder.build());
    }

    /**
     * Any Throwable from getInstance yields null instead of propagating, which disables error
     * reporting for the tracker built with it.
     */
    public static BizErrorReporter getBizErrorReporter() {
        try {
            return BizErrorReporter.getInstance();
        } catch (Throwable e) {
            return null;
        }

    }

    /**
     * elapsedRealtime counts from boot, including deep sleep, and ignores wall-clock changes, so
     * the difference of two calls is a duration in milliseconds.
     */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Reports the failure twice: as an AppMonitor alarm on "Page_DrabeLor", and as a control hit on
     * page "DrabeLorSDK" carrying the same fields.
     */
    public void commitAlarmFailure(String event, String arg, String code, String msg) {
        AppMonitor.Alarm.commitFail("Page_DrabeLor", event, arg, code, msg);
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("DrabeLorSDK");
        builder.setProperty("_field_arg1", "error_event");
        builder.setProperty("event", event);
        builder.setProperty("arg", arg);
        builder.setProperty("code", code);
        builder.setProperty("message", msg);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Fire-and-forget form of sendCustomEvent: any failure, including an odd property count, is
     * swallowed.
     */
    public final void sendEvent(String eventName, String... moreProperties) {
        try {
            sendCustomEvent(eventName, moreProperties);
        } catch (Throwable thr) {
        }
    }

    public UTHitBuilders.UTHitBuilder buildButtonHitBuilder(String arg) {
        return buildControlHitBuilder(CT.Button, arg);
    }

    /**
     * 构建基于点击的builder
     */
    public UTHitBuilders.UTHitBuilder buildControlHitBuilder(CT ct, String arg) {
        // The control name joins the CT constant name and arg with a dash, so CT.Button with
        // "save" gives "Button-save"; spm-cnt and the current static biz_scene are added.
        return new UTHitBuilders.UTControlHitBuilder(pageName, String.format("%s-%s", ct.name(), arg))
            .setProperty(KEY_SPM_CNT, spmCnt)
            .setProperty(KEY_BIZ_SCENE, biz_scene);
    }

    /**
     * Unlike sendCustomEvent, this sets an event name, fixes the page to pageName and carries
     * spm-cnt; the caller must build and send it.
     */
    public UTHitBuilders.UTHitBuilder buildCustomHitBuilder(String eventName) {
        return new UTHitBuilders.UTCustomHitBuilder(eventName)
            .setEventPage(pageName)
            .setProperty("_field_event_id", EVENT_ID_EXPOSURE)
            .setProperty(KEY_SPM_CNT, spmCnt);
    }

    public final void sendActionBegin(String actionName) {
        try {
            onActionBegin(actionName);
        } catch (Throwable thr) {
        }
    }

    public final void sendActionEnd(String actionName) {
        try {
            onActionEnd(actionName);
        } catch (Throwable thr) {
        }
    }

    /**
     * This two-argument overload is the failure path and routes to onActionError rather than
     * onActionEnd.
     */
    public final void sendActionEnd(String actionName, Throwable error) {
        try {
            onActionError(actionName, error);
        } catch (Throwable thr) {
        }
    }

    /**
     * Uses narrowError 0, which reportStackError stores as the exception id "0".
     */
    public final void sendError(@NonNull Throwable error) {
        sendError(0, error, null, null);
    }

    public final void sendError(int narrowError, @NonNull Throwable error) {
        sendError(narrowError, error, null, null);
    }

    public final void sendError(int narrowError, @NonNull Throwable error, @Nullable String codeLabel, @Nullable String message) {
        try {
            reportStackError(narrowError, error, codeLabel, message);
        } catch (Throwable thr) {
        }
    }

    public final void sendMessage(@NonNull @ErrorCode String narrowError) {
        sendMessage(narrowError, (String) null, (Throwable) null, (String) null);
    }

    public final void sendMessage(@NonNull @ErrorCode String narrowError, @Nullable String codeLabel, @Nullable String message) {
        sendMessage(narrowError, codeLabel, (Throwable) null, message);
    }

    public final void sendMessage(@NonNull @ErrorCode String narrowError, @Nullable String codeLabel, @NonNull String format, Object... args) {
        sendMessage(narrowError, codeLabel, null, format, args);
    }

    public final void sendMessage(@NonNull @ErrorCode String narrowError, @Nullable String codeLabel, @NonNull Callable<String> message) {
        sendMessage(narrowError, codeLabel, null, message);
    }

    public final void sendMessage(@NonNull @ErrorCode String narrowError, @Nullable String codeLabel, @Nullable Throwable error) {
        sendMessage(narrowError, codeLabel, error, (String) null);
    }

    public final void sendMessage(@NonNull @ErrorCode String narrowError, @Nullable String codeLabel, @Nullable Throwable error, @Nullable String message) {
        try {
            reportContentError(narrowError, codeLabel, error, message);
        } catch (Throwable thr) {
        }
    }

    /**
     * If formatting throws, the message becomes "ERROR_DETAIL_GEN" and the formatting exception
     * replaces error, so the passed-in throwable is not reported. The text is logged before it is
     * reported.
     */
    public final void sendMessage(@NonNull @ErrorCode String narrowError, @Nullable String codeLabel, @Nullable Throwable error, @NonNull String format, Object... args) {
        String message;
        try {
            message = String.format(format, args);
        } catch (Throwable e) {
            message = "ERROR_DETAIL_GEN";
            error = e;
        }

        Logger.e("", message == null ? "" : message, error);
        sendMessage(narrowError, codeLabel, error, message);
    }

    /**
     * Same fallback as the format overload, applied to the Callable. A null result is logged and
     * reported as an empty string rather than null.
     */
    public final void sendMessage(@NonNull @ErrorCode String narrowError, @Nullable String codeLabel, @Nullable Throwable error, @NonNull Callable<String> message) {
        String text;
        try {
            text = message.call();
        } catch (Throwable e) {
            text = "ERROR_DETAIL_GEN";
            error = e;
        }

        Logger.e("", text == null ? "" : text, error);
        sendMessage(narrowError, codeLabel, error, text == null ? "" : text);
    }

    public final void onActionBegin(String actionName) throws Throwable {
    }

    public final void onActionEnd(String actionName) throws Throwable {
    }

    public final void onActionError(String actionName, Throwable error) throws Throwable {
    }

    /**
     * Builds a CONTENT-aggregated error, with narrowError in exceptionCode and codeLabel in
     * exceptionId, the reverse of reportStackError. The recorded thread is the caller's, and the
     * context comes from AppContext.
     */
    public final void reportContentError(@NonNull String narrowError, @Nullable String codeLabel, @Nullable Throwable error, @Nullable String message) throws Throwable {
        if (null == bizErrorReporter) {
            return;
        }

        BizErrorModule module = new BizErrorModule();
        module.aggregationType = AggregationType.CONTENT;
        module.businessType = BIZ_ERROR_TYPE_DRABELOR;
        module.exceptionCode = narrowError;
        module.exceptionId = codeLabel;
        module.exceptionDetail = message;
        module.thread = Thread.currentThread();
        module.throwable = error;

        Context context = AppContext.getInstance().context;

        bizErrorReporter.send(context, module);
    }

    /**
     * Builds a STACK-aggregated error: codeLabel becomes exceptionCode, and the number, turned
     * into a string (12 gives "12"), becomes exceptionId.
     */
    public final void reportStackError(int narrowError, @NonNull Throwable error, @Nullable String codeLabel, @Nullable String message) throws Throwable {
        if (null == bizErrorReporter) {
            return;
        }

        BizErrorModule module = new BizErrorModule();
        module.aggregationType = AggregationType.STACK;
        module.businessType = BIZ_ERROR_TYPE_DRABELOR;
        module.exceptionCode = codeLabel;
        module.exceptionId = "" + narrowError;
        module.exceptionDetail = message;
        module.thread = Thread.currentThread();
        module.throwable = error;
        module.exceptionArg1 = null;

        Context context = AppContext.getInstance().context;

        bizErrorReporter.send(context, module);
    }
}
