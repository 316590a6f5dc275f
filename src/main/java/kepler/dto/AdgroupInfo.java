package kepler.dto;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

/**
 * Ad group row, with sort fields inherited from SortableQuery.
 */
public class AdgroupInfo extends SortableQuery {
	public Long adgroupId;//		单元id	单元id
	public String adgroupName;//		单元名称	单元名称
	public Long campaignId;//		推广计划id 	推广计划id
	public String campaignName;//		推广计划名称	推广计划名称
	public String matrixPrice;//		矩阵中心出价	矩阵中心出价
	public String priceDoc;//		出价md5	出价md5
	public String topAppKey;//		广告主appkey	广告主appkey
	public String topCompanyName;//		广告主名称	广告主名称
	public Long adzoneHmId;//		创意规划中心id 	创意中心id
	public Integer supportEditPrice;//		支持改价	支持改价
	public String adzoneName;//		创意中心名称	创意中心名称
	/**
	 * Starts at -999 rather than null.
	 */
	public Integer otherCampaignType = -999;//占位符	占位符
	public List<MKeyValueDTO> reportDataList;//		单元报表数据
}
