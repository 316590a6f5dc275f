/*
 * Typed Mtop response for the composite hot course list call; getData returns the
 * FindcompositehotcourselistResponseData held in the private field.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindcompositehotcourselistResponse extends BaseOutDo {
    private FindcompositehotcourselistResponseData data;

    @Override
    public FindcompositehotcourselistResponseData getData() {
        return this.data;
    }

    public void setData(FindcompositehotcourselistResponseData data) {
        this.data = data;
    }
}
