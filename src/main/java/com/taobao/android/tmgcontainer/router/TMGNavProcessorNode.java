/*
 * Claims a navigation Intent for this node when its data URI is an http, https or scheme-less link
 * carrying a tmg_container query parameter. filter gets the URI through getUriCompat and runs each
 * UriFilter's scheme, host, path and query checks in that order. It returns true for the first
 * filter that passes all four. Otherwise it checks the component filters, which start empty, and
 * returns false.
 */
package com.taobao.android.tmgcontainer.router;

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

public class TMGNavProcessorNode extends ProcessorNode {

    public final List<UriFilter> filters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                public List<String> queryKeys = new ArrayList<String>() {
                    {
                        // The single key that marks a URI for this node; its value is never
                        // inspected.
                        add("tmg_container");
                    }
                };

                @Override
                public boolean hostFilter(String host) {
                    // Host and path are unrestricted, so the scheme and the query decide the
                    // match.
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
                    // Android's getQueryParameter throws for opaque URIs, so they are rejected
                    // before the key loop.
                    if (uri.isOpaque()) {
                        // cannot be parsed as a hierarchical URI
                        return false;
                    }
                    for (String key : queryKeys) {
                        // Presence alone counts: ?tmg_container=0 matches as well as
                        // ?tmg_container=1.
                        if (uri.getQueryParameter(key) != null) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean schemeFilter(String scheme) {
                    // A URI with no scheme, such as a relative reference, is passed on to the
                    // remaining checks.
                    if (scheme == null) {
                        return true;
                    }
                    // The match is case-sensitive: an https or http scheme passes, while HTTPS in
                    // capitals or another scheme such as ftp fails before the query is looked at.
                    return scheme.equals("https") || scheme.equals("http");
                }
            });
        }
    };

    /**
     * Empty as built, so the component branch of filter never returns true.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {
        {
        }
    };


    public TMGNavProcessorNode(ProcessorContext context) {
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
