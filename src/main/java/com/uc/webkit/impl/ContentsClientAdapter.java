package com.uc.webkit.impl;

/**
 * The web view's own contents client. Only a client of this kind is given the callbacks a wrapper
 * keeps for its web view: JavaScript dialogs (a, b, c with a dialog result) and the w(), l() and
 * a(boolean, boolean) page events.
 */
public abstract class ContentsClientAdapter extends org.chromium.android_webview.z1_2 {
}
