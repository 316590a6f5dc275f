// Stand-in for the HTTP-DNS SDK's network kinds (com.zenrelin.httpdns.NetworkType).
package com.zenrelin.httpdns;

public enum NetworkType {
    HTTPDNS_NOTCONNECT,
    HTTPDNS_CONNECTNOTYPE,
    HTTPDNS_MOBILE,
    HTTPDNS_WIFI
}
