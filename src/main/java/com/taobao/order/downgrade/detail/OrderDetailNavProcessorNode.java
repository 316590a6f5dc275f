/*
 * Decides whether a navigation Intent belongs to this node by matching its data URI against a
 * fixed set of order-detail page addresses. filter gets the URI through getUriCompat and splits it
 * into scheme, host and path. It then tries each UriFilter in urlFilters in turn and accepts on
 * the first one whose scheme, host, path and query checks all pass. Only when no URI filter
 * accepts does it look at the Intent's explicit component, using componentFilters. Both lists are
 * built once per instance in field initializers, and filter only reads them.
 */
package com.taobao.order.downgrade.detail;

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

public class OrderDetailNavProcessorNode extends ProcessorNode {
    public OrderDetailNavProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    // An intent is handled here when its data URI matches any of these filters; a null part matches anything.
    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // Query names of which the URI must carry at least one. The list is left empty, so
            // queryFilter below accepts every URI without reading its query.
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                // A relative URI such as "/order_detail" has a null scheme and a null host. It is
                // therefore judged on its path alone and passes this entry.
                if (scheme == null) return true;
                // String.equals is case-sensitive, so a scheme written as "HTTPS" does not match.
                return scheme.equals("https") || scheme.equals("taobao");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("go");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/order_detail");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // An empty name list means there is no query requirement. This return comes before
                // the opaque check, so opaque URIs pass as well.
                if (queryNames.size() == 0) {
                    return true;
                }

                // Uri.getQueryParameter throws UnsupportedOperationException on an opaque URI such
                // as "mailto:x", so such URIs are rejected before the loop reaches that call.
                if (uri.isOpaque()) {
                    return false;
                }

                // One present name is enough. A parameter written as "?name=" still counts,
                // because only a null result means the parameter is absent.
                for (String name : queryNames) {
                    if (uri.getQueryParameter(name) != null) {
                        return true;
                    }
                }

                return false;
            }
        });

        // Unlike the first entry, this one also accepts plain http.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("taobao") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("tm.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/order/order_detail.htm");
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
                    if (uri.getQueryParameter(name) != null) {
                        return true;
                    }
                }

                return false;
            }
        });

        // Accepts https or the custom scheme only, so an http link to this host and path falls
        // through to the later entries.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("taobao");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("h5.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/awp/mtb/odetail.htm");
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
                    if (uri.getQueryParameter(name) != null) {
                        return true;
                    }
                }

                return false;
            }
        });

        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("taobao") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("trade.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/trade/detail/trade_item_detail.htm");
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
                    if (uri.getQueryParameter(name) != null) {
                        return true;
                    }
                }

                return false;
            }
        });

        // This entry and the next share the path "/mlapp/odetail.html" and differ only in host, so
        // that page is matched on either host.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("taobao") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("h5.wapa.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/mlapp/odetail.html");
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
                    if (uri.getQueryParameter(name) != null) {
                        return true;
                    }
                }

                return false;
            }
        });

        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("taobao") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("h5.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/mlapp/odetail.html");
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
                    if (uri.getQueryParameter(name) != null) {
                        return true;
                    }
                }

                return false;
            }
        });
    }};

    /**
     * Empty as initialized, so the component branch of filter finds no match and the URI filters
     * alone decide the result.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{

    }};

    /**
     * Returns true when some URI filter or component filter accepts the intent. URI checks run
     * first, and the first filter that accepts ends the search.
     */
    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        // When this URI is null, the whole URI block is skipped and only the component is
        // consulted.
        Uri uri = getUriCompat(intent.getData());
        if (uri != null) {
            if (!urlFilters.isEmpty()) {
                // Scheme, host and path are read once and shared by every filter in the loop. Only
                // queryFilter receives the whole Uri.
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                for (UriFilter filter : urlFilters) {
                    // The && chain stops at the first failing check, so queryFilter runs only
                    // after scheme, host and path have all matched.
                    if (filter.schemeFilter(scheme) && filter.hostFilter(host) && filter.pathFilter(path) && filter.queryFilter(uri)) {
                        return true;
                    }
                }
            }
        }

        // Reached when the URI is null or no URI filter accepted it. An intent without an explicit
        // component skips this part.
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            if (!componentFilters.isEmpty()) {
                String packageName = componentName.getPackageName();
                String className = componentName.getClassName();
                for (ComponentFilter filter : componentFilters) {
                    if (filter.packageNameFilter(packageName) && filter.classNameFilter(className)) {
                        return true;
                    }
                }
            }
        }

        // Neither a URI filter nor a component filter accepted the intent.
        return false;
    }
}
