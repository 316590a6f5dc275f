/*
 * Decides whether an Intent belongs to this processor node: filter tests the Intent's data URI
 * against navFilters, then its explicit component against componentFilters, and returns true on
 * the first full match. The one URI filter accepts any scheme, host, path and query, so any Intent
 * whose data gives a non-null URI from getUriCompat matches, while componentFilters starts empty.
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

public class DebugNavInnerProcessorNode extends ProcessorNode {

    public final List<UriFilter> navFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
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
                // Android's Uri.getQueryParameter throws on opaque URIs such as mailto:x, so those
                // fail here before the loop.
                if (uri.isOpaque()) return false;
                // One present parameter is enough; ?a= yields an empty string rather than null, so
                // it counts.
                for (String queryParam : queryParams) {
                    if (uri.getQueryParameter(queryParam) != null) return true;
                }
                return false;
            }
        });
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{

    }};

    public DebugNavInnerProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !navFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter navFilter : navFilters) {
                // && short-circuits, so queryFilter, the only check given the whole Uri, runs only
                // after scheme, host and path pass.
                if (navFilter.schemeFilter(scheme) && navFilter.hostFilter(host) && navFilter.pathFilter(path) &&
                        navFilter.queryFilter(uri)) return true;
            }
        }
        ComponentName componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) return true;
            }
        }
        // No URI filter and no component filter matched, or the Intent had neither a URI nor a
        // component.
        return false;
    }
}
