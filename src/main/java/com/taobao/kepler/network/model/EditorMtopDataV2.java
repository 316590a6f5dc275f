/*
 * Mtop payload that carries only a success flag and a tip message.
 */
package com.taobao.kepler.network.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class EditorMtopDataV2 implements IMTOPDataObject {

    public Integer success;

    public String tip;
}
