/*
 * Payload layout reporting its outcome as success, with the message in tip.
 */
package com.taobao.kepler.editor.mtop.dto;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class EditorMtopDataV2 implements IMTOPDataObject {
    public Integer success;
    public String tip;
}
