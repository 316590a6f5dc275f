/*
 * Mtop payload that carries only an isSuccess flag and an errorTip message.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class EditorMtopDataV0 implements IMTOPDataObject {

    public Integer isSuccess;

    public String errorTip;
}
