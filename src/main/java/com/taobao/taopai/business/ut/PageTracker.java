/*
 * Base tracker for business pages. onActivityResume sets the page name and publishes its
 * properties: DrabelorParams fields, then spm-cnt, then subclass keys from addPageParams.
 * onActivityPause hands this page's spm to the next page as spm-url. Click hits are assembled by
 * buildControlHit or buildControlHitWith, which merge DrabelorParams into one property map. Clicks
 * and sendMessage hits are sent straight to the UTAnalytics default tracker rather than through
 * UtReporter. Subclasses supply the page name and spm through the constructor and may override
 * addPageParams.
 */
package com.taobao.taopai.business.ut;

import android.app.Activity;

import com.taobao.statistic.CT;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面最高层级的埋点封装，设置业务中所有页面默认参数。
 */
public class PageTracker extends BaseSendTracker {
    public PageTracker(final String pageName, final String spm) {
        super(pageName, spm);
    }

    /**
     * Queues spm-url for the next page through UtReporter.updateNextPageProperties. The value is
     * this tracker's constructor spm, so the activity argument does not affect it.
     */
    public void onActivityPause(Activity activity) {
        // 退出页面时，记录当前页面的spm，供下一个页面使用
        HashMap<String, String> params = new HashMap<>();
        params.put("spm-url", spm);
        UtReporter.updateNextPageProperties(params);
    }

    /**
     * Sets the page name first, then the property map. With a null drabelorParams, only spm-cnt
     * and the addPageParams keys are published.
     */
    public void onActivityResume(Activity activity, DrabelorParams drabelorParams) {
        UtReporter.updatePageName(activity, pageName);

        // When drabelorParams is set, the map from getParameters() is written into directly rather
        // than into a new map.
        final Map<String, String> params;
        if (drabelorParams != null) {
            params = drabelorParams.getParameters();
            params.put("biz_line", drabelorParams.bizLine);
            params.put("biz_scene", drabelorParams.bizScene);
            params.put("umiPubSession", drabelorParams.umiMissionId);
            params.put("missionID", drabelorParams.missionId);
        } else {
            params = new HashMap<>();
        }
        // spm-cnt is put after the drabelorParams values, so it replaces any spm-cnt they carried.
        // addPageParams runs last, so subclass keys win over both.
        params.put("spm-cnt", spm);
        addPageParams(params);
        UtReporter.updatePageProperties(activity, params);
    }

    /**
     * 发送click事件
     */
    public void sendClick(String event,DrabelorParams drabelorParams) {
        // The hit goes to the UTAnalytics default tracker, bypassing UtReporter.
        UTAnalytics.getInstance().getDefaultTracker().send(buildControlHit(CT.Button, event,drabelorParams).build());
    }

    /**
     * Works like sendClick, but entries in params replace any other key of the same name; params
     * must not be null.
     */
    public void sendClickWithParams(String event,DrabelorParams drabelorParams,Map<String,String> params) {
        UTAnalytics.getInstance().getDefaultTracker().send(buildControlHitWith(CT.Button, event,drabelorParams,params).build());
    }

    /**
     * Merge order is parameters, then the four fixed keys, then trackParams, so a later source
     * replaces an earlier one on the same key. A null drabelorParams sends only spm-cnt.
     */
    public UTHitBuilders.UTHitBuilder buildControlHit(CT ct, String event,DrabelorParams drabelorParams) {
        Map<String, String> ext = null;
        if(null != drabelorParams){
            // The map returned by getParameters is filled in place. A null return is replaced by a
            // fresh map so the four fixed keys still go out.
            ext = drabelorParams.getParameters();
            if(null == ext){
                ext = new HashMap<>();
            }
            ext.put("biz_line", drabelorParams.bizLine);
            ext.put("biz_scene", drabelorParams.bizScene);
            ext.put("umiPubSession", drabelorParams.umiMissionId);
            ext.put("missionID", drabelorParams.missionId);
            // 合并trackParams参数
            if(null != drabelorParams.trackParams && drabelorParams.trackParams.size() > 0){
                for (int i = 0; i < drabelorParams.trackParams.size(); i++) {
                    for (String key : drabelorParams.trackParams.keySet()) {
                        ext.put(key, drabelorParams.trackParams.get(key));
                    }
                }
            }

        }

        // The control name joins ct's name and the event with a hyphen, so "VideoImportCut_Sure"
        // becomes "<name>-VideoImportCut_Sure"; spm-cnt is set before ext is applied.
        UTHitBuilders.UTHitBuilder uTHitBuilder = new UTHitBuilders.UTControlHitBuilder(pageName, ct.name() + "-" + event);
        uTHitBuilder.setProperty("spm-cnt", spm);
        if(null != ext){
            uTHitBuilder.setProperties(ext);
        }

        return uTHitBuilder;
    }

    /**
     * Follows buildControlHit's merge, then copies params last so they replace any same-named
     * DrabelorParams or trackParams key; VideoImportCutTracker adds its Frameswitch key this way.
     */
    public UTHitBuilders.UTHitBuilder buildControlHitWith(CT ct, String event,DrabelorParams drabelorParams,Map<String,String> params) {
        Map<String, String> ext = null;
        if(null != drabelorParams){
            ext = drabelorParams.getParameters();
            if(null == ext){
                ext = new HashMap<>();
            }
            ext.put("biz_line", drabelorParams.bizLine);
            ext.put("biz_scene", drabelorParams.bizScene);
            ext.put("umiPubSession", drabelorParams.umiMissionId);
            ext.put("missionID", drabelorParams.missionId);
            // 合并trackParams参数
            if(null != drabelorParams.trackParams && drabelorParams.trackParams.size() > 0){
                for (int i = 0; i < drabelorParams.trackParams.size(); i++) {
                    for (String key : drabelorParams.trackParams.keySet()) {
                        ext.put(key, drabelorParams.trackParams.get(key));
                    }
                }
            }

        }
        // Without drabelorParams, a fresh map is created so params still have a destination.
        // params itself must not be null, because its entrySet is read unconditionally.
        if (ext == null) {
            ext = new HashMap<>();
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            ext.put(entry.getKey(), entry.getValue());
        }

        UTHitBuilders.UTHitBuilder uTHitBuilder = new UTHitBuilders.UTControlHitBuilder(pageName, ct.name() + "-" + event);
        uTHitBuilder.setProperty("spm-cnt", spm);
        if(null != ext){
            uTHitBuilder.setProperties(ext);
        }

        return uTHitBuilder;
    }


    /**
     * Subclass hook, run as the last step of onActivityResume on the map about to be published, so
     * keys put here replace earlier ones. The default adds nothing.
     */
    public void addPageParams(Map<String, String> param) {

    }



    /**
     * A custom event for a problem on this page: the error's stack (if any) and the describer's
     * text, computed only here; a describer that throws sends its failure instead.
     */
    public void sendMessage(String message, Throwable error, java.util.concurrent.Callable<String> describer) {
        UTHitBuilders.UTHitBuilder builder = createBuilder(message);
        if (error != null) {
            // Records the full stack trace text from Log.getStackTraceString, not just the
            // message.
            builder.setProperty("errorMessage", android.util.Log.getStackTraceString(error));
        }
        String description;
        try {
            // A null describer throws NullPointerException here, which is caught, so the
            // exception's text becomes the description.
            description = describer.call();
        } catch (Exception e) {
            description = String.valueOf(e);
        }
        builder.setProperty("description", description);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
