/*
 * Decides whether a navigation Intent is claimed by this node, first by testing the URI that
 * getUriCompat derives from the intent's data against each UriFilter, then by testing the intent's
 * component against each ComponentFilter. Its single URI filter accepts every scheme, host and
 * path and lists no query keys, so any non-null URI makes filter return true. The component list
 * is empty, so that branch cannot match.
 */
package com.taobao.pha.tb;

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

public class H5NavProcessNode extends ProcessorNode {
    /**
     * Double-brace initialisation: an anonymous ArrayList subclass whose instance initialiser adds
     * the filter when the node is constructed.
     */
    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>(){{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>(){{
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
                // With no keys listed, as here, every URI passes the query test.
                if (queryKeys.size() == 0) return true;
                // Android's Uri.getQueryParameter throws on opaque URIs such as mailto:x, so those
                // are rejected before the loop.
                if (uri.isOpaque()) return false;
                for (String key : queryKeys) {
                    if (uri.getQueryParameter(key) != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }};
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>(){{
    }};

    public H5NavProcessNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri overrideUri = getUriCompat(intent.getData());
        // Scheme, host and path are read once and shared by every filter; a null URI skips
        // straight to the component test.
        if (overrideUri != null && !uriFilters.isEmpty()) {
            String scheme = overrideUri.getScheme();
            String host = overrideUri.getHost();
            String path = overrideUri.getPath();
            for (UriFilter filter : uriFilters) {
                // The && chain stops at the first failing test, and the first filter passing all
                // four ends the search with true.
                if (
                        filter.schemeFilter(scheme) &&
                        filter.hostFilter(host) &&
                        filter.pathFilter(path) &&
                        filter.queryFilter(overrideUri)) {
                    return true;
                }
            }
        }
        ComponentName component = intent.getComponent();
        // An intent without an explicit component, or the empty list declared above, falls through
        // to false.
        if (component != null && !componentFilters.isEmpty()) {
            String pkg = component.getPackageName();
            String cls = component.getClassName();
            for (ComponentFilter filter : componentFilters) {
                if (filter.packageNameFilter(pkg) && filter.classNameFilter(cls)) {
                    return true;
                }
            }
        }
        return false;
    }
}
