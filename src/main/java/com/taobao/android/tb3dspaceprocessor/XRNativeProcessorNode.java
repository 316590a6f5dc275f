/*
 * Claims a navigation Intent for this node when its data URI carries either the forceinstallt3d or
 * the installt3d query parameter, whatever its scheme, host and path. filter gets the URI through
 * getUriCompat and tries each UriFilter in turn, checking scheme, host, path and then query. It
 * returns true on the first full match; failing that it tries the component filters, which start
 * empty, and returns false.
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

public class XRNativeProcessorNode extends ProcessorNode {

    public final List<UriFilter> filters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                public List<String> queryKeys = new ArrayList<String>() {
                    {
                        // Either key is enough, because queryFilter returns on the first key it
                        // finds.
                        add("forceinstallt3d");
                        add("installt3d");

                    }
                };

                @Override
                public boolean hostFilter(String host) {
                    // Host and path are not restricted here, so the query alone decides the match.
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
                    // Android's getQueryParameter throws for opaque URIs such as mailto:, so this
                    // test has to come before the key loop.
                    if (uri.isOpaque()) {
                        // cannot be parsed as a hierarchical URI
                        return false;
                    }
                    for (String key : queryKeys) {
                        // Only presence is tested, not the value: ?installt3d=0 matches just as
                        // ?installt3d=1 does.
                        if (uri.getQueryParameter(key) != null) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean schemeFilter(String scheme) {
                    return true;
                }
            });
        }
    };

    /**
     * Empty as built, so the component branch of filter adds no matches.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {
        {
        }
    };


    public XRNativeProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        Uri uri = getUriCompat(intent.getData());
        // A null URI skips the URI filters and goes straight to the component check.
        if (uri != null && !filters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter filter : filters) {
                if (filter.schemeFilter(scheme) && filter.hostFilter(host) && filter.pathFilter(path) && filter.queryFilter(uri)) {
                    return true;
                }
            }
        }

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
