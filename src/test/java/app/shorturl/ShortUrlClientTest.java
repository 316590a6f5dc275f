/*
 * Exercises ShortUrlHelper and ShortUrlClient without the real services. Offline encoding and
 * decoding use rules loaded from the bundled XML config. JSON answers from the remote encode and
 * decode services are parsed by their code fields, and the service URLs are checked. A local
 * HttpServer sends a GBK answer that the client must read back. Offline tests call loadRules
 * first, since the helper reads its rules from static state.
 */
package app.shorturl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import app.shorturl.rule.CodeResult;
import app.shorturl.service.ShortUrlHelper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Short URLs by the local rules (no network): encode, decode back, and the server answers' codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShortUrlClientTest {

    /** The rules load here on the test thread, where the app loads them on a thread of their own. */
    private static void loadRules() {
        // isXmlParse gets a fresh AtomicBoolean set to true, and run() is called directly, so the
        // rules are in place when loadRules returns.
        ShortUrlHelper.isXmlParse = new AtomicBoolean(true);
        new ShortUrlRuleLoader("/config/shortURL.xml").run();
    }

    @Test
    public void itemUrlEncodesOfflineAndDecodesBack() throws Exception {
        loadRules();
        String item = "http://a.m.taobao.com/i12345.htm";
        // The expected 3d7 is 12345 in base 62 with digits 0-9 then a-z: 3·3844 + 13·62 + 7.
        CodeResult shortUrl = ShortUrlHelper.encodeShortUrl(item, ShortUrlHelper.OFF_LINE_PARSE);
        assertEquals("http://tb.cn/i/3d7", shortUrl.getItemUrl());
        // Decoding the short form with the same parse type must give back the exact item URL.
        assertEquals(item, ShortUrlHelper.decodeSrcUrl(shortUrl.getItemUrl(), ShortUrlHelper.OFF_LINE_PARSE).getItemUrl());
        // a URL no rule knows, or no parse type, comes back as it was
        String other = "http://example.org/page";
        // A URL that matches no rule is returned unchanged.
        assertEquals(other, ShortUrlHelper.encodeShortUrl(other, ShortUrlHelper.OFF_LINE_PARSE).getItemUrl());
        // A null parse type also returns the input unchanged, even for a URL the rules know.
        assertEquals(item, ShortUrlHelper.encodeShortUrl(item, null).getItemUrl());
    }

    @Test
    public void accountShortUrlWithoutQueryDecodesToItsAccount() {
        loadRules();
        // The same 3d7 under the account path decodes to account id 12345.
        assertEquals("http://h5.m.taobao.com/we/index.htm#account/12345/",
                ShortUrlHelper.decodeSrcUrl("http://tb.cn/w/3d7", ShortUrlHelper.OFF_LINE_PARSE).getItemUrl());
    }

    @Test
    public void serverAnswersAreReadByTheirCodes() {
        // Code 0 counts as success for a decode answer, and its url field is returned.
        assertEquals("http://tb.cn/x", ShortUrlHelper.parseRemoteDecodeResult("{\"code\":0,\"url\":\"http://tb.cn/x\"}"));
        // Any other code gives null, even when a url is present.
        assertNull(ShortUrlHelper.parseRemoteDecodeResult("{\"code\":1,\"msg\":\"no\",\"url\":\"u\"}"));
        // Text that is not JSON gives null rather than an exception.
        assertNull(ShortUrlHelper.parseRemoteDecodeResult("not json"));
        // the ori encode service counts 1 and more as success and its long host becomes the short one
        assertEquals("http://tb.cn/a", ShortUrlHelper.parseOriRemoteEncodeResult("{\"code\":1,\"shortUrl\":\"http://to.taobao.com/a\"}"));
        // Code 0 is a failure for the ori encode service, the opposite of the decode service's
        // rule.
        assertNull(ShortUrlHelper.parseOriRemoteEncodeResult("{\"code\":0,\"msg\":\"no\"}"));
        // The ori decode service signals success with errorcode 0 and returns sourceurl.
        assertEquals("src", ShortUrlHelper.parseOriRemoteDecodeResult("{\"errorcode\":0,\"sourceurl\":\"src\"}"));
    }

    @Test
    public void serviceUrlsUseHttps() {
        // Both service URLs carry the explicit port 443.
        assertEquals("https://tb.cn:443/shorturl/ajax/transformImplicit.htm", ShortUrlClient.getTransformUrl());
        assertEquals("https://tb.cn:443/shorturl/querySourceUrlImplicit.htm", ShortUrlClient.getQuerySourceUrl());
    }

    @Test
    public void clientReadsTheServersGbkAnswerAndPassesEmptyUrlsThrough() throws Exception {
        // Binds to loopback on port 0, so the system picks a free port, and uses the default
        // backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The body is GBK bytes ending in a newline, and the expected text has no newline, so
        // readResponse drops it. The non-ASCII character only survives if the bytes are decoded as
        // GBK.
        final byte[] body = "{\"code\":0,\"url\":\"\u77ed\"}\n".getBytes("GBK");
        server.createContext("/", exchange -> {
            // The content length is the byte count of the GBK body, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/shorturl/querySourceUrlImplicit.htm?url=x";
            assertEquals("{\"code\":0,\"url\":\"\u77ed\"}", ShortUrlClient.readResponse(ShortUrlClient.openConnection2(url), "x"));
        } finally {
            // The server is stopped in finally so its port is released even when the assertion
            // fails.
            server.stop(0);
        }
        // A null URL gives null and an empty one comes back as it is, before any request is made.
        assertNull(ShortUrlClient.encodeByRemoteServer(null));
        assertEquals("", ShortUrlClient.decodeByRemoteServer(""));
    }
}
