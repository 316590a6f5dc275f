/*
 * Response wrapper for the layout carrying only result; getData delegates to getTypedData, so both
 * return the data field, null when unset.
 */
package com.taobao.kepler.editor.mtop.dto;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class EditorMtopDataResponseV3 extends BaseOutDo {
    public EditorMtopDataV3 data;

    @Override
    public EditorMtopDataV3 getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getTypedData();
    }

    public EditorMtopDataV3 getTypedData() {
        Exist.b(Exist.a() ? 1 : 0);
        return data;
    }
}
