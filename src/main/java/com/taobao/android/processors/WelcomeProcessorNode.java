/*
 * Decides membership of an Intent for this processor node in filter: its data URI is checked first
 * against navFilters, its explicit ComponentName second against componentFilters, and the first
 * accepting filter makes the answer true. As set up, navFilters holds one UriFilter that accepts
 * any URI and componentFilters is empty, so a non-null URI from getUriCompat is the only way to
 * get true.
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

public class WelcomeProcessorNode extends ProcessorNode {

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
                // size() == 0 means no parameter is required, so the query check passes even for
                // an opaque URI.
                if (queryParams.size() == 0) return true;
                if (uri.isOpaque()) return false;
                // Parameters are ORed: for a list [a, b], ?b=1 passes, while ?c=1 falls through to
                // the final return false.
                for (String queryParam : queryParams) {
                    if (uri.getQueryParameter(queryParam) != null) return true;
                }
                return false;
            }
        });
    }};

    /**
     * Empty, so the component stage never matches for this node.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{

    }};

    public WelcomeProcessorNode(ProcessorContext context) {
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
                // All four checks must pass for one filter; a failure moves on to the next filter.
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
        return false;
    }
}
