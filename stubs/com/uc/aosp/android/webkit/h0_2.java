// Stand-in for the web core's hit-test result (com.uc.aosp.android.webkit.h0_2): the type, extra, link texts,
// flags and bounds of what lies under a touch, as the provider fills it in.
package com.uc.aosp.android.webkit;

import android.graphics.Rect;

public class h0_2 {
    private int type;
    private String extra;
    private String anchorText;
    private String imageUrl;
    private String linkUrl;
    private Boolean flagA;
    private Boolean flagB;
    private Boolean flagC;
    private Boolean flagD;
    private Rect bounds;

    public void a(int type) {
        this.type = type;
    }

    public void b(String extra) {
        this.extra = extra;
    }

    public void c(String anchorText) {
        this.anchorText = anchorText;
    }

    public void d(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void a(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void a(Boolean value) {
        this.flagA = value;
    }

    public void b(Boolean value) {
        this.flagB = value;
    }

    public void c(Boolean value) {
        this.flagC = value;
    }

    public void d(Boolean value) {
        this.flagD = value;
    }

    public void a(Rect bounds) {
        this.bounds = bounds;
    }
}
