/*
 * Checks, under Robolectric, which ACTION_VIEW intents each nav processor node accepts through
 * filter. Each node is built on one shared ProcessorContext and called with null as filter's
 * second argument. The helpers turn a URL string into a view intent and assert that one list of
 * links is accepted and another refused, naming the node's class in any failure. The tests group
 * the nodes by how they match: nodes that take any link, nodes that look for query keys, and nodes
 * that look at scheme, host and path.
 */
package com.taobao.android.processors;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.analytics.ABTestNavProcessorNode;
import com.taobao.allspark.GuangGuangNavProcessorNode;
import com.taobao.appbundle.processor.NewFeatureNavProcessorNode;
import com.taobao.family.globalbubble.NavFamilyBubbleProcessorNode;
import com.taobao.fscrmid.nav.FullPageNavProcessorNode;
import com.taobao.message.util.MessageNavProcessorV2Node;
import com.taobao.order.downgrade.list.OrderListNavProcessorNode;
import com.taobao.performance.HomePageNavProcessorNode;
import com.taobao.pha.tb.PHANavProcessorNode;
import com.taobao.search.searchdoor.MultipleSearchDoorNavProcessorNode;
import com.taobao.share.copy.NavShareUrlBackFlowProcessorNode;
import com.taobao.tao.newprocessor.NewNavHyBridProcessorNode;
import com.taobao.weex.adapter.TBWXNavProcessorNode;
import com.tmall.wireless.membershop.core.MemberShopNavProcessorNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nav.framework.processor.base.ProcessorContext;
import nav.framework.processor.base.ProcessorNode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The nav interceptor nodes of tba-12, tao-2, alianalytics-1, allspark-1, appbundle-1, family-1, fscrmid-1,
 * message-1, order-1, performance-1, pha-1, search-1, share-1, weex-1 and tmall-2: each takes the links of its
 * pages and lets every other intent pass on down the chain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostNavProcessorNodesTest {

    /**
     * Shared by every node in the file; the tests only construct nodes and call filter on them.
     */
    private static final ProcessorContext CONTEXT = new ProcessorContext();

    /**
     * Builds an intent with data and no component, so only the node's URI matching can accept it.
     * For example "mailto:someone" parses to an opaque URI with no host or query.
     */
    private static boolean takes(ProcessorNode node, String url) {
        return node.filter(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
    }

    /**
     * Each URL in taken must be accepted and each in passed refused. An empty array skips its
     * loop, so urls() with no arguments adds no refusal check.
     */
    private static void takesOnly(ProcessorNode node, String[] taken, String[] passed) {
        for (String url : taken) assertTrue(node.getClass().getSimpleName() + " should take " + url, takes(node, url));
        for (String url : passed) assertFalse(node.getClass().getSimpleName() + " should pass " + url, takes(node, url));
    }

    /**
     * Varargs collected into an array, so each call site reads as the list of taken links followed
     * by the list of passed links.
     */
    private static String[] urls(String... urls) {
        return urls;
    }

    @Test
    public void catchAllNodesTakeAnyLinkButNoBareComponent() {
        Intent component = new Intent().setComponent(new ComponentName("com.taobao.kepler", "com.taobao.kepler.Any"));
        // These three nodes are expected to accept any data URI, including a non-hierarchical
        // mailto link.
        for (ProcessorNode node : new ProcessorNode[]{new RootNavProcessorNode(CONTEXT),
                new ABTestNavProcessorNode(CONTEXT), new NewFeatureNavProcessorNode(CONTEXT)}) {
            takesOnly(node, urls("https://a.example/x?y=1", "mailto:someone"), urls());
            // An explicit component with no data is refused, so these nodes match on the intent's
            // data and not on its target class.
            assertFalse(node.filter(component, null));
            // An intent with neither data nor component is refused as well.
            assertFalse(node.filter(new Intent(), null));
        }
    }

    @Test
    public void queryKeyNodesTakeLinksCarryingOneOfTheirKeys() {
        // The hybrid key counts even with an empty value. A longer key such as hybridx does not
        // count, and the mailto link is refused although its text carries hybrid=1.
        takesOnly(new NewNavHyBridProcessorNode(CONTEXT),
                urls("https://a.example/p?hybrid=", "appscheme://x/y?a=1&hybrid=true"),
                urls("https://a.example/p?hybridx=1", "mailto:x?hybrid=1"));
        // Only the ut_sk key is taken; a plain sk key passes.
        takesOnly(new NavShareUrlBackFlowProcessorNode(CONTEXT),
                urls("https://a.example/item?ut_sk=1.abc"), urls("https://a.example/item?sk=1"));
        // Any one of three keys is enough. The key phase is refused, so a key that merely begins
        // with pha is not taken.
        takesOnly(new PHANavProcessorNode(CONTEXT),
                urls("https://a.example/app?pha=true", "https://a.example/app?pha_manifest=m", "https://a.example/?__pha_container__=1"),
                urls("https://a.example/app?phase=1"));
        // Two query keys are taken, and so is a path that contains the weex viewpage page on an
        // unrelated host. A bare weex key and a tel link pass.
        takesOnly(new TBWXNavProcessorNode(CONTEXT),
                urls("https://a.example/p?_wx_tpl=https%3A%2F%2Fb.example%2Fx.js", "https://a.example/p?wh_weex=true",
                        "https://x.example/h5.m.market.example/weex/viewpage.htm"),
                urls("https://a.example/p?weex=1", "tel:123"));
        // the search door needs its host, its path and the launchMode key together
        takesOnly(new MultipleSearchDoorNavProcessorNode(CONTEXT),
                urls("https://s.m.shop.example/h5entry?launchMode=multi"),
                urls("https://s.m.shop.example/h5entry", "https://s.m.shop.example/other?launchMode=multi",
                        "https://a.example/h5entry?launchMode=multi"));
    }

    @Test
    public void pageNodesTakeTheirHostsAndPaths() {
        // The path must end in index.htm exactly, so the .html form passes.
        takesOnly(new GuangGuangNavProcessorNode(CONTEXT),
                urls("https://any.example/guangguang/index.htm"), urls("https://any.example/guangguang/index.html"));
        // Only http and https are taken, on the pages host or its staging twin. ftp, another path
        // and a subdomain of the host are refused, so the host must match exactly.
        takesOnly(new FullPageNavProcessorNode(CONTEXT),
                urls("https://pages.shop.example/app/tb-source-app/video-fullpage/pages/index2?id=1",
                        "http://pages-staging.shop.example/app/tb-source-app/video-fullpage/pages/index2"),
                urls("ftp://pages.shop.example/app/tb-source-app/video-fullpage/pages/index2",
                        "https://pages.shop.example/app/other", "https://sub.pages.shop.example/app/tb-source-app/video-fullpage/pages/index2"));
        // Five separate ways in: a /n/im path on the short host, message_list on the app host, the
        // openapi scheme on any host, the nav_source_id key, or any link on the messages host.
        // Each refused link misses by one part.
        takesOnly(new MessageNavProcessorV2Node(CONTEXT),
                urls("https://short.example/n/im/chat?id=1", "https://app.shop.example/message_list", "openapi://any/thing",
                        "https://a.example/x?nav_source_id=9", "https://messages.shop.example/anything"),
                urls("https://short.example/n/other", "https://a.example/message_list", "https://a.example/x?source_id=9"));
        // Host go with path /my_orders is taken. The singular path, the ftp scheme and another
        // host all pass.
        takesOnly(new OrderListNavProcessorNode(CONTEXT),
                urls("https://go/my_orders"), urls("https://go/my_order", "ftp://go/my_orders", "https://other.example/my_orders"));
        // a link without scheme or host is judged by its path alone
        takesOnly(new HomePageNavProcessorNode(CONTEXT),
                urls("/index.htm"), urls("https://other.example/index.htm", "/home.htm"));
        // Two page paths are taken on the shop hosts or with no host at all. A trailing slash,
        // another host and a mailto link all pass.
        takesOnly(new MemberShopNavProcessorNode(CONTEXT),
                urls("https://pages.shop.example/wow/tmclub/act/home", "https://club.shop.example/wow/z/tmclub/channel/home",
                        "/wow/tmclub/act/home"),
                urls("https://pages.shop.example/wow/tmclub/act/home/", "https://other.example/wow/tmclub/act/home", "mailto:a"));
        // the family bubble takes everything except the short-link host
        takesOnly(new NavFamilyBubbleProcessorNode(CONTEXT),
                urls("https://a.example/x", "mailto:x"), urls("https://link.short.example/abc", "https://a.link.short.example.cn/abc"));
    }
}
