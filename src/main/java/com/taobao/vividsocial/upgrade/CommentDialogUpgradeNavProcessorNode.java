/*
 * Tells the navigation framework whether an Intent opens the comment pop-up list. filter matches
 * the Intent's data Uri against the single UriFilter in urlFilters and falls back to
 * componentFilters. It returns true on the first match and false otherwise.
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
 * 进入评论弹框
 *
 */

public class CommentDialogUpgradeNavProcessorNode extends ProcessorNode {
    /**
     * One filter, accepting a single host and a single path.
     */
    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // With no query keys, queryFilter returns true at its first check.
            public List<String> queryKeys = new ArrayList<String>() {};

            @Override
            public boolean schemeFilter(String scheme) {
                // A null part passes its check, so a Uri without a scheme is not rejected here.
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
                // Exact, case-sensitive host comparison; subdomains or other hosts fail.
                return host.equals("h5.m.shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                }

                return path.equals("/comment/poplist.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0 ) {
                    return true;
                }

                // Guards getQueryParameter, which throws on opaque Uris.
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
     * Empty, so the component check in filter is skipped.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};

    public CommentDialogUpgradeNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !urlFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // Checks run in the order scheme, host, path, query and stop at the first failure.
            for (UriFilter uriFilter : urlFilters) {
                if (uriFilter.schemeFilter(scheme)
                        && uriFilter.hostFilter(host)
                        && uriFilter.pathFilter(path)
                        && uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName componentName = intent.getComponent();
        // A match needs both the package name and the class name to pass one ComponentFilter.
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
