package com.uc.webkit.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.uc.aosp.android.webkit.AospWebView;
import com.uc.sdk_glue.webkit.BackForwardListAdapter;

import org.chromium.android_webview.AwContents;
import org.chromium.content_public.browser.NavigationEntry;
import org.chromium.content_public.browser.o_2;
import org.chromium.url.GURL;
import org.chromium.url.Origin;

/**
 * The web view's own back/forward list across the contents it hosts: entries the engine reports
 * are kept in order, a new entry drops the ones ahead of the current one, and going back or
 * forward moves the current index within the list. It has no block patterns, so it blocks no
 * navigation. Loads, moves in the list, stops, sizes and top controls go to the contents it is
 * given; its list can be copied, saved into and restored from a Bundle. Each web view has one
 * bridge; it is used only while the bridge is enabled.
 */
public class NavigationControllerBridge implements NavigationDelegate {
    private static volatile boolean enabled;
    private static final WeakHashMap<AospWebView, NavigationControllerBridge> bridges = new WeakHashMap<>();

    private final ArrayList<NavigationEntry> entries = new ArrayList<>();
    private int currentIndex = -1;
    private AwContents contents;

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

    public static NavigationControllerBridge get(AospWebView webView) {
        return forWebView(webView);
    }

    public static void remove(AospWebView webView) {
        synchronized (bridges) {
            bridges.remove(webView);
        }
    }

    /** Asks for a snapshot of the current page; none is awaited and no page cache keeps one here. */
    public static void requestSnapshot() {
    }

    public void setContents(AwContents contents) {
        this.contents = contents;
    }

    /** Hands the load to the contents; false when there are none yet. */
    public boolean load(o_2 params) {
        if (contents == null) {
            return false;
        }
        contents.a(params);
        return true;
    }

    public void goBackOrForward(int step) {
        if (!canGoBackOrForward(step)) {
            return;
        }
        onGoBackOrForward(step);
        if (contents != null) {
            contents.a(new o_2(entries.get(currentIndex).getUrl().getSpec(), 0));
        }
    }

    public void goBack() {
        goBackOrForward(-1);
    }

    public void goForward() {
        goBackOrForward(1);
    }

    public void stopLoading() {
        if (contents != null) {
            contents.U0();
        }
    }

    private String urlAt(int index) {
        return index >= 0 && index < entries.size() ? entries.get(index).getUrl().getSpec() : null;
    }

    public String getUrl() {
        return urlAt(currentIndex);
    }

    public String getBackUrl() {
        return urlAt(currentIndex - 1);
    }

    public String getForwardUrl() {
        return urlAt(currentIndex + 1);
    }

    /** Keeps only the current entry. */
    public void clearHistory() {
        if (currentIndex < 0) {
            return;
        }
        NavigationEntry current = entries.get(currentIndex);
        entries.clear();
        entries.add(current);
        currentIndex = 0;
    }

    /** Drops the entries ahead of the current one. */
    public void pruneForwardHistory() {
        while (entries.size() > currentIndex + 1) {
            entries.remove(entries.size() - 1);
        }
    }

    public BackForwardListAdapter copyBackForwardList() {
        List<String> urls = new ArrayList<>();
        for (NavigationEntry entry : entries) {
            urls.add(entry.getUrl().getSpec());
        }
        return new BackForwardListAdapter(new BackForwardListImpl(urls, currentIndex));
    }

    public BackForwardListAdapter saveState(Bundle outState) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (NavigationEntry entry : entries) {
            urls.add(entry.getUrl().getSpec());
            titles.add(entry.getTitle());
        }
        outState.putStringArrayList("navigation.urls", urls);
        outState.putStringArrayList("navigation.titles", titles);
        outState.putInt("navigation.index", currentIndex);
        return new BackForwardListAdapter(new BackForwardListImpl(urls, currentIndex));
    }

    /** Null when the bundle holds no saved list. */
    public BackForwardListAdapter restoreState(Bundle inState) {
        ArrayList<String> urls = inState.getStringArrayList("navigation.urls");
        ArrayList<String> titles = inState.getStringArrayList("navigation.titles");
        if (urls == null || titles == null) {
            return null;
        }
        entries.clear();
        for (int i = 0; i < urls.size(); i++) {
            entries.add(new NavigationEntry(new GURL(urls.get(i)), new GURL(urls.get(i)), titles.get(i), null, false));
        }
        currentIndex = inState.getInt("navigation.index", entries.size() - 1);
        if (contents != null && currentIndex >= 0) {
            contents.a(new o_2(urls.get(currentIndex), 0));
        }
        return copyBackForwardList();
    }

    /** No page cache here: a page always comes from a fresh load. */
    public boolean isLoadFromCachedPage() {
        return false;
    }

    public boolean captureSnapshot(Bitmap bitmap) {
        return contents != null && contents.a(bitmap);
    }

    public boolean captureSnapshot(Boolean full, Bitmap bitmap) {
        return captureSnapshot(bitmap);
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (contents != null) {
            contents.b(width, height, oldWidth, oldHeight);
        }
    }

    public void onWindowVisibilityChanged(int visibility) {
        if (contents != null) {
            contents.e(visibility);
        }
    }

    public void setTopControls(View view) {
        if (contents != null) {
            contents.b(view);
        }
    }

    public void setTopControlsHeight(int height) {
        if (contents != null) {
            contents.i(height);
        }
    }

    /** No block patterns are ever set here: null. */
    public List<String> getBlockPatterns() {
        return null;
    }

    /** With no block patterns nothing is blocked. */
    public boolean shouldBlockUrl(String url, Origin origin, Map headers, org.chromium.content_public.common.a_2 navigation, boolean isPost, AwContentsClientWrapper client) {
        return false;
    }

    /** Nothing is blocked, so no block is counted. */
    public int getCount() {
        return 0;
    }

    public int getLastIndex() {
        return -1;
    }

    public void reset() {
    }

    /** Nothing here calls the client back, so the wrapper is not kept. */
    public void bindClient(AwContentsClientWrapper client) {
    }

    public void onClientCallback() {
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
        pruneForwardHistory();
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
