/*
 * Decides whether a navigation Intent belongs to this node by testing its data URI against each
 * URI filter, then its explicit component against each component filter. The first filter that
 * fully matches makes filter return true; if none matches it returns false. The component filter
 * list starts empty, so as initialised only the URI route can match.
 */
package com.taobao.performance;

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

public class HomePageNavProcessorNode extends ProcessorNode {
    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                // Starts empty, so queryFilter accepts every URI until keys are added.
                public List<String> queryKeys = new ArrayList<String>() {

                };

                @Override
                public boolean schemeFilter(String scheme) {
                    // A null scheme passes, so a URI without a scheme is judged only on host, path
                    // and query.
                    return scheme == null || scheme.equals("https") || scheme.equals("http");
                }

                @Override
                public boolean hostFilter(String host) {
                    return host == null || host.equals("m.taobao.com");
                }

                @Override
                public boolean pathFilter(String path) {
                    return path == null || path.equals("/index.htm");
                }

                @Override
                public boolean queryFilter(Uri uri) {
                    // No query keys configured: any query matches
                    if (queryKeys.size() == 0) {
                        return true;
                    }
                    // Opaque URIs such as mailto: have no parsed query, and Android's
                    // getQueryParameter throws on them, so they are rejected before the lookup.
                    if (uri.isOpaque()) {
                        return false;
                    }
                    // Any one configured key being present is enough.
                    for (String key : queryKeys) {
                        if (uri.getQueryParameter(key) != null) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    };

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {
        {

        }
    };

    public HomePageNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // With no URI or no URI filters, control falls through to the component check.
        if (uri != null && !uriFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            for (UriFilter uriFilter : uriFilters) {
                // The checks short-circuit, so queryFilter runs only after scheme, host and path
                // all pass.
                if (uriFilter.schemeFilter(scheme) &&
                    uriFilter.hostFilter(host) &&
                    uriFilter.pathFilter(path) &&
                    uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName component = intent.getComponent();
        // Intents without an explicit component skip this check and end up false.
        if (component != null && !componentFilters.isEmpty()) {
            String packageName = component.getPackageName();
            String className = component.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) {
                    return true;
                }
            }
        }

        return false;
    }
}
