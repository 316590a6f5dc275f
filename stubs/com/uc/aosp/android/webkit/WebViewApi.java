// Stand-in for the web core's web view API table (com.uc.aosp.android.webkit.WebViewApi): only named by CoreClassPreloader, which loads it ahead of use.
package com.uc.aosp.android.webkit;

public class WebViewApi {
}
