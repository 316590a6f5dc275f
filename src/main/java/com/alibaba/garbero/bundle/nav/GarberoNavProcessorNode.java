/*
 * Decides whether a navigation Intent belongs to this node by matching its data uri against three
 * UriFilters in list order, then its explicit component against componentFilters, which is empty.
 * A uri matches when its host is exactly openMiniAppIdeDebugInfo or miniAppIDEDebug, or when it
 * carries a _talrenor_appid or _wml_code query parameter, with any scheme and path. filter returns
 * true on the first filter whose scheme, host, path and query checks all pass, and false
 * otherwise.
 */
package com.alibaba.garbero.bundle.nav;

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

public class GarberoNavProcessorNode extends ProcessorNode {

    public GarberoNavProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    /**
     * Every match returns the same true, so list order only decides which filter is checked first,
     * never the result.
     */
    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{

        // mini app IDE debug hosts
        add(new UriFilter() {
            // Empty, so this filter's queryFilter accepts every uri and only the host decides.
            public List<String> queryNames = new ArrayList<String>() {{

            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                // This is an exact, case-sensitive match.
                boolean ret = host != null && (host.equals("openMiniAppIdeDebugInfo") || host.equals("miniAppIDEDebug"));
                // A uri without a host, such as an opaque one, gives a null host and fails here.
                return ret;
            }

            @Override
            public boolean pathFilter(String path) {
                return true;
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryNames.size() == 0) {
                    return true;
                }
                if (uri.isOpaque()) {
                    return false;
                }
                for (String name : queryNames) {
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        return true;
                    }
                }
                return false;
            }
        });

        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {{
                add("_talrenor_appid");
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
                if (queryNames.size() == 0) {
                    return true;
                }
                // getQueryParameter throws on opaque uris, so those cannot match on _talrenor_appid.
                if (uri.isOpaque()) {
                    return false;
                }
                for (String name : queryNames) {
                    String value = uri.getQueryParameter(name);
                    // Presence alone matches, so ?_talrenor_appid= with an empty value still counts.
                    if (value != null) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Same shape as the filter above but keyed on _wml_code. A uri carrying both parameters is
        // already matched by the earlier filter.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {{
                add("_wml_code");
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
                if (queryNames.size() == 0) {
                    return true;
                }
                // Opaque uris have no readable query, so they never match on _wml_code.
                if (uri.isOpaque()) {
                    return false;
                }
                for (String name : queryNames) {
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }};

    /**
     * Empty, so the component loop in filter never runs and component-only Intents are not
     * matched.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !uriFilters.isEmpty()) {
            // Scheme, host and path are read once here and shared across all three filters.
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter filter : uriFilters) {
                // && short-circuits, so queryFilter is called only when the host has already
                // passed. For the first filter, a null host stops evaluation before queryFilter.
                if (filter.schemeFilter(scheme) && filter.hostFilter(host) && filter.pathFilter(path) && filter.queryFilter(uri)) {
                    return true;
                }
            }
        }
        // Reached when there is no uri or no uri filter matched.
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
