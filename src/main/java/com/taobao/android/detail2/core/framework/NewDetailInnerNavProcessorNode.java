/*
 * Decides whether a navigation intent belongs to this node by matching its data URI against one
 * URI rule and, failing that, its target component against a component rule list. The rule accepts
 * an http, https, empty or missing scheme with host newdetail.taobao.com or no host, and any path
 * and query. filter reads scheme, host and path once and tries each UriFilter in list order. The
 * first filter that passes all four checks makes it return true. Otherwise the component check
 * runs, and the result is false if neither matches.
 */
package com.taobao.android.detail2.core.framework;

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

public class NewDetailInnerNavProcessorNode extends ProcessorNode {
    public NewDetailInnerNavProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) {
                    return true;
                }
                // Comparison is exact and case-sensitive, so "HTTPS" fails while an empty scheme
                // string passes.
                return scheme.equals("https") || scheme.equals("http") || scheme.equals("");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                return host.equals("newdetail.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return true;
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // With no query keys configured this returns true before touching the URI, so any
                // query, or none, passes.
                if (queryKeys.size() == 0) {
                    return true;
                }

                // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs, so
                // they are rejected before the key loop.
                if (uri.isOpaque()) {
                    return false;
                }

                for (String queryKey : queryKeys) {
                    if (uri.getQueryParameter(queryKey) != null) {
                        return true;
                    }
                }

                return false;
            }
        });
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !uriFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            for (UriFilter uriFilter : uriFilters) {
                // The && chain short-circuits in this order, so queryFilter only sees URIs whose
                // scheme, host and path already passed.
                if (uriFilter.schemeFilter(scheme) && uriFilter.hostFilter(host) && uriFilter.pathFilter(path) && uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName componentName = intent.getComponent();
        // componentFilters starts empty, so this branch is skipped unless entries are added to the
        // public list.
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();

            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
