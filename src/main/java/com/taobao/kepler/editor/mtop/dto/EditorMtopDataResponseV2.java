/*
 * Response wrapper for the layout carrying success and tip; getData delegates to getTypedData, so
 * both return the data field, null when unset.
 */
package com.taobao.kepler.editor.mtop.dto;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class EditorMtopDataResponseV2 extends BaseOutDo {
    public EditorMtopDataV2 data;

    @Override
    public EditorMtopDataV2 getData() {
        Exist.b(Exist.a() ? 1 : 0);
        return getTypedData();
    }

    public EditorMtopDataV2 getTypedData() {
        Exist.b(Exist.a() ? 1 : 0);
        return data;
    }
}
