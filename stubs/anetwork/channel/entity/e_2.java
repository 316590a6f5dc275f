// Stand-in for the network SDK's request (obfuscated anetwork.channel.entity.e_2): a URL and its method
// (GET unless set).
package anetwork.channel.entity;

import anetwork.channel.h;

public class e_2 implements h {
    private final String url;
    private String method = "GET";

    public e_2(String url) {
        this.url = url;
    }

    @Override
    public String getUrlString() {
        return url;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public void setMethod(String method) {
        this.method = method;
    }
}
