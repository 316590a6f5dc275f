/*
 * MTOP data object carrying a list of AdgroupReport rows together with a separate list of
 * MKeyValueDTO entries in the fieldList member.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.AdgroupReport;
import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindConcernedAdgroupListResponseData implements IMTOPDataObject {
    public List<AdgroupReport> adgroupList;

    public List<MKeyValueDTO> fieldList;
}
