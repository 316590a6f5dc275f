package com.uc.webkit.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The core's copy of a view's history: the entries' URLs, oldest first, and the index of the current
 * one (-1 when the history is empty).
 */
public final class BackForwardListImpl {
    private final List<String> urls = new ArrayList<>();
    private final int currentIndex;

    public BackForwardListImpl(List<String> urls, int currentIndex) {
        this.urls.addAll(urls);
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getSize() {
        return urls.size();
    }

    public String getUrlAt(int index) {
        return urls.get(index);
    }
}
