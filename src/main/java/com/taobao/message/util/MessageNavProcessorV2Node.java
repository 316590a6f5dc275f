/*
 * Claims navigation Intents for message and chat pages. filter passes the Intent's data URI
 * through getUriCompat and tests it against each of the sixteen UriFilters in urlFilters, then
 * tests the component against componentFilters, which starts empty. A URI filter matches only when
 * its scheme, host, path and query checks all pass. The first match returns true, so the order of
 * the filters changes how many are tried but not the answer. Most filters pair exact hosts with
 * path substrings. Two are broader: one takes any URI whose scheme is openapi or absent, and
 * another takes any hierarchical URI that carries a nav_source_id query parameter.
 */
package com.taobao.message.util;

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

public class MessageNavProcessorV2Node extends ProcessorNode {

    public MessageNavProcessorV2Node(ProcessorContext context) {
        super(context);
    }

    @Override
    public boolean filter(Intent intent, ProcessorCallback callback) {
        Uri uri = null;
        Uri intentUri = intent.getData();
        uri = getUriCompat(intentUri);
        // A null URI skips every URI filter, which leaves the component check as the only way to
        // return true.
        if (uri != null && !urlFilters.isEmpty()) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            for (UriFilter filter : urlFilters) {
                // && stops at the first failed check, so queryFilter and its getQueryParameter
                // call run only after scheme, host and path have passed.
                if (filter.schemeFilter(scheme)
                        && filter.hostFilter(host)
                        && filter.pathFilter(path)
                        && filter.queryFilter(uri)) {
                    return true;
                }
            }
        }
        // This is reached when the URI was null or when no URI filter matched it.
        ComponentName component = intent.getComponent();
        if (component != null) {
            // componentFilters is created empty, so unless entries are added to it, no Intent is
            // claimed through its component.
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

    /**
     * In every filter below, a null scheme or host passes its check. A URI missing a part is
     * judged only by the parts it has; an opaque URI such as mailto:x has no path and fails.
     */
    public final List<UriFilter> urlFilters = new ArrayList<UriFilter>() {{
        add(new UriFilter() {
            // Each anonymous filter holds its own queryKeys list. Adding a key here would make
            // this filter require that key in the query of a hierarchical URI.
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                // An opaque URI such as mailto:x has null host and path; the path check rejects it.
                if (host == null) {
                    return true;
                } else {
                    // The host must be exactly short.example. A hierarchical URI with no host,
                    // such as foo:/n/im/chat or the relative /n/ww/official, is judged on its path
                    // alone.
                    return host.equals("short.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    return path.contains("/n/dt/chat") ||
                            path.contains("/n/im/chat") ||
                            path.contains("/n/im/group/newchat") ||
                            path.contains("/n/im/chat") ||
                            path.contains("/n/ww/newchat") ||
                            path.contains("/n/ww/chatdetail") ||
                            path.contains("/n/ww/official") ||
                            path.contains("/n/ww/inner/official") ||
                            path.contains("/n/im/openapi") ||
                            path.contains("/n/im/group/group_list");
                }
            }

            @Override
            public boolean schemeFilter(String scheme) {
                return true;
            }

            @Override
            public boolean queryFilter(Uri uri) {
                // Every filter except the nav_source_id one has an empty queryKeys, so in those
                // filters this branch returns true and the query never affects the match.
                if (queryKeys.size() == 0) {
                    return true;
                } else {
                    // getQueryParameter throws UnsupportedOperationException on an opaque URI, so
                    // opaque URIs are rejected before the key loop runs.
                    if (uri.isOpaque()) {
                        return false;
                    } else {
                        // Keys are checked in list order and the first one present returns true,
                        // so the keys are alternatives rather than all required.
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    // The host must be exactly app.shop.example.
                    return host.equals("app.shop.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    return path.contains("/message_list");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                // A null host passes, so a relative reference such as /wx/h5chat.html?x=1, with no
                // scheme or host, is claimed on its path alone.
                if (host == null) {
                    return true;
                } else {
                    return host.equals("web.shop.example") || host.equals("webapp.shop.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    // Because this is a substring test, /ww/index.html also passes, since it
                    // contains /ww/index.htm.
                    return path.contains("/wx/h5chat.html")  || path.contains("/ww/index.htm");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    // The live and the staging pages hosts share this filter for the two chat page
                    // paths.
                    return host.equals("pages.shop.example") || host.equals("pages-staging.shop.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    // These are contains checks, so /app/tb-chatting/tbms-chat/pages/index2 on
                    // these hosts also passes, because it begins with the listed path.
                    return path.contains("/app/tb-chatting/tbms-chat/pages/index") || path.contains("/app/tb-chatting/chat-universal-page/pages/index");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                // Host and path are not examined in this filter, so an openapi URI matches
                // whatever follows its scheme.
                return true;
            }

            @Override
            public boolean pathFilter(String path) {
                return true;
            }

            @Override
            public boolean schemeFilter(String scheme) {
                if (scheme == null) {
                    return true;
                } else {
                    return scheme.equals("openapi");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
                add("nav_source_id");
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                return true;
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
                            // Presence of the key is enough: getQueryParameter returns null only
                            // when the key is absent, so any value of nav_source_id matches.
                            if (uri.getQueryParameter(tmpKey) != null) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
            }
        });
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    // The scheme is not checked, so both the http and the https forms of
                    // chat.shop.example/ww/wap_ww_my.htm match.
                    return host.equals("chat.shop.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    return path.contains("/ww/wap_ww_my.htm");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                // A null host passes here as in the other filters, so a URI with no authority,
                // such as foo:/categorylist, is claimed by its path.
                if (host == null) {
                    return true;
                } else {
                    return host.equals("message");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    return path.contains("/categorylist");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    // short.example is also the host of the first filter and of the next four.
                    // Each of these only adds its own path substring.
                    return host.equals("short.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    // /n/im/dynamic/profile.html holds none of the first filter's substrings, so
                    // only this filter claims it.
                    return path.contains("/n/im/dynamic/profile.html");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    return host.equals("short.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    // contains is case-sensitive, so the path must have auraFragment with that
                    // capital F.
                    return path.contains("/im/fragment/auraFragment");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    return host.equals("short.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    // /n/im/dynamic/chat.html is not caught by the /n/im/chat substring of the
                    // first filter, because dynamic sits between im and chat.
                    return path.contains("/n/im/dynamic/chat.html");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    return host.equals("short.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    return path.contains("/n/im/chatlayer");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    return host.equals("short.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    // Like the other dynamic pages, /n/im/dynamic/quickchat.html holds none of the
                    // first filter's substrings.
                    return path.contains("/n/im/dynamic/quickchat.html");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    // app.shop.example appears in two filters, one for /message_list and this one
                    // for /messagelayer.
                    return host.equals("app.shop.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    return path.contains("/messagelayer");
                }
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    return host.equals("messages.shop.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                // Every path on this host is claimed; an opaque URI such as mailto:x has none.
                return path != null;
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
        add(new UriFilter() {
            public List<String> queryKeys = new ArrayList<String>() {{
            }};// if size == 0 , will get any key

            @Override
            public boolean hostFilter(String host) {
                if (host == null) {
                    return true;
                } else {
                    // The live and the staging bot hosts are both accepted.
                    return host.equals("bot.shop.example") || host.equals("bot-staging.shop.example");
                }
            }

            @Override
            public boolean pathFilter(String path) {
                if (path == null) {
                    return false;
                } else {
                    // This is a substring test, so /vgbot/index.html also passes.
                    return path.contains("/vgbot/index.htm");
                }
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

    /**
     * Starts empty. filter iterates this list only when the Intent names a component and no URI
     * filter has matched.
     */
    public final List<ComponentFilter> componentFilters = new ArrayList<ComponentFilter>() {{
    }};
}
