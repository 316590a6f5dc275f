/*
 * Recognises a preview link: an http or https URI on m.taobao.com with path /homepage/preview.htm
 * that carries a dx_debugger query parameter. filter pulls scheme, host and path from the data
 * URI, runs the single UriFilter's four checks in order and returns true on a full match.
 * Otherwise it checks the component filter list and returns false if that also fails. A missing
 * scheme, host or path is each treated as matching, so the query key is the one check that is
 * always enforced.
 */
package com.taobao.android.dinamicx;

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

public class DXRealTimeDebugProcessorNode extends ProcessorNode {
    public DXRealTimeDebugProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
                add("dx_debugger");
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) {
                    return true;
                }
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                // The comparison is exact and case-sensitive; an added port does not change
                // getHost, but any other subdomain fails.
                return host.equals("m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                }
                return path.equals("/homepage/preview.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) {
                    return true;
                }

                // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs, so
                // they are rejected before the key loop.
                if (uri.isOpaque()) {
                    return false;
                }

                for (String queryKey : queryKeys) {
                    if (uri.getQueryParameter(queryKey) != null) {
                        return true;
                    }
                }

                return false;
            }
        });
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !uriFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            for (UriFilter uriFilter : uriFilters) {
                if (uriFilter.schemeFilter(scheme) && uriFilter.hostFilter(host) && uriFilter.pathFilter(path) && uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName componentName = intent.getComponent();
        // componentFilters starts empty, so this branch is skipped unless entries are added to the
        // public list.
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();

            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
