/*
 * Payload with all and user field lists of MgrFieldDTO, typed as concrete ArrayLists rather than
 * List.
 */
package com.taobao.kepler.network.response;

import java.util.ArrayList;

import com.taobao.kepler.network.model.MgrFieldDTO;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetRptFieldResponseData implements IMTOPDataObject {


    public ArrayList<MgrFieldDTO> allField;
    public ArrayList<MgrFieldDTO> userField;
}
