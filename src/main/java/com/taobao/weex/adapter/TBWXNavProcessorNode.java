/*
 * Decides whether a navigation Intent is claimed by this node. filter converts the Intent's data
 * with getUriCompat and tries each entry of uriFilterItems in order; an entry matches only when
 * its scheme, host, path and query checks all pass. It then tries componentFilterItems against the
 * Intent's component. The first URI entry accepts any non-opaque URI that carries one of four
 * query keys, and the second accepts a URI whose path contains a fixed text. The component list is
 * empty, so the answer rests on the URI alone.
 */
package com.taobao.weex.adapter;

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

public class TBWXNavProcessorNode extends ProcessorNode {

    /**
     * filter returns on the first entry that fully matches, so adding an entry can only widen what
     * is accepted.
     */
    public final List<UriFilter> uriFilterItems = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                public List<String> queryFilters = new ArrayList<String>() {
                    {
                        add("wh_weex");
                        add("_wx_tpl");
                        add("_wx_devtool");
                        add("_wx_f_");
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
                    // Android's Uri.getQueryParameter throws UnsupportedOperationException on an
                    // opaque URI such as "mailto:a", so such a URI is turned away before the loop.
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
                // This list is empty, so queryFilter below always returns true and this entry is
                // decided by its path alone.
                public List<String> queryFilters = new ArrayList<String>() {};

                @Override
                public boolean schemeFilter(String scheme) {
                    return true;
                }

                @Override
                public boolean pathFilter(String path) {
                    // A URI without a path is rejected by this check.
                    if (path == null) {
                        return false;
                    }
                    // This is a plain substring test, so the text may appear anywhere in the path,
                    // and the match is case-sensitive.
                    return path.contains("h5.m.market.example/weex/viewpage.htm");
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

    public TBWXNavProcessorNode(ProcessorContext context) {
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
                // && short-circuits from left to right, so queryFilter runs only after the scheme,
                // host and path checks have passed.
                if (item.schemeFilter(scheme) && item.hostFilter(host) && item.pathFilter(path) && item.queryFilter(data)) {
                    return true;
                }
            }
        }
        ComponentName componentName = intent.getComponent();
        // componentFilterItems is empty, so this branch is skipped, and an Intent without a
        // matching URI ends at false.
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
