// Stand-in for the HTTP-DNS SDK's resolved address (com.zenrelin.httpdns.HttpDnsIpInfo): one IP a host resolved to.
package com.zenrelin.httpdns;

public class HttpDnsIpInfo {
    private final String originIP;

    public HttpDnsIpInfo(String originIP) {
        this.originIP = originIP;
    }

    public String getOriginIP() {
        return originIP;
    }
}
