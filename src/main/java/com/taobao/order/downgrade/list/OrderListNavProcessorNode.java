/*
 * Decides whether a navigation Intent belongs to this node by matching its data URI against a
 * fixed set of order-list and order-search page addresses. filter obtains the URI via getUriCompat
 * and reads its scheme, host and path once. It then walks urlFilters in order, returning true as
 * soon as one entry passes its scheme, host, path and query checks. If no URI entry accepts, or
 * the URI is null, it falls back to the Intent's explicit component and componentFilters. Both
 * lists are filled by field initializers when the node is constructed, and filter only reads them.
 */
package com.taobao.order.downgrade.list;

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

public class OrderListNavProcessorNode extends ProcessorNode {
    public OrderListNavProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    // An intent is handled here when its data URI matches any of these filters; a null part matches anything.
    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // Names of query parameters of which at least one must be present. The list is empty,
            // so queryFilter accepts any URI for this entry.
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                // A null scheme counts as a match. A URI with no scheme is therefore judged only
                // on host and path.
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("trade.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/trade/itemlist/list_bought_items.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // With no names to look for, this returns true before the opaque check, so even an
                // opaque URI passes the query step.
                if (queryNames.size() == 0) {
                    return true;
                }

                // Uri.getQueryParameter throws UnsupportedOperationException on an opaque URI such
                // as "mailto:x". Returning false here keeps the loop from making that call.
                if (uri.isOpaque()) {
                    return false;
                }

                // Any one listed name is enough. A parameter given as "?name=" returns an empty
                // string, not null, so it still counts as present.
                for (String name : queryNames) {
                    if (uri.getQueryParameter(name) != null) {
                        return true;
                    }
                }

                return false;
            }
        });
        // Accepts https, http and the custom scheme, with the path "/orderlist.htm" on this
        // entry's host.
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
                return host.equals("taobao.trade.order");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/orderlist.htm");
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
        // Accepts https or http only, with path "/list.htm". Paths are compared exactly and
        // case-sensitively, so "/list.htm/" or "/LIST.htm" is rejected.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("tm.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/list.htm");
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
                // Same null-passes rule as the other entries, written with braces.
                if (scheme == null) {
                    return true;
                }

                return scheme.equals("https") || scheme.equals("taobao");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }

                return host.equals("go");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                }

                return path.equals("/my_orders");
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
        // Accepts https or http only, so a custom-scheme link to this page is not accepted by this
        // entry.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("h5.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/awp/mtb/olist.htm");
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
        // This entry and the next share the path "/mlapp/olist.html" and all three schemes, and
        // differ only in host.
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
                return path.equals("/mlapp/olist.html");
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
                return host.equals("h5.wapa.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/mlapp/olist.html");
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
        // Accepts https or http only. The host must be equal exactly, so a host with any subdomain
        // prefix in front does not pass this entry.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {
                {

                }
            };

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) return true;
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) return true;
                return host.equals("taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) return true;
                return path.equals("/order_search_result.htm");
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
     * Empty as initialized, so the component branch of filter finds no match and the URI entries
     * alone decide the result.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{

    }};

    /**
     * Returns true when a URI entry or component entry accepts the intent. URI checks run first,
     * and the first entry that accepts ends the search.
     */
    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        // A null URI skips every URI entry and leaves only the component check.
        Uri uri = getUriCompat(intent.getData());
        if (uri != null) {
            if (!urlFilters.isEmpty()) {
                // These three parts are read once and handed to every entry. The whole Uri goes
                // only to queryFilter.
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                // Entries are tried in list order. Since filter returns only true or false,
                // reordering them changes which entry matches first but not the result.
                for (UriFilter filter : urlFilters) {
                    // The && chain stops at the first failing check, so queryFilter runs only
                    // after scheme, host and path all match.
                    if (filter.schemeFilter(scheme) && filter.hostFilter(host) && filter.pathFilter(path) && filter.queryFilter(uri)) {
                        return true;
                    }
                }
            }
        }

        // Reached when the URI is null or no URI entry accepted it. An intent without an explicit
        // component skips this part.
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            if (!componentFilters.isEmpty()) {
                String packageName = componentName.getPackageName();
                String className = componentName.getClassName();
                for (ComponentFilter filter : componentFilters) {
                    // A component entry must accept both the package name and the class name.
                    if (filter.packageNameFilter(packageName) && filter.classNameFilter(className)) {
                        return true;
                    }
                }
            }
        }

        // No URI entry and no component entry accepted the intent.
        return false;
    }
}
