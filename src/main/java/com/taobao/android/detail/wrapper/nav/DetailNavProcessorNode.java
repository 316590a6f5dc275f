/*
 * Claims navigation intents for item detail pages. filter() tests the intent's data URI against
 * four host and path patterns that accept only http, https or no scheme, then tests its component
 * against a component list. Each UriFilter must pass scheme, host, path and query checks in that
 * order, and the first full match returns true. The node also answers true to
 * addSchemaWhenDeficiency.
 */
package com.taobao.android.detail.wrapper.nav;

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

public class DetailNavProcessorNode extends ProcessorNode {
    public DetailNavProcessorNode(ProcessorContext mContext) {
        super(mContext);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());

        if (uri != null && !urlFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            // Filters are tried in list order, and && short-circuits the four checks, so a filter
            // stops at its first failing check and the first filter passing all four wins.
            for (UriFilter uriFilter : urlFilters) {
                if (uriFilter.schemeFilter(scheme) &&
                        uriFilter.hostFilter(host) &&
                        uriFilter.pathFilter(path) &&
                        uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        // componentFilters is empty, so this branch never returns true and a URI that matched
        // nothing falls through to false.
        ComponentName componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();

            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) &&
                        componentFilter.classNameFilter(className)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This node answers true to the base-class hook, with no condition.
     */
    @Override
    public boolean addSchemaWhenDeficiency() {
        return true;
    }

    /**
     * Declared below filter(), but Java runs all instance field initializers right after
     * super(mContext), so the list is already filled whenever filter() is called on a constructed
     * node.
     */
    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // Empty, so queryFilter returns true at its first check; the opacity test and key loop
            // are never reached for this filter.
            public List<String> queryKeys = new ArrayList<String>() {};

            @Override
            public boolean schemeFilter(String scheme) {
                // Scheme comparison is exact and lower-case, so "HTTPS" or a custom scheme fails,
                // while a null scheme, as in a bare path, passes.
                return scheme == null || scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                return host == null || host.equals("h5.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                // A null path passes here as well, so in these filters every part missing from the
                // URI counts as a match.
                return path == null || path.equals("/awp/core/detail.htm") || path.equals("/awp/core/detail/inside.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) {
                    return true;
                }

                if (uri.isOpaque()) {
                    return false;
                }

                for (String key : queryKeys) {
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
                return scheme == null || scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                return host == null || host.equals("item.taobao.com") || host.equals("item.tmall.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return path == null || path.equals("/item.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) {
                    return true;
                }

                if (uri.isOpaque()) {
                    return false;
                }

                for (String key : queryKeys) {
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
                return scheme == null || scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                return host == null || host.equals("detail.m.tmall.com") || host.equals("detail.tmall.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return path == null || path.equals("/item.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) {
                    return true;
                }

                if (uri.isOpaque()) {
                    return false;
                }

                for (String key : queryKeys) {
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
                return scheme == null || scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                return host == null || host.equals("a.m.taobao.com") || host.equals("a.m.tmall.com");
            }

            @Override
            public boolean pathFilter(String path) {
                // Prefix match: "/i" accepts "/i123.htm" but also any longer path beginning with
                // those two characters, such as "/index".
                return path == null || path.startsWith("/i");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) {
                    return true;
                }

                if (uri.isOpaque()) {
                    return false;
                }

                for (String key : queryKeys) {
                    if (uri.getQueryParameter(key) != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }};

    /**
     * Left empty, so matching for this node relies on urlFilters alone.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};
}
