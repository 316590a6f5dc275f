/*
 * Response wrapper for an IncrementreplaycountResponseData payload; getData returns it without a
 * cast, and it is null until setData assigns it.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class IncrementreplaycountResponse extends BaseOutDo {
    private IncrementreplaycountResponseData data;

    @Override
    public IncrementreplaycountResponseData getData() {
        return this.data;
    }

    public void setData(IncrementreplaycountResponseData data) {
        this.data = data;
    }
}
