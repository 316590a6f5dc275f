/*
 * Accepts a navigation Intent whose data URI has a useFragment query parameter. filter reads the
 * URI through the inherited getUriCompat and runs it past each UriFilter in filters. The scheme,
 * host and path checks accept anything, so the presence of that one key decides. Otherwise the
 * explicit component of the Intent is checked against componentFilters, which holds nothing as
 * declared.
 */
package com.taobao.tao.newprocessor;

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

public class SubFragmentProcessorNode extends ProcessorNode {

    public final List<UriFilter> filters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                // The key only has to be present; its value is never inspected.
                public List<String> queryKeys = new ArrayList<String>() {
                    {
                        add("useFragment");
                    }
                };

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
                    // With no keys listed, every URI would pass.
                    if (queryKeys.size() == 0) {
                        return true;
                    }
                    // Opaque URIs make Android's Uri.getQueryParameter throw
                    // UnsupportedOperationException, so they are rejected first.
                    if (uri.isOpaque()) {
                        return false;
                    }
                    for (final String key : queryKeys) {
                        // ?useFragment=false still returns a non-null string and therefore
                        // matches; only an absent key yields null.
                        if (uri.getQueryParameter(key) != null) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    };

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};

    public SubFragmentProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // A null URI or an empty filters list skips the URI pass entirely.
        if (uri != null && !filters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter uriFilter : filters) {
                if (uriFilter.schemeFilter(scheme) && uriFilter.hostFilter(host) && uriFilter.pathFilter(path) && uriFilter.queryFilter(uri)) {
                    // && short-circuits, so queryFilter runs only once the other three checks
                    // pass; the first filter passing all four returns true.
                    return true;
                }
            }
        }

        ComponentName  componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) {
                    return true;
                }
            }
        }
        // Reached when no filter in either list matched.
        return false;
    }
}
