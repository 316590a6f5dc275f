/*
 * Mtop payload that carries only an Integer result code.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class EditorMtopDataV3 implements IMTOPDataObject {

    public Integer result;

}
