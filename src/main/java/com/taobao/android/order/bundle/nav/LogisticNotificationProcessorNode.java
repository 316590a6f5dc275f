/*
 * Decides whether an incoming Intent is handled by this navigation node. It first matches the
 * Intent's data URI against the URI filters, and only then matches its component against the
 * component filters. A URI filter matches only when it accepts the scheme, host, path and query
 * together. The first filter that matches returns true. With the lists as built, only http or
 * https URIs on the two listed hosts with the one router path match, because the component list
 * starts empty.
 */
package com.taobao.android.order.bundle.nav;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import nav.framework.processor.base.ComponentFilter;
import nav.framework.processor.base.ProcessorCallback;
import nav.framework.processor.base.ProcessorContext;
import nav.framework.processor.base.ProcessorNode;
import nav.framework.processor.base.UriFilter;

import java.util.ArrayList;
import java.util.List;

public class LogisticNotificationProcessorNode extends ProcessorNode {

    /**
     * The single URI filter accepts the http or https scheme, either of the two hosts, and that
     * exact path. Matching is case-sensitive and uses equals.
     */
    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // empty: every query is accepted
            public List<String> queryKeys = new ArrayList<String>() {{
            }};

            @Override
            public boolean pathFilter(String path) {
                // A null part counts as a match, so a URI with no path passes this check. The host
                // and scheme checks below handle null the same way.
                if (path == null) {
                    return true;
                }
                return path.equals("/app/dinamic/h5-shop-logistics/router");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                return host.equals("market-pre.shop.example") || host.equals("market.shop.example");
            }

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) {
                    return true;
                }
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // queryKeys is empty, so every URI passes here before the URI itself is examined.
                if (queryKeys.size() == 0) {
                    return true;
                }
                // Android's Uri.getQueryParameter throws UnsupportedOperationException on an
                // opaque URI, so such a URI is rejected before the key loop.
                if (uri.isOpaque()) {
                    return false;
                }
                // One key present in the query is enough to match.
                for (String key : queryKeys) {
                    if (uri.getQueryParameter(key) != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }};


    /**
     * Holds no filters, so the component branch of filter returns false unless entries are added
     * to this list.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{

    }};


    public LogisticNotificationProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // The && chain short-circuits in the order scheme, host, path, query. A URI on a listed
        // host but with another path therefore never reaches queryFilter.
        if (uri != null && !urlFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter urlFilter : urlFilters) {
                if (urlFilter.schemeFilter(scheme) && urlFilter.hostFilter(host) && urlFilter.pathFilter(path) && urlFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }
        ComponentName componentName = intent.getComponent();
        // This branch is reached only when no URI filter matched, including when getUriCompat
        // yields null.
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) {
                    return true;
                }
            }

        }
        // Reached when neither the URI nor the component matched, so the node declines the Intent.
        return false;
    }

}
