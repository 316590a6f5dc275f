/*
 * Mtop response wrapper whose getData override narrows the return type to EditorMtopDataV2 and
 * returns the data field.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.BaseOutDo;

public class EditorMtopDataResponseV2 extends BaseOutDo {

    public EditorMtopDataV2 data;

    @Override
    public EditorMtopDataV2 getData() {
        return data;
    }
}
