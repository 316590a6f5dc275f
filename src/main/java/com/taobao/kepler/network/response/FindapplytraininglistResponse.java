/*
 * Typed Mtop response for the apply training list call; getData returns its payload class rather
 * than the base type.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindapplytraininglistResponse extends BaseOutDo {
    private FindapplytraininglistResponseData data;

    @Override
    public FindapplytraininglistResponseData getData() {
        return this.data;
    }

    public void setData(FindapplytraininglistResponseData data) {
        this.data = data;
    }
}
