/*
 * Decides whether a navigation Intent is claimed by this processor node. filter passes the
 * Intent's data URI through getUriCompat and tests it against each UriFilter in urlFilters, then
 * tests the Intent's component against componentFilters. The one URI filter set up here claims any
 * URI unless its host contains link.short.example, and the component list starts empty. The answer
 * is true at the first filter whose checks all pass, otherwise false.
 */
package com.taobao.family.globalbubble;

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

public class NavFamilyBubbleProcessorNode extends ProcessorNode {

    public NavFamilyBubbleProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = null;
        Uri intentUri = intent.getData();
        uri = getUriCompat(intentUri);
        // Skipped when getUriCompat gives null, so an Intent without a usable URI can only be
        // claimed through its component.
        if (uri != null && !urlFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter filter : urlFilters) {
                // The checks run left to right and stop at the first false, so queryFilter is
                // reached only after scheme, host and path have passed.
                if (filter.schemeFilter(scheme)
                        && filter.hostFilter(host)
                        && filter.pathFilter(path)
                        && filter.queryFilter(uri)) {
                    return true;
                }
            }
        }
        ComponentName component = intent.getComponent();
        // componentFilters is created empty, so as built this block adds no match and an Intent
        // whose URI was rejected gets false.
        if (component != null) {
            if (!componentFilters.isEmpty()) {
                String pkg = component.getPackageName();
                String cls = component.getClassName();
                for (ComponentFilter filter : componentFilters) {
                    if (filter.packageNameFilter(pkg) && filter.classNameFilter(cls)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    return !host.contains("link.short.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                return true;
            }

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean queryFilter(Uri uri) {
                if (queryKeys.size() == 0) {
                    return true;
                } else {
                    if (uri.isOpaque()) {
                        return false;
                    } else {
                        for (String tmpKey : queryKeys) {
                            if (uri.getQueryParameter(tmpKey) != null) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
        });
    }};

    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};
}
