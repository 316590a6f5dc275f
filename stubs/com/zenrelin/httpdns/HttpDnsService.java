// Stand-in for the HTTP-DNS SDK's entry point (com.zenrelin.httpdns.HttpDnsService): a lookup request goes to the
// SDK's one-at-a-time request pool.
package com.zenrelin.httpdns;

public class HttpDnsService {
    private static final HttpDnsService INSTANCE = new HttpDnsService();
    private final RequestThreadPool pool = new RequestThreadPool();

    public static HttpDnsService getInstance() {
        return INSTANCE;
    }

    public void httpDnsRequest(ThreadType type) {
        pool.addTaskToPool(type, null);
    }
}
