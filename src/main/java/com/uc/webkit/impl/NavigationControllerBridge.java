package com.uc.webkit.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.uc.aosp.android.webkit.AospWebView;

import org.chromium.content_public.browser.NavigationEntry;
import org.chromium.url.Origin;

/**
 * The web view's own back/forward list across the contents it hosts: entries the engine reports
 * are kept in order, a new entry drops the ones ahead of the current one, and going back or
 * forward moves the current index within the list. It also blocks navigations whose url matches
 * one of its block patterns, counting the blocks. Each web view has one bridge; it is used only
 * while the bridge is enabled.
 */
public class NavigationControllerBridge implements NavigationDelegate {
    private static volatile boolean enabled;
    private static final WeakHashMap<AospWebView, NavigationControllerBridge> bridges = new WeakHashMap<>();

    private final ArrayList<NavigationEntry> entries = new ArrayList<>();
    private int currentIndex = -1;
    private List<String> blockPatterns;
    private int blockCount;
    private int lastBlockIndex = -1;
    private AwContentsClientWrapper boundClient;

    public static boolean isEnabled() {
        return enabled;
    }

    public static NavigationControllerBridge forWebView(AospWebView webView) {
        synchronized (bridges) {
            NavigationControllerBridge bridge = bridges.get(webView);
            if (bridge == null) {
                bridge = new NavigationControllerBridge();
                bridges.put(webView, bridge);
            }
            return bridge;
        }
    }

    public List<String> getBlockPatterns() {
        return blockPatterns;
    }

    /**
     * True when the url matches a block pattern (a regular expression found anywhere in it); the
     * block is counted and the matching pattern's index kept.
     */
    public boolean shouldBlockUrl(String url, Origin origin, Map headers, org.chromium.content_public.common.a_2 navigation, boolean isPost, AwContentsClientWrapper client) {
        if (url == null || blockPatterns == null) {
            return false;
        }
        for (int i = 0; i < blockPatterns.size(); i++) {
            if (java.util.regex.Pattern.compile(blockPatterns.get(i)).matcher(url).find()) {
                blockCount++;
                lastBlockIndex = i;
                return true;
            }
        }
        return false;
    }

    public int getCount() {
        return blockCount;
    }

    public int getLastIndex() {
        return lastBlockIndex;
    }

    public void reset() {
        blockCount = 0;
        lastBlockIndex = -1;
    }

    /** The wrapper that the web view's client callbacks now come through. */
    public void bindClient(AwContentsClientWrapper client) {
        boundClient = client;
    }

    /** The page's renderer is gone: the client bound to it no longer receives its callbacks. */
    public void onClientCallback() {
        boundClient = null;
    }

    public boolean canGoBackOrForward(int step) {
        int target = currentIndex + step;
        return target >= 0 && target < entries.size();
    }

    public boolean canGoBack() {
        return canGoBackOrForward(-1);
    }

    public boolean canGoForward() {
        return canGoBackOrForward(1);
    }

    public int getBackForwardListIndex() {
        return currentIndex;
    }

    public int getBackForwardListLength() {
        return entries.size();
    }

    public int getIndexOfActiveContents() {
        return currentIndex;
    }

    public int getTotalEntryCount() {
        return entries.size();
    }

    public void onGoBackOrForward(int step) {
        if (canGoBackOrForward(step)) {
            currentIndex += step;
        }
    }

    public void onGoBack() {
        onGoBackOrForward(-1);
    }

    public void onGoForward() {
        onGoBackOrForward(1);
    }

    public void onNewInternalEntryCreated(NavigationEntry entry) {
        while (entries.size() > currentIndex + 1) {
            entries.remove(entries.size() - 1);
        }
        entries.add(entry);
        currentIndex = entries.size() - 1;
    }

    public void onInternalEntryIndexChanged(NavigationEntry entry) {
        int index = entries.indexOf(entry);
        if (index >= 0) {
            currentIndex = index;
        }
    }
}
