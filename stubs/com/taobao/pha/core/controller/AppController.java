// Stand-in for the PHA SDK's app controller (com.taobao.pha.core.controller.AppController): the PHA
// engine is not present, so it keeps the page's manifest, container, channel and listeners and runs
// no pages.
package com.taobao.pha.core.controller;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.taobao.pha.core.EventTarget;
import com.taobao.pha.core.IExternalMethodChannel;
import com.taobao.pha.core.PHAContainerType;
import com.taobao.pha.core.appworker.AppWorker;

import java.util.ArrayList;
import java.util.List;

public class AppController {
    private final Context context;
    private final String manifestUrl;
    private final PHAContainerType containerType;
    private final Fragment fragment;
    private final int manifestUrlHash;
    private IExternalMethodChannel externalMethodChannel;
    private final List<EventTarget.IEventListener> eventListeners = new ArrayList<>();
    private final AppWorker appWorker = new AppWorker();
    private final MonitorController monitorController = new MonitorController();

    public AppController(Context context, String manifestUrl, PHAContainerType containerType, Fragment fragment,
                         int manifestUrlHash) {
        this.context = context;
        this.manifestUrl = manifestUrl;
        this.containerType = containerType;
        this.fragment = fragment;
        this.manifestUrlHash = manifestUrlHash;
    }

    public void setExternalMethodChannel(IExternalMethodChannel channel) {
        this.externalMethodChannel = channel;
    }

    public void addEventListener(EventTarget.IEventListener listener) {
        eventListeners.add(listener);
    }

    public AppWorker getAppWorker() {
        return appWorker;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    /** The stand-in controller is never disposed (no PHA engine runs that could end it). */
    public boolean isDisposed() {
        return false;
    }

    public MonitorController getMonitorController() {
        return monitorController;
    }

    /** The page's share message as its script set it; no script runs here, so none. */
    public com.alibaba.fastjson.JSONObject getShareMessage() {
        return null;
    }

    /** A fragment showing the sub page the params name (url): an empty PHA page fragment here. */
    public Fragment getSubPageFragment(com.alibaba.fastjson.JSONObject params) {
        Bundle args = new Bundle();
        args.putString("manifestUrl", params == null ? null : params.getString("url"));
        Fragment fragment = new com.taobao.pha.core.phacontainer.PHAFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
