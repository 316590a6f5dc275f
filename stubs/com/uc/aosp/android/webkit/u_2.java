// Stand-in for the web core's custom-view callback (com.uc.aosp.android.webkit.u_2): told when the
// embedder hides a full-screen custom view.
package com.uc.aosp.android.webkit;

public interface u_2 {
    void onCustomViewHidden();
}
