/*
 * Decides whether a navigation Intent should be handled as a trip to the comment detail page.
 * filter reads the Intent's data Uri through getUriCompat and tries each UriFilter in urlFilters
 * in order. A filter matches only when its scheme, host, path and query checks all pass. If no Uri
 * filter matches, filter tests the Intent's component against componentFilters, and it returns
 * false when nothing matches.
 */
package com.taobao.vividsocial.upgrade;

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

/**
 * 进入评价详情页
 *
 */
public class CommentDetailUpgradeNavProcessorNode extends ProcessorNode {

    /**
     * Double-brace initialization: an anonymous ArrayList subclass whose instance initializer adds
     * the two filters, so each node gets its own list holding them in this order.
     */
    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // Empty, so queryFilter below accepts any Uri without reading its query.
            public List<String> queryKeys = new ArrayList<String>() {};

            @Override
            public boolean schemeFilter(String scheme) {
                // A missing scheme counts as a match, so a scheme-less Uri is judged by host and
                // path alone.
                if (scheme == null) {
                    return true;
                }
                // String.equals is case-sensitive, so "https" passes and "HTTPS" fails.
                return scheme.equals("https") || scheme.equals("http") || scheme.equals("shopapp");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                return host.equals("h5.m.shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                }

                return path.equals("/comment/comment_detail.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0 ) {
                    return true;
                }

                // getQueryParameter throws on opaque Uris, so they are rejected before the loop.
                if (uri.isOpaque()) {
                    return false;
                }

                // One listed key being present is enough.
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
                if (scheme == null) {
                    return true;
                }
                return scheme.equals("https") || scheme.equals("http") || scheme.equals("shopapp");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }

                // This second filter accepts two hosts and matches the other detail path.
                return host.equals("h5.m.shop.example") || host.equals("wapp.m.shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                }

                return path.equals("/comment/detail.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0 ) {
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
     * While this list is empty, the component branch of filter is skipped.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};

    public CommentDetailUpgradeNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        // A null Uri skips straight to the component check.
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !urlFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter uriFilter : urlFilters) {
                // && short-circuits, so queryFilter runs only after scheme, host and path all
                // match, and the first filter that passes ends the loop.
                if (uriFilter.schemeFilter(scheme)
                        && uriFilter.hostFilter(host)
                        && uriFilter.pathFilter(path)
                        && uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                // Package name and class name must both pass the same ComponentFilter.
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) {
                    return true;
                }
            }
        }
        return false;
    }

}
