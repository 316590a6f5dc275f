/*
 * Routes a Uri to handlers chosen by its scheme. The single instance is built when the class
 * loads, and its constructor fills a map from scheme string to handler list; the one built-in
 * handler serves both alimama and http. invokeUri tries the handlers for the Uri's scheme in
 * registration order and stops at the first one that returns true.
 */
package com.taobao.kepler.navi;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import navigation.UrlNavigator;

@Deprecated
public class NavProcessor {
    public static final NavProcessor PROCESSOR = new NavProcessor();

    private Map<String, List<NavUriHandler>> mHandlers;

    private NavProcessor() {
        init();
    }

    public static NavProcessor getProcessor() {
        return PROCESSOR;
    }

    /**
     * Calling init again replaces the map, which drops any handler added through
     * registerUriHandler since the last call.
     */
    public void init() {
        mHandlers = new HashMap<>(8);
        loadInternalHandlers();
        loadExternalHandlers();
    }

    /**
     * 注册Uri处理器
     */
    public void registerUriHandler(NavUriHandler handler) {

        // A handler is appended to the list of every scheme it names, once per registration, so
        // registering it twice puts it in a list twice.
        for (String scheme : handler.getSupportSchemes()) {
            if (!mHandlers.containsKey(scheme)) {
                mHandlers.put(scheme, new ArrayList<>(8));
            }
            mHandlers.get(scheme).add(handler);
        }
    }

    /**
     * App links (alimama://, and the portal's http index.html#!/ pages) open the screen the router
     * maps them to (PathReplaceServiceImpl). Its own onLost keeps the router from handing a link
     * with no route back here: the caller's fallback takes it.
     */
    private void loadInternalHandlers() {
        registerUriHandler(new NavUriHandler() {
            @Override
            public String[] getSupportSchemes() {
                return new String[]{"alimama", "http"};
            }

            @Override
            public String getHandlerName() {
                return "router";
            }

            @Override
            public boolean handleUri(Context context, Uri uri) {
                return UrlNavigator.UnifiedNavigation(context, uri.toString(), null, () -> { }, false);
            }
        });
    }

    private void loadExternalHandlers() {

    }

    public boolean invokeUri(Context context, final Uri uri) {
        Log.d(NavProcessor.class.getSimpleName(), "invoke url : " + uri.toString());

        // 获取对应scheme的handler列表
        String schemeStr = uri.getScheme();
        List<NavUriHandler> hlist = mHandlers.get(schemeStr);

        boolean pushed = false;
        // 逐个处理
        if (hlist != null) {
            for (NavUriHandler h : hlist) {
                // The loop breaks on the first true, so |= acts as plain assignment here; false
                // means no handler took the Uri.
                pushed |= h.handleUri(context, uri);

                // 一旦找到一个可以处理的就跳出循环，不再给其他Handler执行机会
                if (pushed) {
                    break;
                }
            }
        }

        return pushed;

    }

}
