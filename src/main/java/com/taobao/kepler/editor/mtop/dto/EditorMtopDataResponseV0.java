/*
 * Response wrapper for the layout carrying isSuccess and errorTip; getData delegates to
 * getTypedData, so both return the data field, null when unset.
 */
package com.taobao.kepler.editor.mtop.dto;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class EditorMtopDataResponseV0 extends BaseOutDo {

    public EditorMtopDataV0 data;

    @Override
    public EditorMtopDataV0 getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getTypedData();
    }

    public EditorMtopDataV0 getTypedData() {
        Exist.b(Exist.a() ? 1 : 0);
        return data;
    }

}
