/*
 * Mtop response wrapper whose getData override narrows the return type to EditorMtopDataV3 and
 * returns the data field.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.BaseOutDo;

public class EditorMtopDataResponseV3 extends BaseOutDo {

    public EditorMtopDataV3 data;

    @Override
    public EditorMtopDataV3 getData() {
        return data;
    }
}
