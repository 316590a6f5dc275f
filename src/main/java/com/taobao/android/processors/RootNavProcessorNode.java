/*
 * Accepts or rejects an Intent for this processor node through filter, which consults URI filters
 * before component filters and stops at the first filter whose checks all pass. With the single
 * permissive UriFilter in navFilters and an empty componentFilters, an Intent is accepted exactly
 * when getUriCompat yields a non-null URI from its data.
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

public class RootNavProcessorNode extends ProcessorNode {

    public final List<UriFilter> navFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            public List<String> queryParams = new ArrayList<String>() {{

            }};

            // Scheme, host and path checks all return true, so they never exclude a URI, null
            // parts included.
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
                // This guard comes before getQueryParameter because Android's Uri throws
                // UnsupportedOperationException for that call on opaque URIs.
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

    public RootNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // isEmpty lets an empty list skip reading scheme, host and path.
        if (uri != null && !navFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter navFilter : navFilters) {
                if (navFilter.schemeFilter(scheme) && navFilter.hostFilter(host) && navFilter.pathFilter(path) &&
                        navFilter.queryFilter(uri)) return true;
            }
        }
        // The explicit target of the Intent, consulted only after no URI filter matched.
        ComponentName componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) return true;
            }
        }
        // Returned when neither stage matched, including an Intent with no data and no component.
        return false;
    }
}
