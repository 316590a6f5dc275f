// Stand-in for the mini-app engine's RPC call settings (com.alibaba.ariver.kernel.common.rpc.RVRpcConfig): built by its Builder.
package com.alibaba.ariver.kernel.common.rpc;

import java.util.Map;

public class RVRpcConfig {
    public String gwUrl;
    public boolean compress;
    public boolean getMethod;
    public boolean allowRetry;
    public long timeout;
    public String appKey;
    public String region;
    public Map<String, String> requestHeader;

    public static class Builder {
        private final RVRpcConfig config = new RVRpcConfig();

        public Builder gwUrl(String v) { config.gwUrl = v; return this; }
        public Builder compress(boolean v) { config.compress = v; return this; }
        public Builder getMethod(boolean v) { config.getMethod = v; return this; }
        public Builder allowRetry(boolean v) { config.allowRetry = v; return this; }
        public Builder timeout(long v) { config.timeout = v; return this; }
        public Builder appKey(String v) { config.appKey = v; return this; }
        public Builder region(String v) { config.region = v; return this; }
        public Builder requestHeader(Map<String, String> v) { config.requestHeader = v; return this; }

        public RVRpcConfig build() {
            return config;
        }
    }
}
