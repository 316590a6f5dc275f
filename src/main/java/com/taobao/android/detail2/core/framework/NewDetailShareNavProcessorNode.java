/*
 * Routes intents whose data URI is an http(s) link to one of two pages carrying a hybrid_nd query
 * parameter. Two UriFilter rules are tried in order: the item page /item.htm on item.taobao.com,
 * and a video full-page path on market.m.taobao.com or market.wapa.taobao.com. filter extracts
 * scheme, host and path once and returns true at the first rule whose four checks all pass. It
 * then falls back to component filters and returns false when nothing matches. Each rule treats a
 * missing scheme, host or path as a match, so only the parts that are present are compared.
 */
package com.taobao.android.detail2.core.framework;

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

public class NewDetailShareNavProcessorNode extends ProcessorNode {
    public NewDetailShareNavProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
                add("hybrid_nd");
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) {
                    return true;
                }
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                return host.equals("item.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                // A null path counts as a match, and the comparison is exact, so /item.htm/ or
                // /Item.htm fails.
                if (path == null) {
                    return true;
                }
                return path.equals("/item.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) {
                    return true;
                }

                if (uri.isOpaque()) {
                    return false;
                }

                // Any one key with a non-null value is enough; a key given as hybrid_nd= yields an
                // empty string, not null, and still passes.
                for (String queryKey : queryKeys) {
                    if (uri.getQueryParameter(queryKey) != null) {
                        return true;
                    }
                }

                return false;
            }
        });
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
                add("hybrid_nd");
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) {
                    return true;
                }
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                // Both hosts share the same path and query rule, and any other host, including
                // other taobao.com subdomains, fails this rule.
                return host.equals("market.m.taobao.com") || host.equals("market.wapa.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                }
                // Only this exact path passes; a path ending in /index instead of /index2 does not
                // match.
                return path.equals("/app/tb-source-app/video-fullpage/pages/index2");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) {
                    return true;
                }

                if (uri.isOpaque()) {
                    return false;
                }

                for (String queryKey : queryKeys) {
                    if (uri.getQueryParameter(queryKey) != null) {
                        return true;
                    }
                }

                return false;
            }
        });
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !uriFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            for (UriFilter uriFilter : uriFilters) {
                // The first matching rule wins, so for a link to item.taobao.com the first rule
                // returns true and the second is never consulted.
                if (uriFilter.schemeFilter(scheme) && uriFilter.hostFilter(host) && uriFilter.pathFilter(path) && uriFilter.queryFilter(uri)) {
                    return true;
                }
            }
        }

        ComponentName componentName = intent.getComponent();
        // componentFilters starts empty, so this branch is skipped unless entries are added to the
        // public list.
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
