package com.alibaba.triver.tools.detector;

/**
 * The share, feedback and router proxies must be the host's own implementations, not the
 * container's defaults; the check is MiniAppEnvDetector's.
 */
public class ProviderImplDetector extends MiniAppEnvDetector {

    @Override
    public Result getResult() {
        super.getResult();
        result.tag = "Proxy实现";
        return result;
    }
}
