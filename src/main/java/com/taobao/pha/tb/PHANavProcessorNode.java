package com.taobao.pha.tb;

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

public class PHANavProcessorNode extends ProcessorNode {
    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>(){{
        add(new UriFilter() {
            // Any one key is enough; list order only decides which key is looked up first.
            public List<String> queryKeys = new ArrayList<String>(){{
                add("pha");
                add("wh_hckj");
                add("__pha_container__");
                add("pha_manifest");
            }};

            @Override
            public boolean schemeFilter(String scheme) {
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
                if (queryKeys.size() == 0) return true;
                // getQueryParameter throws on opaque URIs, so those fail here; mailto:x?pha=1
                // returns false.
                if (uri.isOpaque()) return false;
                for (String key : queryKeys) {
                    // Only null means absent, so the key counts whatever value it carries.
                    if (uri.getQueryParameter(key) != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }};
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};

    public PHANavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri overrideUri = getUriCompat(intent.getData());
        // A null URI or an empty filter list skips the URI test entirely.
        if (overrideUri != null && !uriFilters.isEmpty()) {
            String scheme = overrideUri.getScheme();
            String host = overrideUri.getHost();
            String path = overrideUri.getPath();
            for (UriFilter filter : uriFilters) {
                // Short-circuit &&: queryFilter, the only test here that can fail, runs last and
                // receives the whole Uri.
                if (
                        filter.schemeFilter(scheme) &&
                        filter.hostFilter(host) &&
                        filter.pathFilter(path) &&
                        filter.queryFilter(overrideUri)) {
                    return true;
                }
            }
        }
        ComponentName component = intent.getComponent();
        // An intent without an explicit component falls through to false, as does the empty list.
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
