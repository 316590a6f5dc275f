// Stand-in for the payment RPC client's call settings (com.alipay.android.phone.mrpc.core.RpcParams): the gateway URL.
package com.alipay.android.phone.mrpc.core;

public class RpcParams {
    private String gwUrl;

    public String getGwUrl() {
        return gwUrl;
    }

    public void setGwUrl(String gwUrl) {
        this.gwUrl = gwUrl;
    }
}
