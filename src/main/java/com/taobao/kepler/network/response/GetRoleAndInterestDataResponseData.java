/*
 * Two MKeyValueDTO option lists, interests and roles, each null if never set.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetRoleAndInterestDataResponseData implements IMTOPDataObject {
    /**
     * out:返回多选项，key=code，value=value
     */
    public List<MKeyValueDTO> interestList;
    /**
     * Shares the MKeyValueDTO element type with interestList.
     */
    public List<MKeyValueDTO> roleList;
}
