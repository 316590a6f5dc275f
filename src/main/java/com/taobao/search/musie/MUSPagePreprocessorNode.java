package com.taobao.search.musie;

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

public class MUSPagePreprocessorNode extends ProcessorNode {
    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>(){{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>(){{

            }};

            @Override
            public boolean schemeFilter(String scheme) {
                // A URI with no scheme passes rather than fails; String.equals is case-sensitive,
                // so HTTPS is rejected.
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                // A null host, as in a URI without an authority, passes; otherwise only an exact
                // match with one of the four hosts does.
                if (host == null) return true;
                return host.equals("market.m.shop.example") || host.equals("market.wapa.shop.example") || host.equals("mo.m.shop.example") || host.equals("pre-mo.m.shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                // contains rather than startsWith: /x/search_rec/y also matches, since the segment
                // may sit anywhere in the path.
                return path.contains("/app/asr-pages/") || path.contains("/search_rec/");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) return true;
                // Opaque URIs are refused because getQueryParameter throws on them; unreachable
                // while the key list is empty.
                if (uri.isOpaque()) return false;
                for (String key : queryKeys) {
                    if (uri.getQueryParameter(key) != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }};
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>(){{
    }};

    public MUSPagePreprocessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        // A null URI skips the URI test and goes straight to the component check.
        Uri overrideUri = getUriCompat(intent.getData());
        if (overrideUri != null && !uriFilters.isEmpty()) {
            String scheme = overrideUri.getScheme();
            String host = overrideUri.getHost();
            String path = overrideUri.getPath();
            for (UriFilter filter : uriFilters) {
                // Short-circuit order: host is checked only after the scheme passes, path only
                // after the host passes.
                if (
                        filter.schemeFilter(scheme) &&
                                filter.hostFilter(host) &&
                                filter.pathFilter(path) &&
                                filter.queryFilter(overrideUri)) {
                    return true;
                }
            }
        }
        // With componentFilters empty, an explicit component still yields false.
        ComponentName component = intent.getComponent();
        if (component != null && !componentFilters.isEmpty()) {
            String pkg = component.getPackageName();
            String cls = component.getClassName();
            for (ComponentFilter filter : componentFilters) {
                if (filter.packageNameFilter(pkg) && filter.classNameFilter(cls)) {
                    return true;
                }
            }
        }
        return false;
    }
}
