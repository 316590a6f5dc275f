/*
 * Decides whether a navigation intent belongs to this node. It first tests the intent's data URI
 * against a fixed list of URL patterns, then tests its component against a list of component
 * patterns. Each UriFilter is an anonymous class with four checks (scheme, host, path, query), and
 * all four must pass. filter() extracts the URI parts once, asks each filter in list order and
 * answers true on the first full match. Both lists are built by field initializers when the node
 * is constructed, and this class never changes them afterwards.
 */
package com.taobao.allspark;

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
 * 逛逛页
 *
 */
public class GuangGuangNavProcessorNode extends ProcessorNode {

    /**
     * Built with double-brace initialization: an anonymous ArrayList subclass whose instance
     * initializer adds the patterns in order. An entry's position decides only which filter is
     * tried first, not the outcome, because any single full match returns true.
     */
    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // Empty here, which makes queryFilter pass every URI; adding a key would require that
            // key to be present in the query.
            public List<String> queryKeys = new ArrayList<String>() {{
                //可以限制一些只有在有特定的key的情况下才能进入逛逛页面
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                // Any scheme passes, including null, so http, https or a custom scheme all reach
                // the host check.
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                // A null host passes, so host-less URIs such as a bare path can still match on
                // path alone; otherwise the comparison is exact and case-sensitive.
                return host == null || host.equals("h5.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return path != null && (path.equals("/tnode/index.htm") || path.equals("/tnode/index.html"));
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // With no required keys every URI passes before the opacity check, so opaque URIs
                // are accepted too.
                if (queryKeys.size() == 0) {
                    return true;
                }

                // Uri.getQueryParameter throws UnsupportedOperationException on an opaque URI such
                // as mailto:x, so those are rejected before the loop.
                if (uri.isOpaque()) {
                    return false;
                }

                for (String key : queryKeys) {
                    // One present key is enough; a key given without a value yields an empty
                    // string, not null, and still counts.
                    if (uri.getQueryParameter(key) != null) {
                        return true;
                    }
                }
                return false;
            }
        });

        //短视频详情
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
                //可以限制一些只有在有特定的key的情况下才能进入逛逛页面
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                return host == null || host.equals("market.m.taobao.com") || host.equals("market.wapa.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                // Exact match against a single path, so a variant with ".html" appended or another
                // page under the same app prefix does not match.
                return path != null && path.equals("/app/tb-source-app/video-fullpage/pages/index2");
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

        //个人主页
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
                //可以限制一些只有在有特定的key的情况下才能进入逛逛页面
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                return host == null || host.equals("market.m.taobao.com") || host.equals("market.wapa.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return path != null && path.equals("/app/mtb/personal-homepage/pages/index/index.html");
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

        // Accepts one host and one exact path; as in the other filters, a null host is let through
        // but a null path is not.
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
                //可以限制一些只有在有特定的key的情况下才能进入逛逛页面
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                return host == null || host.equals("tesi.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return path != null && path.equals("/app/mtb/daren-page-esr/pages/index/index.html");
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

        //逛逛中间页
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
                //可以限制一些只有在有特定的key的情况下才能进入逛逛页面
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                // Either host passes, so this single filter matches the transfer path on both
                // hosts.
                return host == null || host.equals("web.wapa.taobao.com") || host.equals("web.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return path != null && path.equals("/app/mtb-guang/showcase/transfer");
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
            public List<String> queryKeys = new ArrayList<String>() {{
                //可以限制一些只有在有特定的key的情况下才能进入逛逛页面
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                // Any host passes here, so a URI on any domain, or with none, matches as long as
                // its path is exactly "/guangguang/index.htm".
                return true;
            }

            @Override
            public boolean pathFilter(String path) {
                return path != null && path.equals("/guangguang/index.htm");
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
            public List<String> queryKeys = new ArrayList<String>() {{
                //可以限制一些只有在有特定的key的情况下才能进入逛逛页面
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                // This filter and the next share the path "/app/tnode/web/index" and differ only
                // in host; together they accept that path on either host or with no host.
                return host == null || host.equals("web.wapa.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return path != null && path.equals("/app/tnode/web/index");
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
            public List<String> queryKeys = new ArrayList<String>() {{
                //可以限制一些只有在有特定的key的情况下才能进入逛逛页面
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                return host == null || host.equals("web.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                return path != null && path.equals("/app/tnode/web/index");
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
     * Empty anonymous subclass, so componentFilters.isEmpty() is true and filter() skips the
     * component loop; a match can then come only from urlFilters.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {};

    /**
     * Field initializers, including both filter lists, run right after super(mContext) returns and
     * before the rest of this constructor.
     */
    public GuangGuangNavProcessorNode(ProcessorContext mContext) {
        super(mContext);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        // The null check below covers a missing URI by skipping the URI filters and going on to
        // the component check.
        Uri uri = getUriCompat(intent.getData());

        // Scheme, host and path are read once here and shared by every filter rather than re-read
        // per filter; queryFilter gets the whole Uri because it needs parameter lookup.
        if (uri != null && !urlFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            for (UriFilter uriFilter : urlFilters) {
                // && short-circuits, so later checks run only while earlier ones pass; a filter
                // that fails on host never reaches pathFilter or queryFilter. The first filter
                // passing all four ends the search.
                if (uriFilter.schemeFilter(scheme) &&
                        uriFilter.hostFilter(host) &&
                        uriFilter.pathFilter(path) &&
                        uriFilter.queryFilter(uri)) {
                    return true;
                }
            }

        }

        // Reached when there is no URI or no URI filter matched; the intent's explicit component
        // gets a second chance here.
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

        // Neither a URI filter nor a component filter matched, so the node declines the intent.
        return false;
    }
}
