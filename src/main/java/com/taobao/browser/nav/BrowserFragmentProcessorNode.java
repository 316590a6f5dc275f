/*
 * Matches navigation intents whose URI path contains /wow/a/act and whose query carries the wh_pid
 * key, with any scheme and host allowed. The component filter list is created empty, so as built
 * the URI branch alone decides the result. filter checks scheme, host, path and query in order for
 * each URI filter and returns true on the first one that passes all of them.
 */
package com.taobao.browser.nav;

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

public class BrowserFragmentProcessorNode extends ProcessorNode {

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {

            // One required key; its presence with any value, even empty, satisfies queryFilter.
            public List<String> queryKeys = new ArrayList<String>() {{
                add("wh_pid");
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                // Every scheme is accepted.
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                // Every host is accepted.
                return true;
            }

            @Override
            public boolean pathFilter(String path) {
                // Opaque URIs give a null path, so they pass here and are rejected by queryFilter
                // instead.
                if (path == null)
                    return true;
                // Substring match, so /x/wow/a/act/page.html passes as well as /wow/a/act.
                return path.contains("/wow/a/act");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // Not taken here, since the key list holds one entry.
                if (this.queryKeys.size() == 0)
                    return true;
                // Opaque URIs fail, because getQueryParameter throws on them.
                if (uri.isOpaque())
                    return false;
                // With ?wh_pid=123 the value is non-null and the URI passes; without that key the
                // loop ends and false is returned.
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
    public BrowserFragmentProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        // A null URI from the inherited getUriCompat skips the URI checks.
        Uri uri = getUriCompat(intent.getData());

        if (uri != null && !uriFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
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

        // Fallback for intents whose URI did not match; it does nothing while the list is empty.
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
        // No URI or component filter matched.
        return false;
    }


}
