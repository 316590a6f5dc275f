/*
 * Typed Mtop response for the second keyword-by-condition variant, returning
 * FindPagedKeywordByConditionV2ResponseData from its getData override.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedKeywordByConditionV2Response extends BaseOutDo {
    private FindPagedKeywordByConditionV2ResponseData data;

    @Override
    public FindPagedKeywordByConditionV2ResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedKeywordByConditionV2ResponseData data) {
        this.data = data;
    }
}
