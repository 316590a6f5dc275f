/*
 * Result holding a list of CrowdInfo rows plus a field list.
 */
package kepler.dto;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class CrowdQueryResult {

    public List<CrowdInfo>mCrowdHmDTOList;
    public List<MKeyValueDTO> fieldList;
}
