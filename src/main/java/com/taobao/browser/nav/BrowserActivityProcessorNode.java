/*
 * Matches navigation intents by their explicit target component, since the URI filter list is
 * created empty and the URI branch is therefore skipped as built. The single component filter
 * requires one exact package name and the class name com.taobao.browser.BrowserActivity, with a
 * null value passing its check. filter returns true as soon as a component filter passes both
 * checks.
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

public class BrowserActivityProcessorNode extends ProcessorNode {

    /**
     * Empty, so the URI loop in filter does not run while it stays that way.
     */
    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
        add(new ComponentFilter() {
            @Override
            public boolean packageNameFilter(String packageName) {
                // A null package name is treated as a pass rather than a mismatch.
                if (packageName == null)
                    return true;
                // Exact, case-sensitive match against the one accepted package.
                return packageName.equals("com.taobao.taobao");
            }

            @Override
            public boolean classNameFilter(String className) {
                // A null class name also passes, so only present values are compared.
                if (className == null)
                    return true;
                // Fully qualified name must match exactly; a subclass or a different activity in
                // the same package fails.
                return className.equals("com.taobao.browser.BrowserActivity");
            }
        });
    }};
    public BrowserActivityProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback processorCallback) {
        // The URI is derived here even though no URI filters exist yet.
        Uri uri = getUriCompat(intent.getData());

        // With uriFilters empty this whole block is skipped and control goes to the component
        // check.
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

        ComponentName cn = intent.getComponent();
        // An intent with no explicit component, for example one resolved only by action or data,
        // cannot match here.
        if (cn != null && !componentFilters.isEmpty()) {
            String packageName = cn.getPackageName();
            String className = cn.getClassName();

            // For a component of the accepted package with class
            // com.taobao.browser.BrowserActivity both checks pass and the method returns true; any
            // other class in that package fails classNameFilter.
            for (ComponentFilter componentFilter : componentFilters) {
                if (!componentFilter.packageNameFilter(packageName))
                    continue;
                if (!componentFilter.classNameFilter(className))
                    continue;
                return true;
            }
        }
        // No component filter accepted the intent.
        return false;
    }


}
