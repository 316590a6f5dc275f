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
}
