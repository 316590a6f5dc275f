/*
 * Decides whether a navigation Intent belongs to this processor node by checking its data URI
 * against URI filters and its component against component filters. filter reads the URI through
 * getUriCompat and splits out scheme, host and path. It returns true as soon as one UriFilter
 * accepts all four checks, and if none does it falls back to the component filters. The single URI
 * filter here accepts any scheme, the host tb3dspaceprocessor or no host at all, and only the
 * exact path /acetiny.
 */
package com.taobao.android.tb3dspaceprocessor;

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

public class TaoBaoLifeProcessorNode extends ProcessorNode {

    public final List<UriFilter> filters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                // Left empty, so queryFilter returns true at its first check and the opaque test
                // below is never reached.
                public List<String> queryKeys = new ArrayList<String>() {
                };

                @Override
                public boolean hostFilter(String host) {
                    // A URI without a host is accepted here, which leaves the decision to the path
                    // check alone.
                    if (host == null) {
                        return true;
                    }
                    return host.equals("tb3dspaceprocessor");
                }

                @Override
                public boolean pathFilter(String path) {
                    // A URI with no path (an opaque one such as tel: or mailto:) fails this check.
                    if (path == null) {
                        return false;
                    }
                    return path.equals("/acetiny");

                }

                @Override
                public boolean queryFilter(Uri uri) {
                    if (queryKeys.size() == 0) {
                        return true;
                    }
                    if (uri.isOpaque()) {
                        // cannot be parsed as a hierarchical URI
                        return false;
                    }
                    for (String key : queryKeys) {
                        if (uri.getQueryParameter(key) != null) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean schemeFilter(String scheme) {
                    // Any scheme passes, including none.
                    return true;
                }
            });
        }
    };

    /**
     * Starts with no entries, so as built here the component branch of filter never returns true.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {
        {
        }
    };


    public TaoBaoLifeProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !filters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter filter : filters) {
                // Checks run in scheme, host, path, query order and short-circuit, so later checks
                // are skipped once one fails. The first filter that accepts all four ends the
                // search.
                if (filter.schemeFilter(scheme) && filter.hostFilter(host) && filter.pathFilter(path) && filter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName componentName = intent.getComponent();
        // Reached only when no URI filter matched or the intent has no URI; an intent with neither
        // returns false.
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
