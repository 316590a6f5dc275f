/*
 * Response wrapper holding a ListselfcourseResponseData payload; getData narrows the BaseOutDo
 * return type, and data stays null until setData runs.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class ListselfcourseResponse extends BaseOutDo {
    private ListselfcourseResponseData data;

    @Override
    public ListselfcourseResponseData getData() {
        return this.data;
    }

    public void setData(ListselfcourseResponseData data) {
        this.data = data;
    }
}
