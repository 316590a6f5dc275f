// Stand-in for the HTTP-DNS SDK's request kinds (com.zenrelin.httpdns.ThreadType): the kinds the SDK's code names.
package com.zenrelin.httpdns;

public enum ThreadType {
    SYSTEMDNSTEST,
    SYSTEMHTTPTEST,
    HTTPDNSFILE_READ,
    HTTPDNSFILE_WRITE,
    HTTPDNSREQUEST_NETWORKCHANGE
}
