/*
 * Tests a navigation intent for this processor node: first its data URI against a list of URI
 * filters, then its explicit component against a list of component filters, returning true on the
 * first filter that passes. The one URI filter passes every scheme, host and path and carries no
 * query keys, so any non-null URI derived from the intent data is enough to match. Component
 * filters start empty, so as built the component branch contributes nothing.
 */
package com.taobao.android.tschedule.trigger.nav;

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

public class TScheduleBeforeNavProcessorNode extends ProcessorNode {

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {

            // Left empty, which makes queryFilter pass every URI unread.
            public List<String> queryKeys = new ArrayList<String>() {};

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
                // Without keys there is nothing to require in the query.
                if (this.queryKeys.size() == 0)
                    return true;
                // Opaque URIs have no query part, and getQueryParameter would throw on them.
                if (uri.isOpaque())
                    return false;
                // Any single key found passes the URI; an empty value such as ?k= still counts,
                // since only a null result means absent.
                for (String key : queryKeys) {
                    String value = uri.getQueryParameter(key);
                    if (value != null)
                        return true;
                }
                return false;
            }
        });
    }};

    /**
     * Empty list; while nothing is added, filter skips the component loop.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};
    public TScheduleBeforeNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        // The URI comes from the intent data through the inherited getUriCompat; null means no URI
        // checks.
        Uri uri = getUriCompat(intent.getData());

        if (uri != null && !uriFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // A filter matches only when its scheme, host, path and query checks all pass,
            // evaluated in that order; failing filters are skipped.
            for (UriFilter uriFilter : uriFilters) {
                if (!uriFilter.schemeFilter(scheme))
                    continue;
                if (!uriFilter.hostFilter(host))
                    continue;
                if (!uriFilter.pathFilter(path))
                    continue;
                if (!uriFilter.queryFilter(uri))
                    continue;
                return true;
            }
        }

        // Fallback when the URI branch did not return true.
        ComponentName cn = intent.getComponent();
        if (cn != null && !componentFilters.isEmpty()) {
            String packageName = cn.getPackageName();
            String className = cn.getClassName();

            for (ComponentFilter componentFilter : componentFilters) {
                if (!componentFilter.packageNameFilter(packageName))
                    continue;
                if (!componentFilter.classNameFilter(className))
                    continue;
                return true;
            }
        }
        // No filter of either kind matched the intent.
        return false;
    }


}
