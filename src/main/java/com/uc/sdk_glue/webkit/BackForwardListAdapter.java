/*
 * Wraps one BackForwardListImpl and answers each WebBackForwardList query by asking it directly,
 * so results reflect the core list at call time.
 */
package com.uc.sdk_glue.webkit;

import com.uc.webkit.impl.BackForwardListImpl;
import com.uc.webview.export.WebBackForwardList;

/**
 * Hands the core's history list to the embedder as its WebBackForwardList.
 */
public final class BackForwardListAdapter extends WebBackForwardList {
    private final BackForwardListImpl list;

    public BackForwardListAdapter(BackForwardListImpl list) {
        this.list = list;
    }

    @Override
    public final int getCurrentIndex() {
        return this.list.getCurrentIndex();
    }

    @Override
    public final int getSize() {
        return this.list.getSize();
    }

    /**
     * The valid index range and what happens outside it are decided by the core list; no check is
     * made here.
     */
    @Override
    public final String getUrlAt(int index) {
        return this.list.getUrlAt(index);
    }
}
