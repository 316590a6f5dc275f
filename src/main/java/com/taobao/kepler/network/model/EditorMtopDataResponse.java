/*
 * Mtop response wrapper whose getData override narrows the return type to EditorMtopData and
 * returns the data field.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.BaseOutDo;

public class EditorMtopDataResponse extends BaseOutDo {

    public EditorMtopData data;

    @Override
    public EditorMtopData getData() {
        return data;
    }
}
