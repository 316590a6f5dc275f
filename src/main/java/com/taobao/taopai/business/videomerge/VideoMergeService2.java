/*
 * Runs one merge job from an Intent and publishes its state through local broadcasts and static
 * fields. start validates the intent and its DrabelorParams, builds a MediaFactory and a session,
 * and copies URI query parameters into the session's biz info. It then hands everything to
 * VideoMergeExporter with itself as the callback. Each callback updates the static state and
 * broadcasts a video_merge intent; completion and error also call OnFinishListener.
 */
package com.taobao.taopai.business.videomerge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.SessionFactory;
import app.export2.TrackerFactoryImpl;

import java.util.HashMap;
import java.util.Map;

public class VideoMergeService2 implements VideoMergeCallback {

    public final Context context;
    public final VideoMergeExporter exporter;
    public final OnFinishListener listener;

    /**
     * Static, so the last output path can be read across instances; only onComplete sets it, and
     * start does not clear it.
     */
    public static String videoOutPath;

    // 0 = error, 1 = none, 2 = merging, 4 = success
    @VideoMergeState
    public static int videoMergeState = 1;

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Every broadcast uses action video_merge with the state under merge_state; callers add
     * output_path, err_msg or merge_progress.
     */
    public final Intent buildStateIntent(@VideoMergeState int state) {
        Intent intent = new Intent();
        intent.setAction("video_merge");
        intent.putExtra("merge_state", state);
        return intent;
    }

    public VideoMergeService2(Context context, OnFinishListener listener) {
        this.context = context;
        this.listener = listener;
        exporter = VideoMergeExporter.obtain(context);
    }

    /**
     * Nothing is set when the params carry no uri; for a repeated query name, getQueryParameter
     * returns its first value.
     */
    public final void setBizInfoFromUri(SessionClient session, DrabelorParams params) {
        if (!TextUtils.isEmpty(params.uri)) {
            Uri uri = Uri.parse(params.uri);
            Map<String, String> bizInfo = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                bizInfo.put(name, uri.getQueryParameter(name));
            }
            session.setBizInfo(bizInfo);
        }
    }


    @Override
    public void onComplete(String outputPath) {
        videoMergeState = 4;
        videoOutPath = outputPath;
        Intent intent = buildStateIntent(videoMergeState);
        intent.putExtra("output_path", outputPath);
        broadcastIntent(intent);
        // onFinish runs after the broadcast, on completion and on error but not on progress.
        listener.onFinish();
    }

    @Override
    public void onError(Exception exception) {
        videoMergeState = 0;
        Intent intent = buildStateIntent(videoMergeState);
        intent.putExtra("err_msg", exception.getMessage());
        broadcastIntent(intent);
        listener.onFinish();
    }

    @Override
    public void onProgress(float progress) {
        // State 2 is stored and broadcast, so getVideoMergeState reports 2 while merging.
        videoMergeState = 2;
        Intent intent = buildStateIntent(videoMergeState);
        intent.putExtra("merge_progress", progress);
        broadcastIntent(intent);
    }

    public void start(final Intent intent) {
        // Validation failures go through onError, so they broadcast state 0 and call onFinish just
        // like an export error.
        if (intent == null) {
            onError(new IllegalArgumentException("intent is null"));
            return;
        }
        DrabelorParams params = (DrabelorParams) intent.getSerializableExtra("drabelor_enter_param");
        if (params == null) {
            onError(new IllegalArgumentException("DrabelorParams is null"));
            return;
        }
        // Reset to 1 before the export starts; the first progress event moves it to 2.
        videoMergeState = 1;
        final MediaFactory factory = SessionFactory.bootstrap(context, intent, null);
        factory.setTrackerFactory(new TrackerFactoryImpl(params));
        SessionClient session = factory.createSessionClient();
        setBizInfoFromUri(session, params);
        // The exporter reports back through this object's onComplete, onError and onProgress.
        exporter.start(factory, session, params, this);
    }

    public final void broadcastIntent(Intent intent) {
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @VideoMergeState
    public static int getVideoMergeState() {
        return videoMergeState;
    }

    public static String getVideoOutPath() {
        return videoOutPath;
    }

    /**
     * Delegates to whichever exporter VideoMergeExporter created; no state change or broadcast
     * happens here.
     */
    public void cancel(){
        exporter.cancel();
    }
}
