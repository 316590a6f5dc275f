/*
 * Accepts any intent whose URI from getUriCompat is non-null, because its only UriFilter passes
 * every scheme, host, path and, with no query keys, every query. filter reads the URI parts,
 * returns true on the first full match, and then falls back to component filters. As the lists are
 * built, it returns false only when no URI is obtained and no component rule matches.
 */
package com.taobao.android.interactive;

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

public class VideoListNavProcessorNode extends ProcessorNode {
    public VideoListNavProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                // Schemes, hosts and paths, including null values, are all accepted, so these
                // three checks never reject.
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
                // queryKeys is empty as built, so this returns true at once and the opaque and key
                // checks are not reached.
                if (queryKeys.size() == 0) {
                    return true;
                }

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
                // With the filter as built, the first iteration returns true for any non-null uri.
                if (uriFilter.schemeFilter(scheme) && uriFilter.hostFilter(host) && uriFilter.pathFilter(path) && uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName componentName = intent.getComponent();
        // This is reached only when getUriCompat yields null or the URI list has been emptied.
        // componentFilters also starts empty, so the branch is then skipped too and filter returns
        // false.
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
