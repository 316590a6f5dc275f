/*
 * Claims Intents aimed explicitly at one purchase activity: filter skips the URI stage because
 * navFilters is empty, then accepts when the ComponentFilter in componentFilters matches both the
 * Intent's package name and class name. Matching uses exact string equality on a fixed package and
 * a fixed class name.
 */
package com.taobao.android.purchase;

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

public class TBBuyNavProcessorNode extends ProcessorNode {

    public final List<UriFilter> navFilters = new ArrayList<UriFilter>() {{

    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
        add(new ComponentFilter() {
            @Override
            public boolean packageNameFilter(String packageName) {
                // A null package name passes, so only the class name decides in that case.
                if (packageName == null) return true;
                // Exact, case-sensitive comparison; a prefix or a subclass name does not match.
                return packageName.equals("com.taobao.taobao");
            }

            @Override
            public boolean classNameFilter(String className) {
                if (className == null) return true;
                return className.equals("com.taobao.android.purchase.TBPurchaseActivity");
            }
        });
    }};

    public TBBuyNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = getUriCompat(intent.getData());
        // Always skipped here since navFilters is empty, so an Intent with only a URI yields
        // false.
        if (uri != null && !navFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter navFilter : navFilters) {
                if (navFilter.schemeFilter(scheme) && navFilter.hostFilter(host) && navFilter.pathFilter(path) &&
                        navFilter.queryFilter(uri)) return true;
            }
        }
        ComponentName componentName = intent.getComponent();
        // For example, a component with the fixed package and the TBPurchaseActivity class returns
        // true, while another class in that package returns false.
        if (componentName != null && !componentFilters.isEmpty()) {
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            for (ComponentFilter componentFilter : componentFilters) {
                if (componentFilter.packageNameFilter(packageName) && componentFilter.classNameFilter(className)) return true;
            }
        }
        return false;
    }
}
