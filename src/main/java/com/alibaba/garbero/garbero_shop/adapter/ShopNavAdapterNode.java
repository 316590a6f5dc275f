/*
 * Decides whether a navigation Intent is handled by this node. filter matches the Intent's data
 * uri against four UriFilters in list order, then its explicit component against componentFilters,
 * which is empty, and returns true on the first full match. The filters accept a host containing
 * ".shop.example", any uri with a _talrenor_appid query parameter, and two exact page paths on
 * host m.shop.example. A null host passes every host check, so a uri without a host matches the
 * first filter outright.
 */
package com.alibaba.garbero.garbero_shop.adapter;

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

public class ShopNavAdapterNode extends ProcessorNode {

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {

            // Empty, so queryFilter accepts all uris and only the host test decides.
            public List<String> queryNames = new ArrayList<String>() {{
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                // A uri with no host, e.g. an opaque one, passes here and therefore matches this
                // whole filter.
                if (host == null) {
                    return true;
                }
                // This is a substring test, not a suffix test. m.shop.example passes, and so does
                // a.shop.example.other, since ".shop.example" may appear anywhere in the host.
                return host.contains(".shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                return true;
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
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Matches any uri carrying _talrenor_appid regardless of scheme, host or path. Only
        // presence is tested, so an empty value matches too.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {{
                add("_talrenor_appid");
            }};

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
                if (queryNames.size() == 0) {
                    return true;
                }
                // getQueryParameter throws on opaque uris, so they are rejected before the loop.
                if (uri.isOpaque()) {
                    return false;
                }
                for (String name : queryNames) {
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Matches exactly host m.shop.example with path /app/shop-conainer/videofullpage.html.
        // Both equals checks are case-sensitive.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {{
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                return host.equals("m.shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                }
                return path.equals("/app/shop-conainer/videofullpage.html");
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
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Same as the previous filter but for /app/shop-conainer/contentlistpage.html. The path
        // must match exactly, so a trailing slash or an extra segment fails.
        add(new UriFilter() {
            public List<String> queryNames = new ArrayList<String>() {{
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                return host.equals("m.shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return true;
                }
                return path.equals("/app/shop-conainer/contentlistpage.html");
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
                    String value = uri.getQueryParameter(name);
                    if (value != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }};

    /**
     * A double-brace initializer with no entries, so the component loop in filter never runs.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{

    }};

    public ShopNavAdapterNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        if (uri != null && !uriFilters.isEmpty()) {
            // Only a non-null uri is tested. Its scheme, host and path are read once and reused by
            // all four filters.
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter filter : uriFilters) {
                if (filter.schemeFilter(scheme) && filter.hostFilter(host) && filter.pathFilter(path)
                    && filter.queryFilter(uri)) {
                    return true;
                }
            }
        }
        // Reached when the uri is null or matched no filter.
        ComponentName componentName = intent.getComponent();
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter filter : componentFilters) {
                if (filter.packageNameFilter(packageName) && filter.classNameFilter(className)) {
                    return true;
                }
            }
        }
        // An Intent with neither a matching uri nor a component ends here as false.
        return false;
    }
}
