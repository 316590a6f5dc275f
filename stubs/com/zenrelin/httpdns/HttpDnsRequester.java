// Stand-in for the HTTP-DNS SDK's lookup client (com.zenrelin.httpdns.HttpDnsRequester): no HTTP-DNS server is
// configured in this build, so a lookup is logged and the platform resolver stays in use.
package com.zenrelin.httpdns;

public class HttpDnsRequester {
    public static void sendRequest(ThreadType type) {
        HttpDnsLog.Logd("httpdns", "no HTTP-DNS server; lookup skipped: " + type);
    }
}
