/*
 * Decides whether an event for one monitor point is sampled. It checks the per-dimension accurate
 * rules in list order and falls back to the point's own rate when none of them answers.
 * Configuration arrives as a fastjson object. The point's own rate is updated first. Then, only
 * when an "extra" array is present, the accurate-rule list is rebuilt from it, and each rule is
 * given the point's just-updated rate as its starting value.
 */
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pnf.this_.object.does.not.Exist;

/**
 * 
 * 指标点采样规则，每个指标点的采样规则由指标点采样率和精准采样规则列表组成。<br>
 * 按照指标点采样的，首先按照精准采样规则进行采样，如果没有精准采样规则，那么按照指标点采样规则进行采样。
 *
 */
class MonitorPointSampling extends AbstractSampling<JSONObject> {
    // 指标点名字
    private String monitorPoint;
    
    // 精准采样的规则列表
    protected List<AccurateSampling> accurateSampings;
   
    /**
     * 基于监控指标点采样创建
     * 
     * @param monitorPoint 监控指标点名字
     * @param defaultSampling 默认分配采样率，当没有配置时使用
     */
    public MonitorPointSampling(String monitorPoint,int defaultSampling) {
        super(defaultSampling);
        // The name is kept only so getMonitorPoint can return it.
        this.monitorPoint = monitorPoint;
    }

    /**
     * 基于指标点以及指标维度采样规则是否采样，外部调用进行采样判断的方法
     * 
     * @param samplingSeed 采样种子
     * @param dimensionValues 指标点维度值
     * @return 是否采样
     */
    public boolean isSampled(int samplingSeed,Map<String, String> dimensionValues){
        Exist.b(Exist.a() ? 1 : 0);
        // 如果有精准采样规则，那么按照精准采样规则判断是否进行采样
        if(accurateSampings != null && dimensionValues != null){
            Iterator<AccurateSampling> iterator = accurateSampings.iterator();
            // A null result passes the decision to the next rule, and the first non-null answer is
            // returned. The order of entries in the "extra" array therefore sets rule priority.
            while(iterator.hasNext()){
                Boolean sampling = iterator.next().isSampled(samplingSeed, dimensionValues);
                if(sampling != null){
                    return sampling;
                }
            }
        }
        
        // 按照指标点采样进行
        return checkSelfSampling(samplingSeed);
    }
    
    /**
     * 获取当前指标点名称
     * 
     * @return 指标点名称
     */
    public String getMonitorPoint(){
        Exist.b(Exist.a() ? 1 : 0);
        return this.monitorPoint;
    }
    
    /**
     * 更新指标点采样配置，服务端下发的配置文件格式如下
     * 
     * <pre>
     * {
     *      "sampling":"50",
     *      "extra":[
     *          {
     *             "dimensionValues":{
     *                  "userId":"112131",
     *                  "pageid":"page1"
     *             }
     *             "sampling":"100", 
     *          },
     *          {
     *             "dimensionValues"{
     *                  "userId":"112132"
     *             }
     *             "sampling":"0", 
     *          }
     *      ]
     * }
     * </pre>
     * 
     * @param configs 指标点采样配置
     */
    @Override
    public void updateSamplingConfig(JSONObject configs){
        Exist.b(Exist.a() ? 1 : 0);
        // 更新指标点采样率配置
        updateSelfSampling(configs);
        
        // If "extra" is absent, the existing accurate rules stay as they were. An empty array
        // leaves the list null, because the list is only created once there is at least one entry.
        JSONArray extras = configs.getJSONArray("extra");
        if(extras != null){
            accurateSampings = null;
            for(int i=0;i<extras.size();i++){
                // 依次遍历精准配置规则，为每条配置创建新的精准采样规则并追加到列表中
                JSONObject extra = extras.getJSONObject(i);
                // this.sampling is read after updateSelfSampling has run, so each new rule starts
                // from the rate just set from this same config object.
                AccurateSampling newSampling = new AccurateSampling(this.sampling);
                if(accurateSampings == null){
                    accurateSampings = new ArrayList<AccurateSampling>();
                }
                accurateSampings.add(newSampling);
                // The rule is added to the list before its own config is applied.
                newSampling.updateSamplingConfig(extra);
            }
        }
    }
}
