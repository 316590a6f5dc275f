/*
 * Builds an AdzoneHmDTO or a CrowdHmDTO and launches the given activity class with it, and returns
 * a breadcrumb title that depends on which activity class is running. Each launchActivity overload
 * fills its DTO with the campaign and adgroup ids plus its own id, then hands the DTO and target
 * class to launchDTO.
 */
package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;

public class ZzHmDetailActivity extends BaseActivity {
    public void launchActivity(Class clazz,Long campaignId,Long adgroupId,Long adzoneHmId){
        AdzoneHmDTO adzoneHmDTO=new AdzoneHmDTO();
        adzoneHmDTO.campaignId=campaignId;
        adzoneHmDTO.adgroupId=adgroupId;
        adzoneHmDTO.adzoneHmId=adzoneHmId;
        launchDTO(clazz,adzoneHmDTO);
    }
    public void launchActivity(Class clazz,Long campaignId,Long adgroupId, Long crowHmId ,Integer crowdHmType){
        CrowdHmDTO dto=new CrowdHmDTO();
        dto.campaignId=campaignId;
        dto.adgroupId=adgroupId;
        dto.crowHmId=crowHmId;
        dto.crowdHmType=crowdHmType;
        launchDTO(clazz,dto);
    }
    protected String getBreadTitle(){
        if(classEqual(ZzCrowdHmDetailActivity.class)){
            return "管理>计划>单元>定位";
        }else if(classEqual(ZzAdzoneHmDetailActivity.class)){
            return "管理>计划>单元>资源";
        }else if(classEqual(ZzCreativeDetailActivity.class)){
            return "管理>计划>单元>创意";
        }else{
            return "";
        }
    }
    /**
     * Compares fully qualified class names, so getBreadTitle returns a path only when the running
     * activity is exactly one of the three listed classes, and an empty string otherwise.
     */
    private boolean classEqual(Class clazz){
        return clazz.getName().equals(this.getClass().getName());
    }
}
