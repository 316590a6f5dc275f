/*
 * Matches navigation intents whose data URI points at one fixed publish page, falling back to
 * component filters, of which there are none as constructed. The URI filter requires an http or
 * https scheme, one exact host and the exact path /ask-everyone/publish.htm, while any query is
 * accepted because the key list is empty. Each URI part that is null passes its own check, so only
 * parts that are present are compared. filter returns true on the first filter whose every check
 * passes.
 */
package com.taobao.ask.nav;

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

public class AskPublishNavProcessorNode extends ProcessorNode {

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {

            // No keys, so the query never affects the result.
            public List<String> queryKeys = new ArrayList<String>() {};

            @Override
            public boolean schemeFilter(String scheme) {
                // A URI without a scheme, such as a relative one, passes this check.
                if (scheme == null)
                    return true;
                return scheme.equals("https") || scheme.equals("http");
            }

            @Override
            public boolean hostFilter(String host) {
                // A missing host, as in an opaque URI, is treated as a pass.
                if (host == null)
                    return true;
                return host.equals("h5.m.shop.example");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null)
                    return true;
                // Exact path match, so a trailing slash or extra segment fails:
                // /ask-everyone/publish.htm/ does not match.
                return path.equals("/ask-everyone/publish.htm");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // Empty key list means the query is unconstrained.
                if (this.queryKeys.size() == 0)
                    return true;
                // Opaque URIs cannot be queried; getQueryParameter would throw on them.
                if (uri.isOpaque())
                    return false;
                // The URI passes if any listed key is present, even with an empty value.
                for (String key : queryKeys) {
                    String value = uri.getQueryParameter(key);
                    if (value != null)
                        return true;
                }
                return false;
            }
        });
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};
    public AskPublishNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        // The inherited getUriCompat gives the URI; null skips the URI filters.
        Uri uri = getUriCompat(intent.getData());

        if (uri != null && !uriFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // For https on the fixed host with path /ask-everyone/publish.htm?id=1, all four
            // checks pass and the method returns true; with path /ask-everyone/list.htm pathFilter
            // fails and the loop moves on.
            for (UriFilter uriFilter : uriFilters) {
                if (!uriFilter.schemeFilter(scheme))
                    continue;
                if (!uriFilter.hostFilter(host))
                    continue;
                if (!uriFilter.pathFilter(path))
                    continue;
                if (!uriFilter.queryFilter(uri))
                    continue;
                return true;
            }
        }

        // Tried when the URI did not match; the list is empty as built.
        ComponentName cn = intent.getComponent();
        if (cn != null && !componentFilters.isEmpty()) {
            String packageName = cn.getPackageName();
            String className = cn.getClassName();

            for (ComponentFilter componentFilter : componentFilters) {
                if (!componentFilter.packageNameFilter(packageName))
                    continue;
                if (!componentFilter.classNameFilter(className))
                    continue;
                return true;
            }
        }
        // Neither the URI nor the component matched.
        return false;
    }


}
