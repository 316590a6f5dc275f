/*
 * Decides whether a navigation Intent is intercepted by this node. filter tests the Intent's data
 * uri against each UriFilter in order, then tests its explicit component against each
 * ComponentFilter, and returns true on the first match. The single UriFilter accepts any scheme,
 * host, path and query, so any Intent whose uri comes back non-null from getUriCompat is
 * intercepted. componentFilters is empty, so component matching never decides.
 */
package com.alibaba.analytics;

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

/**
 * nav ABTest 的拦截节点
 *
 */
public class ABTestNavProcessorNode extends ProcessorNode {

    public ABTestNavProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        // no query names configured, so every uri matches
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {{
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
                if (queryNames.size() == 0) {
                    return true;
                }
                // Reached only when queryNames is non-empty. Opaque uris such as mailto:x are
                // rejected here because Uri.getQueryParameter throws on them.
                if (uri.isOpaque()) {
                    return false;
                }
                for (String name : queryNames) {
                    // One present parameter is enough. An empty value still counts, since only
                    // null is rejected.
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }};

    /**
     * An empty anonymous subclass, so the component loop in filter never runs.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !uriFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter filter : uriFilters) {
                // The four checks short-circuit with &&, so queryFilter runs only after scheme,
                // host and path have passed.
                if (filter.schemeFilter(scheme) && filter.hostFilter(host) && filter.pathFilter(path) && filter.queryFilter(uri)) {
                    return true;
                }
            }
        }
        // Reached when the uri is null or no uri filter matched. An Intent with neither a uri nor
        // a component yields false.
        ComponentName componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter filter : componentFilters) {
                if (filter.packageNameFilter(packageName) && filter.classNameFilter(className)) {
                    return true;
                }
            }
        }
        return false;
    }

}
