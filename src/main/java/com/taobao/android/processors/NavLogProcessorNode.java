/*
 * Routes an Intent to this processor node when filter finds a match: it reads scheme, host and
 * path once from the URI given by getUriCompat, offers them with the Uri to every entry of
 * navFilters, and only if none accepts does it try the Intent's ComponentName against
 * componentFilters. The lone URI filter here accepts everything and the component list is empty,
 * so the result is true exactly when a non-null URI is obtained.
 */
package com.taobao.android.processors;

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

public class NavLogProcessorNode extends ProcessorNode {

    public final List<UriFilter> navFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // Names of query parameters of which at least one must be present; empty here, which
            // turns the query check off.
            public List<String> queryParams = new ArrayList<String>() {{

            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                return true;
            }

            @Override
            public boolean pathFilter(String path) {
                return true;
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryParams.size() == 0) return true;
                if (uri.isOpaque()) return false;
                for (String queryParam : queryParams) {
                    if (uri.getQueryParameter(queryParam) != null) return true;
                }
                return false;
            }
        });
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{

    }};

    public NavLogProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !navFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // Read once outside the loop so every filter sees the same values; getHost can be
            // null, for example for an opaque URI.
            String path = uri.getPath();
            for (UriFilter navFilter : navFilters) {
                if (navFilter.schemeFilter(scheme) && navFilter.hostFilter(host) && navFilter.pathFilter(path) &&
                        navFilter.queryFilter(uri)) return true;
            }
        }
        ComponentName componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                // Both the package and the class check must accept within the same filter.
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) return true;
            }
        }
        return false;
    }
}
