/*
 * Matches Intents for this processor node in two stages inside filter: first the data URI, checked
 * through each UriFilter in navFilters, then the explicit ComponentName, checked through
 * componentFilters; the first filter that accepts ends the search with true. Its single UriFilter
 * returns true for every scheme, host and path and has no required query parameters, so any Intent
 * giving a non-null URI from getUriCompat is accepted.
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

public class ExtraReferrerProcessorNode extends ProcessorNode {

    /**
     * Built by double-brace initialization, which makes an anonymous ArrayList subclass; filter
     * walks it in insertion order.
     */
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
                // With no parameters listed there is no query condition, so every URI passes.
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

    public ExtraReferrerProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // Without a URI or any URI filter, the decision falls to the component check.
        if (uri != null && !navFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter navFilter : navFilters) {
                if (navFilter.schemeFilter(scheme) && navFilter.hostFilter(host) && navFilter.pathFilter(path) &&
                        navFilter.queryFilter(uri)) return true;
            }
        }
        ComponentName componentName = intent.getComponent();
        // An implicit Intent has a null component and skips this loop.
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) return true;
            }
        }
        return false;
    }
}
