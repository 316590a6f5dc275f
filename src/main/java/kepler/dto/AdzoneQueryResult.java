/*
 * Result holding a list of AdgroupInfo rows plus a field list.
 */
package kepler.dto;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class AdzoneQueryResult {
	public List<AdgroupInfo> mAdzoneHmDTOList;
	public List<MKeyValueDTO> fieldList;
}
