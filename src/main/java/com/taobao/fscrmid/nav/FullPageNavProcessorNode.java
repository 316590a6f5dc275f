/*
 * Claims a navigation Intent when its data URI is the full-page video page on the pages hosts, or
 * when its component matches a ComponentFilter. filter walks urlFilters and then componentFilters,
 * returning true at the first filter whose checks all pass. The one URI filter needs an http or
 * https scheme, one of two exact hosts and one exact path, while a null scheme, host or path
 * passes its own check. componentFilters starts empty, so as built only the URI can produce a
 * match.
 */
package com.taobao.fscrmid.nav;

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

public class FullPageNavProcessorNode extends ProcessorNode {

    public FullPageNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = null;
        Uri intentUri = intent.getData();
        uri = getUriCompat(intentUri);
        // A null URI from getUriCompat skips straight to the component check.
        if (uri != null && !urlFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter filter : urlFilters) {
                if (filter.schemeFilter(scheme)
                        && filter.hostFilter(host)
                        && filter.pathFilter(path)
                        && filter.queryFilter(uri)) {
                    return true;
                }
            }
        }
        ComponentName component = intent.getComponent();
        if (component != null) {
            if (!componentFilters.isEmpty()) {
                String pkg = component.getPackageName();
                String cls = component.getClassName();
                for (ComponentFilter filter : componentFilters) {
                    if (filter.packageNameFilter(pkg) && filter.classNameFilter(cls)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    // Both the live and the staging host are accepted; a subdomain such as
                    // m.pages.shop.example is not, because equals compares the whole host.
                    return host.equals("pages.shop.example") || host.equals("pages-staging.shop.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                } else {
                    return path.equals("/app/tb-source-app/video-fullpage/pages/index2");
                }
            }

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) {
                    return true;
                } else {
                    // The scheme must be exactly http or https; a relative URI with no scheme
                    // gives null and passes.
                    return scheme.equals("https") || scheme.equals("http");
                }
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // queryKeys is empty here, so every URI passes the query check.
                if (queryKeys.size() == 0) {
                    return true;
                } else {
                    if (uri.isOpaque()) {
                        return false;
                    } else {
                        for (String tmpKey : queryKeys) {
                            if (uri.getQueryParameter(tmpKey) != null) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
        });
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};
}
