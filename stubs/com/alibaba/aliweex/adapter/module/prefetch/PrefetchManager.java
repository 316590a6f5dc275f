// Stand-in for the Weex container's link-prefetch store (com.alibaba.aliweex.adapter.module.prefetch.PrefetchManager):
// the prefetched items (page URL and the URL its data was fetched under); a request URL matches an item
// whose page URL equals it, query order aside.
package com.alibaba.aliweex.adapter.module.prefetch;

import android.net.Uri;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class PrefetchManager {
    private static final Set<PrefetchItem> items = Collections.newSetFromMap(new ConcurrentHashMap<PrefetchItem, Boolean>());

    static class PrefetchItem {
        final String originalUrl;
        final String url;

        PrefetchItem(String originalUrl, String url) {
            this.originalUrl = originalUrl;
            this.url = url;
        }
    }

    static Set<PrefetchItem> getPrefetchItems() {
        return items;
    }

    static void addPrefetchItem(PrefetchItem item) {
        items.add(item);
    }

    static PrefetchItem findPrefetchItem(String url, Set<PrefetchItem> prefetchItems) {
        Uri target = Uri.parse(url);
        for (PrefetchItem item : prefetchItems) {
            Uri u = Uri.parse(item.originalUrl);
            if (String.valueOf(u.getHost()).equals(String.valueOf(target.getHost()))
                    && String.valueOf(u.getPath()).equals(String.valueOf(target.getPath()))
                    && u.getQueryParameterNames().equals(target.getQueryParameterNames())) {
                boolean same = true;
                for (String name : u.getQueryParameterNames()) {
                    if (!String.valueOf(u.getQueryParameter(name)).equals(String.valueOf(target.getQueryParameter(name)))) {
                        same = false;
                        break;
                    }
                }
                if (same) {
                    return item;
                }
            }
        }
        return null;
    }
}
