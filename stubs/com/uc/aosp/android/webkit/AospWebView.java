// Stand-in for the web engine's own web view type (com.uc.aosp.android.webkit.AospWebView) that a contents-client
// wrapper is made for; only passed on here.
package com.uc.aosp.android.webkit;

public class AospWebView {
}
