/*
 * Claims a navigation Intent for this node whenever the URI that getUriCompat derives from the
 * intent's data is non-null. The single UriFilter accepts any scheme, host and path and lists no
 * query keys, so the first filter always matches. Only a null URI reaches the component test, and
 * with componentFilters empty that test returns false.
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

public class PrefetchProcessorNode extends ProcessorNode {
    /**
     * Anonymous ArrayList subclass filled by its instance initialiser when the node is
     * constructed.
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
                // An empty key list means no query requirement, so this returns true before the
                // opacity check is reached.
                if (queryKeys.size() == 0) return true;
                // getQueryParameter throws on opaque URIs, so they are refused before any key
                // lookup.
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

    public PrefetchProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri overrideUri = getUriCompat(intent.getData());
        // When the URI is null or no filters exist, the URI branch is skipped without reading its
        // parts.
        if (overrideUri != null && !uriFilters.isEmpty()) {
            String scheme = overrideUri.getScheme();
            String host = overrideUri.getHost();
            String path = overrideUri.getPath();
            for (UriFilter filter : uriFilters) {
                // Filters are tried in list order; the first to pass all four tests wins.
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
        // Requires an explicit component; with the empty list this branch cannot return true.
        if (component != null && !componentFilters.isEmpty()) {
            String pkg = component.getPackageName();
            String cls = component.getClassName();
            for (ComponentFilter filter : componentFilters) {
                if (filter.packageNameFilter(pkg) && filter.classNameFilter(cls)) {
                    return true;
                }
            }
        }
        // Reached only when neither the URI nor the component matched.
        return false;
    }
}
