/*
 * Claims a navigation Intent when its URI names one of two hosts and one of two exact paths. The
 * single entry in uriFilterItems does the matching, and filter runs it before the empty
 * componentFilterItems list, returning false if nothing matched. Neither the scheme nor the query
 * affects the result.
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

public class MemberShopNavProcessorNode extends ProcessorNode {
    /**
     * This is a single entry, and host and path are tested independently within it, so a host and
     * path pairing that must not match would need its own entry.
     */
    public final List<UriFilter> uriFilterItems = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                public List<String> queryFilters = new ArrayList<String>() {};

                // Any scheme, and also no scheme, passes, so the same page reached over "http" or
                // "https" matches alike.
                @Override
                public boolean schemeFilter(String scheme) {
                    return true;
                }

                @Override
                public boolean pathFilter(String path) {
                   // Host and path are checked separately, so either host paired with either path
                   // matches. Paths must match exactly, including case and any trailing slash. An
                   // opaque URI such as "mailto:a" has no path and is not accepted.
                   if (path == null) return false;
                   return (path.equals("/wow/tmclub/act/home") || path.equals("/wow/z/tmclub/channel/home") );
                }

                @Override
                public boolean hostFilter(String host) {
                    // A missing host passes, so a link without scheme or host is judged by its path.
                    if (host == null) return true;
                    return (host.equals("pages.shop.example") || host.equals("club.shop.example"));
                }

                // queryFilters is empty, so this returns true at once and the query string never
                // affects the result. The opaque and key checks below would only run if keys were
                // added.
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

    public MemberShopNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback connector) {
        // Only a non-null Uri reaches the host and path checks; without one the method falls
        // through to the component check.
        Uri data = getUriCompat(intent.getData());
        if (data != null && !uriFilterItems.isEmpty()) {
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            for (UriFilter item : uriFilterItems) {
                if (item.schemeFilter(scheme) && item.hostFilter(host) && item.pathFilter(path) && item.queryFilter(data)) {
                    return true;
                }
            }
        }
        ComponentName componentName = intent.getComponent();
        // componentFilterItems is empty, so this block never runs and a non-matching URI leads
        // straight to false.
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
