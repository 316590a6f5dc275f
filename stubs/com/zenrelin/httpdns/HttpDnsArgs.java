// Stand-in for the HTTP-DNS SDK's settings (com.zenrelin.httpdns.HttpDnsArgs): counts failed lookups in a row.
package com.zenrelin.httpdns;

public class HttpDnsArgs {
    private static final HttpDnsArgs INSTANCE = new HttpDnsArgs();
    private int failCount;

    public static HttpDnsArgs getInstance() {
        return INSTANCE;
    }

    public synchronized void resetFailCount() {
        failCount = 0;
    }
}
