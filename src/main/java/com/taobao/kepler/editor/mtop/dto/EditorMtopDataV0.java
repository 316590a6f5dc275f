/*
 * Payload layout reporting its outcome as isSuccess, with the message in errorTip.
 */
package com.taobao.kepler.editor.mtop.dto;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class EditorMtopDataV0 implements IMTOPDataObject {
    public Integer isSuccess;
    public String errorTip;
}
