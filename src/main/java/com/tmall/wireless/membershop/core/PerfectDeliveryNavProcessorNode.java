/*
 * Claims a navigation Intent through either of two URI filters, which filter tries in order. The
 * first accepts any non-opaque URI that has a "locType" query key. The second accepts a URI whose
 * scheme, host and path are each either absent or one of a fixed set. A match by either entry
 * returns true at once; the component filter list is empty, so otherwise the result is false.
 */
package com.tmall.wireless.membershop.core;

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

public class PerfectDeliveryNavProcessorNode extends ProcessorNode {
    public final List<UriFilter> uriFilterItems = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                public List<String> queryFilters = new ArrayList<String>() {
                    {
                       add("locType");
                    }
                };

                @Override
                public boolean schemeFilter(String scheme) {
                    return true;
                }

                @Override
                public boolean pathFilter(String path) {
                    return true;
                }

                @Override
                public boolean hostFilter(String host) {
                    return true;
                }

                @Override
                public boolean queryFilter(Uri data) {
                    if (queryFilters.size() == 0) {
                        return true;
                    }
                    // getQueryParameter throws UnsupportedOperationException for an opaque URI, so
                    // such a URI is turned away before the lookup.
                    if (data.isOpaque()) {
                        return false;
                    }
                    for (String filter : queryFilters) {
                        if (data.getQueryParameter(filter) != null) {
                            return true;
                        }
                    }
                    return false;
                }
            });

            add(new UriFilter() {
                // This list is empty, so queryFilter accepts at once and this entry depends only
                // on scheme, host and path.
                public List<String> queryFilters = new ArrayList<String>() {};

                @Override
                public boolean schemeFilter(String scheme) {
                    // A null scheme means a relative URI, and it passes, leaving the decision to
                    // host and path. Any other scheme must be exactly "http" or "https", so
                    // "HTTPS" fails.
                    if (scheme == null) return true;
                    return (scheme.equals("http") || scheme.equals("https"));
                }

                @Override
                public boolean pathFilter(String path) {
                   if (path == null) return true;
                   return (path.equals("/m/searchbar.htm") || path.equals("/m/search.htm") 
                   || path.equals("/search_product.htm") || path.equals("/m/supermarket.htm") || path.equals("/search.htm")
                    || path.equals("/m/chaoshi.htm") || path.equals("/chaoshi.htm"));
                }

                @Override
                public boolean hostFilter(String host) {
                    // A null host passes, so a relative reference such as "/m/search.htm" is
                    // accepted on its path alone.
                    if (host == null) return true;
                    return (host.equals("list.shop.example") || host.equals("s.m.shop.example"));
                }

                @Override
                public boolean queryFilter(Uri data) {
                    if (queryFilters.size() == 0) {
                        return true;
                    }
                    if (data.isOpaque()) {
                        return false;
                    }
                    for (String filter : queryFilters) {
                        if (data.getQueryParameter(filter) != null) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    };

    public final List<ComponentFilter> componentFilterItems = new ArrayList<ComponentFilter>() {
        {}
    };

    public PerfectDeliveryNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback connector) {
        Uri data = getUriCompat(intent.getData());
        if (data != null && !uriFilterItems.isEmpty()) {
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            for (UriFilter item : uriFilterItems) {
                // The first entry is tried before the second, but a match by either one gives the
                // same result, so their order does not change what is accepted.
                if (item.schemeFilter(scheme) && item.hostFilter(host) && item.pathFilter(path) && item.queryFilter(data)) {
                    return true;
                }
            }
        }
        ComponentName componentName = intent.getComponent();
        // The component list is empty, so this branch is skipped and unmatched Intents end at
        // false.
        if (componentName != null && !componentFilterItems.isEmpty()) {
            String packageName = componentName.getPackageName();
            String cls = componentName.getClassName();
            for (ComponentFilter item : componentFilterItems) {
                if (item.packageNameFilter(packageName) && item.classNameFilter(cls)) {
                    return true;
                }
            }
        }
        return false;
    }

}
