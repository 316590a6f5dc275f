package com.taobao.kepler.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.taobao.kepler.navi.NavProcessor;

import navigation.UrlNavigator;

/**
 * Opens app links: the scheme handlers registered with NavProcessor get the link first; the
 * default handler opens a link they leave through UrlNavigator (routes, H5 and Weex pages).
 */
public class UriProcessor {
    private static final UriProcessor PROCESSOR = new UriProcessor();

    public static UriProcessor getProcessor() {
        return PROCESSOR;
    }

    public boolean invokeUri(Context context, Uri uri) {
        return uri != null && NavProcessor.getProcessor().invokeUri(context, uri);
    }

    public boolean invokeUri(Context context, String url) {
        return !TextUtils.isEmpty(url) && invokeUri(context, Uri.parse(url));
    }

    public boolean invokeUriWithDefaultHandler(Context context, Uri uri) {
        return uri != null && invokeUriWithDefaultHandler(context, uri.toString());
    }

    public boolean invokeUriWithDefaultHandler(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return invokeUri(context, url) || UrlNavigator.UnifiedNavigation(context, url);
    }
}
