/*
 * Accepts a navigation Intent when its data URI carries a ut_sk query parameter. filter reads the
 * URI through the inherited getUriCompat and offers its scheme, host and path to each UriFilter in
 * filters. Those three checks accept anything here, so only the query check decides. If no URI
 * filter matches, the Intent's explicit component is tried against componentFilters, which starts
 * empty.
 */
package com.taobao.share.copy;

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

public class NavShareUrlBackFlowProcessorNode extends ProcessorNode {

    public final List<UriFilter> filters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                // If any one of these keys is present, whatever its value, queryFilter accepts; an
                // empty list accepts every URI.
                public List<String> queryKeys = new ArrayList<String>() {
                    {
                        add("ut_sk");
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
                    if (queryKeys.size() == 0) {
                        return true;
                    }
                    // Android's Uri.getQueryParameter throws UnsupportedOperationException on an
                    // opaque URI (one with no slash after the scheme's colon), so such URIs are
                    // rejected before any lookup.
                    if (uri.isOpaque()) {
                        return false;
                    }
                    for (final String key : queryKeys) {
                        // A key present with an empty value, as in ?ut_sk=, gives an empty string
                        // rather than null and still counts as a match.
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

    public NavShareUrlBackFlowProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // A null URI or an empty filter list skips straight to the component check below.
        if (uri != null && !filters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter uriFilter : filters) {
                // The && chain short-circuits, so queryFilter runs only after scheme, host and
                // path pass; the first filter that passes returns true.
                if (uriFilter.schemeFilter(scheme) && uriFilter.hostFilter(host) && uriFilter.pathFilter(path) && uriFilter.queryFilter(uri)) {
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
        // Reached only when no URI filter and no component filter matched.
        return false;
    }
}
