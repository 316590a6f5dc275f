/*
 * Defines a base tracker whose subclasses override no-op hooks (events, messages, errors, device
 * reports, action begin and end), while callers use the final send methods, which wrap each hook
 * and swallow any Throwable it throws. Trackers link through next: device reports and action begin
 * and end pass down the chain before the current tracker runs its own hook, whereas messages,
 * errors and events reach only the tracker they are sent to. The message overloads build a detail
 * string, log it, then meet in the four-argument String form.
 */
package com.taobao.drabelor.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.Logger;

import java.util.concurrent.Callable;

public abstract class AbstractTracker {

    /**
     * Detail used when formatting or generating a message detail throws; that exception then
     * replaces the caller's throwable.
     */
    public static final String ERROR_DETAIL_GEN = "ERROR_DETAIL_GEN";

    /**
     * Next tracker in the chain; null ends it.
     */
    public AbstractTracker next;

    public void onEvent(String eventName, String ...params) throws Throwable {
    }

    public void onMessage(@NonNull String category, String subCategory, @Nullable Throwable thrown, @Nullable String detail) throws Throwable {
    }

    /**
     * No send wrapper calls this, so an override that throws an unchecked exception reaches the
     * caller.
     */
    public void sendCustomEvent(String tabId, String token, String actionType, String actionParam) {

    }

    public void onDeviceReport(@NonNull String deviceType, @NonNull String deviceRecord) throws Throwable {
    }

    public void guardedSendThrowable(int type, @NonNull Throwable thrown, @Nullable String subCategory, @Nullable String detail) throws Throwable {
    }

    public void onActionEnd(String actionName) throws Throwable {
    }

    public void currentOnActionBegin(String actionName) throws Throwable {
    }

    /**
     * The recursion runs the tail first: for A→B→C the hooks fire C, B, A, and a throwing hook
     * stops only its own tracker.
     */
    public final void sendDeviceReport(String deviceType, String deviceRecord) {
        if (next != null) {
            next.sendDeviceReport(deviceType, deviceRecord);
        }
        try {
            onDeviceReport(deviceType, deviceRecord);
        } catch (Throwable thrown) {

        }
     }

    public final void sendError(int type, @NonNull Throwable thrown, @Nullable String subCategory, @Nullable String detail) {
        try {
            guardedSendThrowable(type, thrown, subCategory, detail);
        } catch (Throwable thrown2) {

        }
    }

    public final void sendMessage(@NonNull String category, @Nullable String subCategory, @Nullable Throwable thrown, @Nullable String detail) {
        try {
            onMessage(category, subCategory, thrown, detail);
        } catch (Throwable thrown2) {

        }
    }

    public final void sendEvent(String eventName, String ...params) {
        try {
            onEvent(eventName, params);
        } catch (Throwable thrown) {

        }
    }

    public final void sendActionBegin(String actionName) {
        if (next != null) {
            next.sendActionBegin(actionName);
        }
        try {
            currentOnActionBegin(actionName);
        } catch (Throwable thrown) {

        }
    }

    public final void sendActionEnd(String actionName) {
        if (next != null) {
            next.sendActionEnd(actionName);
        }
        try {
            onActionEnd(actionName);
        } catch (Throwable thrown) {

        }
    }

    public final void sendMessage(@NonNull String category) {
        // The casts select the fixed-arity String-detail overload, so this path neither formats
        // nor logs and passes a null detail.
        sendMessage(category, (String) null, (Throwable) null, (String) null);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subCategory, @NonNull String format, Object ...args) {
        sendMessage(category, subCategory, null, format, args);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subCategory, @NonNull Callable<String> gen) {
        sendMessage(category, subCategory, null, gen);
    }

    /**
     * A String.format failure, such as "%d" given "x", makes the detail ERROR_DETAIL_GEN with the
     * format exception as throwable. Each message built here is logged at error level under
     * "Tracker" before dispatch.
     */
    public final void sendMessage(@NonNull String category, @Nullable String subCategory, @Nullable Throwable thrown, @NonNull String format, Object ...args){
        String detail = null;
        try {
            detail = String.format(format, args);
        } catch (Throwable thrown2) {
            thrown = thrown2;
            detail = ERROR_DETAIL_GEN;
        }
        if (null == detail) {
            detail = "";
        }
        Logger.e("Tracker",detail, thrown);
        sendMessage(category, subCategory, thrown, detail);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subCategory, @Nullable Throwable thrown, @NonNull Callable<String> gen) {
        String detail = null;
        try {
             // A generator that returns null ends up as an empty detail, not null.
             detail = gen.call();
        } catch (Throwable thrown2) {
            thrown = thrown2;
            detail = ERROR_DETAIL_GEN;
        }
        if (null == detail) {
            detail = "";
        }
        Logger.e("Tracker",detail, thrown);
        sendMessage(category, subCategory, thrown, detail);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subCategory, @Nullable Throwable thrown) {
        // Casting null to String avoids the Callable overload, so onMessage gets a null detail and
        // nothing is logged.
        sendMessage(category, subCategory, thrown, (String) null);
    }

    public final void sendMessage(@NonNull String category, @Nullable String subCategory, @Nullable String detail) {
        sendMessage(category, subCategory, null, detail);
    }

    public final void sendError(@NonNull Throwable thrown) {
        sendError(0, thrown, null, null);
    }

    public final void sendError(int code, @NonNull Throwable thrown) {
        sendError(code, thrown, null, null);
    }

    public void sendNativeLeak(Object info) {
        // String concatenation turns a null info into "LEAK: null".
        sendError(new RuntimeException("LEAK: " + info));
    }

    public void setNext(@Nullable AbstractTracker next) {
        this.next = next;
    }
}
