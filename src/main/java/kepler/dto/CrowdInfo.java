package kepler.dto;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

/**
 * Crowd row, parallel to AdgroupInfo but with crowd fields. otherCampaignType likewise starts at
 * -999 rather than null.
 */
public class CrowdInfo extends SortableQuery {
	public Long adgroupId;//		单元id	单元id
	public String adgroupName;//		单元名称	单元名称
	public Long campaignId;//		推广计划id 	推广计划id
	public Long crowHmId;//	人群投放中心id	投放中心id
	public String crowdName;//	人群名称
	public Integer crowdHmType;
	public String suggestionPriceRange;//		建议价格范围	建议价格范围
	public String campaignName;//		推广计划名称	推广计划名称
	public String matrixPrice;//		矩阵中心出价	矩阵中心出价
	public String priceDoc;//		出价md5	出价md5
	public String topAppKey;//		广告主appkey	广告主appkey
	public String topCompanyName;//		广告主名称	广告主名称
	public Integer supportEditPrice;//		支持改价	支持改价
	public Integer otherCampaignType = -999;//占位符	占位符
    public List<MKeyValueDTO> reportDataList;//		报表数据
}
