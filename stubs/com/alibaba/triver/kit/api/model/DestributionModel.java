// Stand-in for the mini-app SDK's distribution (attribution) state of an app launch
// (com.alibaba.triver.kit.api.model.DestributionModel), filled by DestributionChecker.
package com.alibaba.triver.kit.api.model;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class DestributionModel {
    public Long distributionSceneId;
    public Long distributionOrderId;
    public String miniBusinessInfo;
    public boolean hasChecked;
    public String attributionSceneId;
    public JSONArray attributionDetails;
    public List<String> businessEvent;
}
