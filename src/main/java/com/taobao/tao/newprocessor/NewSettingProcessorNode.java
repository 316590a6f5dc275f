/*
 * Accepts a navigation Intent whose data URI names one of two fixed locations under scheme https,
 * http or taobao. The first is host m.taobao.com with path /go/mytaobao/settings or
 * /go/mytaobaocommonsettings; the second is host tb.cn with path /x/sz/. filter reads the URI
 * through the inherited getUriCompat and tries the two UriFilter entries in filters in order,
 * returning true at the first whose scheme, host, path and query checks all pass. Both key lists
 * are empty, so the query check never rejects. If the URI pass fails, the explicit component is
 * tried against componentFilters, which starts empty.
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

public class NewSettingProcessorNode extends ProcessorNode {

    public final List<UriFilter> filters = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                // Empty, so queryFilter returns true at its first check for every URI, opaque ones
                // included.
                public List<String> queryKeys = new ArrayList<String>() {};

                @Override
                public boolean schemeFilter(String scheme) {
                    // A missing scheme, as on a relative URI, is let through, leaving the host and
                    // path checks to decide.
                    if (scheme == null) {
                        return true;
                    }
                    // String.equals is exact, so only these three strings pass.
                    return scheme.equals("https") || scheme.equals("http") || scheme.equals("taobao");
                }

                @Override
                public boolean hostFilter(String host) {
                    // A null host, as on a URI with no authority part, passes this check instead
                    // of failing it.
                    if (host == null) {
                        return true;
                    }
                    return host.equals("m.taobao.com");
                }

                @Override
                public boolean pathFilter(String path) {
                    if (path == null) {
                        return true;
                    }
                    // Whole-path equality, not a prefix test: /go/mytaobao/settings/ with a
                    // trailing slash, or any further segment, fails.
                    return path.equals("/go/mytaobao/settings") || path.equals("/go/mytaobaocommonsettings");
                }

                @Override
                public boolean queryFilter(Uri uri) {
                    if (queryKeys.size() == 0) {
                        return true;
                    }
                    if (uri.isOpaque()) {
                        return false;
                    }
                    for (final String key : queryKeys) {
                        if (uri.getQueryParameter(key) != null) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            add(new UriFilter() {
                public List<String> queryKeys = new ArrayList<String>() {};

                @Override
                public boolean schemeFilter(String scheme) {
                    if (scheme == null) {
                        return true;
                    }
                    // Same three accepted schemes as the first filter, with null again allowed
                    // through.
                    return scheme.equals("https") || scheme.equals("http") || scheme.equals("taobao");
                }

                @Override
                public boolean hostFilter(String host) {
                    if (host == null) {
                        return true;
                    }
                    return host.equals("tb.cn");
                }

                @Override
                public boolean pathFilter(String path) {
                    if (path == null) {
                        return true;
                    }
                    // The trailing slash is required; /x/sz fails this comparison.
                    return path.equals("/x/sz/");
                }

                @Override
                public boolean queryFilter(Uri uri) {
                    if (queryKeys.size() == 0) {
                        return true;
                    }
                    if (uri.isOpaque()) {
                        return false;
                    }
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

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};

    public NewSettingProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !filters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter uriFilter : filters) {
                // Entries are tried in list order. A URI whose host fails the first filter still
                // reaches the second, and the first full match returns true.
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
        // Neither settings location nor any component filter matched.
        return false;
    }
}
