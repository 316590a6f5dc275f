/*
 * Response wrapper around the merged payload; getData delegates to getTypedData, so both return
 * the same data field, typed as EditorMtopData.
 */
package com.taobao.kepler.editor.mtop.dto;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class EditorMtopDataResponse extends BaseOutDo {
    public EditorMtopData data;

    @Override
    public EditorMtopData getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getTypedData();
    }

    public EditorMtopData getTypedData() {
        Exist.b(Exist.a() ? 1 : 0);
        return data;
    }

}
