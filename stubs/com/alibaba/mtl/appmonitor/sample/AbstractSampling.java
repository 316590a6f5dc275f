// Stand-in for the AppMonitor SDK's sampling rule base (com.alibaba.mtl.appmonitor.sample.AbstractSampling):
// a rate out of 10000; a seed below the rate is sampled; a config's "sampling" value replaces the rate.
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.fastjson.JSONObject;

abstract class AbstractSampling<T> {
    protected int sampling;

    AbstractSampling(int sampling) {
        this.sampling = sampling;
    }

    protected boolean checkSelfSampling(int samplingSeed) {
        return samplingSeed < sampling;
    }

    protected void updateSelfSampling(JSONObject config) {
        Integer value = config == null ? null : config.getInteger("sampling");
        if (value != null) {
            sampling = value;
        }
    }

    public void setSampling(int sampling) {
        this.sampling = sampling;
    }

    public abstract void updateSamplingConfig(T config);
}
