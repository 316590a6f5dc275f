// Stand-in for the HTTP-DNS SDK's listener (com.zenrelin.httpdns.HttpDnsEventListener).
package com.zenrelin.httpdns;

public interface HttpDnsEventListener {
    void getMessageFromHttpDns(DnsEvent event);
}
