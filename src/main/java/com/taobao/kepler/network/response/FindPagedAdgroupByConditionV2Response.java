/*
 * Typed Mtop response for the second adgroup-by-condition variant; getData returns the
 * FindPagedAdgroupByConditionV2ResponseData held in the private field.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindPagedAdgroupByConditionV2Response extends BaseOutDo {
    private FindPagedAdgroupByConditionV2ResponseData data;

    @Override
    public FindPagedAdgroupByConditionV2ResponseData getData() {
        return this.data;
    }

    public void setData(FindPagedAdgroupByConditionV2ResponseData data) {
        this.data = data;
    }
}
