/*
 * Accepts a navigation Intent whose data URI carries at least one of sixteen listed query keys.
 * filter obtains the URI through the inherited getUriCompat and hands scheme, host and path to
 * each UriFilter in filters. All three checks return true, so acceptance rests entirely on whether
 * any listed key appears in the query. If no URI filter matches, the Intent's explicit component
 * is tested against componentFilters, which starts with no entries.
 */
package com.taobao.tao.newprocessor;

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

public class NewNavMunionAdProcessorNode extends ProcessorNode {

    public final List<UriFilter> filters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                // Any single key from this list is enough. Example: a hierarchical URI whose only
                // query is ?type=1 matches through "type" even though none of the other fifteen
                // keys are present.
                public List<String> queryKeys = new ArrayList<String>() {
                    {
                        add("e");
                        add("type");
                        add("tkFlag");
                        add("tk_cps_ut");
                        add("_cps9");
                        add("eurl");
                        add("etype");
                        add("eadt");
                        add("clickid");
                        add("ali_trackid");
                        add("acttype");
                        add("o2o");
                        add("epid");
                        add("eads");
                        add("tk_cps_param");
                        add("o2oclickid");
                    }
                };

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
                    // An empty key list would accept every URI.
                    if (queryKeys.size() == 0) {
                        return true;
                    }
                    // Android's Uri.getQueryParameter throws UnsupportedOperationException on
                    // opaque URIs, so they are rejected here before any key lookup.
                    if (uri.isOpaque()) {
                        return false;
                    }
                    // Keys are tried in list order and the first one found ends the loop with
                    // true. A URI with both e and clickid stops at e, and the result is the same
                    // either way.
                    for (final String key : queryKeys) {
                        if (uri.getQueryParameter(key) != null) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    };

    /**
     * Empty as declared, so the component pass in filter has nothing to test until entries are
     * added.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};

    public NewNavMunionAdProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // A null URI or an empty filter list sends control straight to the component pass.
        if (uri != null && !filters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter uriFilter : filters) {
                // Short-circuit && means queryFilter only runs after scheme, host and path pass;
                // the first filter that passes all four returns true.
                if (uriFilter.schemeFilter(scheme) && uriFilter.hostFilter(host) && uriFilter.pathFilter(path) && uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName  componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) {
                    return true;
                }
            }
        }
        // No URI filter and no component filter matched.
        return false;
    }
}
