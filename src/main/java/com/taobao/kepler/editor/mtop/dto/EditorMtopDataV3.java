/*
 * Payload layout reporting its outcome only as result, with no message field.
 */
package com.taobao.kepler.editor.mtop.dto;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class EditorMtopDataV3 implements IMTOPDataObject {
    public Integer result;
}
