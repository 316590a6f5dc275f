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

public class MultipleSearchDoorNavProcessorNode extends ProcessorNode {
    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>(){{
        add(new UriFilter() {
            // launchMode is the only key, so its presence alone decides the query test.
            public List<String> queryKeys = new ArrayList<String>(){{
                add("launchMode");
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                // A null host passes; otherwise the comparison is exact and case-sensitive.
                if (host == null) return true;
                return host.equals("s.m.shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                // A null path passes; /h5entry/ or /h5entry/x fails, as equality is exact.
                if (path == null) return true;
                return path.equals("/h5entry");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) return true;
                // Refuses opaque URIs, on which getQueryParameter throws.
                if (uri.isOpaque()) return false;
                for (String key : queryKeys) {
                    // Only null is rejected, so launchMode counts whatever value it carries.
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

    public MultipleSearchDoorNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        // A null URI skips the URI tests, leaving only the component branch.
        Uri overrideUri = getUriCompat(intent.getData());
        if (overrideUri != null && !uriFilters.isEmpty()) {
            String scheme = overrideUri.getScheme();
            String host = overrideUri.getHost();
            String path = overrideUri.getPath();
            for (UriFilter filter : uriFilters) {
                // Query is tested last, so launchMode is looked up only for the right host and
                // path.
                if (
                        filter.schemeFilter(scheme) &&
                        filter.hostFilter(host) &&
                        filter.pathFilter(path) &&
                        filter.queryFilter(overrideUri)) {
                    return true;
                }
            }
        }
        // Needs an explicit component and a non-empty list; the empty list declared above means
        // false.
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
