/*
 * Claims a navigation Intent whenever getUriCompat yields a non-null Uri. The only entry in
 * uriFilterItems passes every scheme, host and path, and, because it lists no query keys, every
 * query too. Intents without such a Uri fall to the component check, whose list is empty, so
 * filter returns false for them.
 */
package mtopsdk.ssrcore;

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

public class SsrNavProcessorNode extends ProcessorNode {
    public final List<UriFilter> uriFilterItems = new ArrayList<UriFilter>() {
        {
            add(new UriFilter() {
                // This list is empty, so queryFilter returns before the opaque check, and opaque
                // URIs such as "mailto:a" match too.
                public List<String> queryFilters = new ArrayList<String>() {
                    {

                    }
                };

                @Override
                public boolean schemeFilter(String scheme) {
                    return true;
                }

                @Override
                public boolean pathFilter(String path) {
                    return true;
                }

                @Override
                public boolean hostFilter(String host) {
                    return true;
                }

                @Override
                public boolean queryFilter(Uri data) {
                    // The later steps run only if keys are added to queryFilters; a URI would then
                    // pass if any one listed key is present.
                    if (queryFilters.size() == 0) {
                        return true;
                    }
                    if (data.isOpaque()) {
                        return false;
                    }
                    for (String filter : queryFilters) {
                        if (data.getQueryParameter(filter) != null) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    };

    public final List<ComponentFilter> componentFilterItems = new ArrayList<ComponentFilter>() {
        {}
    };

    public SsrNavProcessorNode(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback connector) {
        // The null test below decides the result, because any non-null data leads to true.
        Uri data = getUriCompat(intent.getData());
        if (data != null && !uriFilterItems.isEmpty()) {
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            for (UriFilter item : uriFilterItems) {
                // Every check of the single entry returns true, so this condition holds for each
                // URI that reaches it.
                if (item.schemeFilter(scheme) && item.hostFilter(host) && item.pathFilter(path) && item.queryFilter(data)) {
                    return true;
                }
            }
        }
        ComponentName componentName = intent.getComponent();
        // The component list is empty, so this block is skipped.
        if (componentName != null && !componentFilterItems.isEmpty()) {
            String packageName = componentName.getPackageName();
            String cls = componentName.getClassName();
            for (ComponentFilter item : componentFilterItems) {
                if (item.packageNameFilter(packageName) && item.classNameFilter(cls)) {
                    return true;
                }
            }
        }
        return false;
    }

}
