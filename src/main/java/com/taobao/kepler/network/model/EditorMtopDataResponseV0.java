/*
 * Mtop response wrapper whose getData override narrows the return type to EditorMtopDataV0 and
 * returns the data field.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.BaseOutDo;

public class EditorMtopDataResponseV0 extends BaseOutDo {

    public EditorMtopDataV0 data;

    @Override
    public EditorMtopDataV0 getData() {
        return data;
    }
}
