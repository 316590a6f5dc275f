package com.taobao.search.searchdoor;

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

public class CouponSRPNavPreProcessorNode extends ProcessorNode {
    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>(){{
        add(new UriFilter() {
            // Empty list: queryFilter returns true for every URI.
            public List<String> queryKeys = new ArrayList<String>(){{

            }};

            @Override
            public boolean schemeFilter(String scheme) {
                // A null scheme passes; otherwise the match against the three schemes is exact and
                // case-sensitive.
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("http") || scheme.equals("shopapp");
            }

            @Override
            public boolean hostFilter(String host) {
                return true;
            }

            @Override
            public boolean pathFilter(String path) {
                // A null path passes; otherwise equality is exact, so /coudan/search_product.htm/
                // with a trailing slash fails.
                if (path == null) return true;
                return path.equals("/coudan/search_product.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) return true;
                // getQueryParameter throws on opaque URIs, hence the early false; not reached
                // while no keys are listed.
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

    public CouponSRPNavPreProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        // Both a non-null URI and at least one filter are required before the parts are read.
        Uri overrideUri = getUriCompat(intent.getData());
        if (overrideUri != null && !uriFilters.isEmpty()) {
            String scheme = overrideUri.getScheme();
            String host = overrideUri.getHost();
            String path = overrideUri.getPath();
            for (UriFilter filter : uriFilters) {
                // Every test must pass for one filter; the first such filter returns true.
                if (
                        filter.schemeFilter(scheme) &&
                        filter.hostFilter(host) &&
                        filter.pathFilter(path) &&
                        filter.queryFilter(overrideUri)) {
                    return true;
                }
            }
        }
        // An intent with no explicit component skips this branch; with the empty list it never
        // matches anyway.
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
