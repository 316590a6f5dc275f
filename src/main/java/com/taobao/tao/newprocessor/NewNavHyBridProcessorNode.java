/*
 * Accepts a navigation Intent whose data URI has a hybrid query parameter. filter gets the URI
 * from the inherited getUriCompat and tests it against each UriFilter in filters. The scheme, host
 * and path checks all return true, so the query check alone settles the match. If no URI filter
 * matches, the explicit component of the Intent is compared with componentFilters, which is
 * declared empty.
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

public class NewNavHyBridProcessorNode extends ProcessorNode {

    public final List<UriFilter> filters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                // A match needs only one of these keys to appear in the query, with any value or
                // none.
                public List<String> queryKeys = new ArrayList<String>() {
                    {
                        add("hybrid");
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
                    // With nothing to look for, every URI is accepted.
                    if (queryKeys.size() == 0) {
                        return true;
                    }
                    // getQueryParameter on an opaque Android Uri throws
                    // UnsupportedOperationException, so an opaque URI is turned away here before
                    // the loop.
                    if (uri.isOpaque()) {
                        return false;
                    }
                    for (final String key : queryKeys) {
                        // ?hybrid= or ?hybrid=1 both give a non-null value and match; only a
                        // missing key gives null.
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

    public NewNavHyBridProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // Without a URI, or with no filters, the URI pass is skipped and only the component pass
        // can match.
        if (uri != null && !filters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter uriFilter : filters) {
                // Because && short-circuits, queryFilter is reached only when the three earlier
                // checks succeed; the first passing filter ends the method with true.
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
        // Neither pass found a match.
        return false;
    }
}
