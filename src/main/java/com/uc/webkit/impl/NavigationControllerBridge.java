package com.uc.webkit.impl;

import java.util.ArrayList;

import org.chromium.content_public.browser.NavigationEntry;

/**
 * The web view's own back/forward list across the contents it hosts: entries the engine reports
 * are kept in order, a new entry drops the ones ahead of the current one, and going back or
 * forward moves the current index within the list.
 */
public class NavigationControllerBridge implements NavigationDelegate {
    private final ArrayList<NavigationEntry> entries = new ArrayList<>();
    private int currentIndex = -1;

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
