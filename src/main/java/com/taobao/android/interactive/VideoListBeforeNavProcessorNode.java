/*
 * Matches intents whose data URI points at one of two video full-page paths on
 * market.m.taobao.com, whatever the scheme or query. filter takes scheme, host and path from the
 * URI and returns true when the single UriFilter accepts all of them. Failing that it tries the
 * component filters, and otherwise returns false. Unlike the host check, the path check rejects a
 * missing path, so a matching URI must carry one of the two exact paths.
 */
package com.taobao.android.interactive;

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

public class VideoListBeforeNavProcessorNode extends ProcessorNode {
    public VideoListBeforeNavProcessorNode(ProcessorContext processorContext) {
        super(processorContext);
    }

    public final List<UriFilter> uriFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};

            @Override
            public boolean schemeFilter(String scheme) {
                // Every scheme passes, including null and non-http ones.
                return true;
            }

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                }
                return host.equals("market.m.taobao.com");
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    // A null path fails while a null host passes, so a URI with neither host nor
                    // path does not match.
                    return false;
                }
                // Exact match: .../pages/index and .../pages/index2 pass, while .../pages/index/
                // or a path with extra segments fails.
                return path.equals("/app/tb-source-app/video-fullpage/pages/index") || path.equals("/app/tb-source-app/video-fullpage/pages/index2");
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // queryKeys is empty, so every query passes and the opaque check below is not
                // reached.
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
