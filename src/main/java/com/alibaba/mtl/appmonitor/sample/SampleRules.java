/*
 * Keeps one sampler per EventType in a process-wide singleton. The constructor gives ALARM an
 * AlarmSampling and every other type an EventTypeSampling, each started from the type's default
 * rate. The static check methods go through getInstance to the instance methods. These look up the
 * type's sampler and pass it the shared samplingSeed, and return false when no sampler is found.
 * updateConfig applies server JSON per event-type key and skips blank or unchanged strings.
 */
package com.alibaba.mtl.appmonitor.sample;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.event.EventType;
import com.alibaba.mtl.appmonitor.util.StringUtils;
import com.alibaba.mtl.log.utils.h;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import pnf.this_.object.does.not.Exist;

/**
 * 采样信息管理器，每个事件类型的采样规则
 *
 */
public class SampleRules {
    /**
     * This is an exclusive bound, so nextInt(10000) gives seeds from 0 to 9999.
     */
    private static final int MAX_SAMPLING_SEED = 10000;
    private static final String TAG = null;
    
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SampleRules instance;
    private Map<EventType,EventTypeSampling> eventTypeSamplings;
    /**
     * The seed stays 0 until updateSamplingSeed runs, normally through init. After that, every
     * check uses the same value until the seed is renewed.
     */
    private int samplingSeed;
    // 更新后当前配置信息
    private String currentConfig;
    private SampleRules(){
        eventTypeSamplings = new HashMap<EventType,EventTypeSampling>();
        
        // 创建EventType的Sampling
        for(EventType eventType : EventType.values()){
            // Only ALARM gets an AlarmSampling, and isAlarmSampled depends on that for its
            // instanceof check.
            if(eventType == EventType.ALARM){
                eventTypeSamplings.put(eventType, new AlarmSampling(eventType,eventType.getDefaultSampling()));

            }else{
                eventTypeSamplings.put(eventType, new EventTypeSampling(eventType,eventType.getDefaultSampling()));
            }
        }
    }
    
    /**
     * 获取SampleRules单例使用
     * 
     * @return SampleRules单例
     */
    public static SampleRules getInstance(){
        if(instance == null){
            synchronized (SampleRules.class) {
                // Checking again inside the lock keeps two threads that both saw null from
                // creating two instances.
                if(instance == null){
                    instance = new SampleRules();
                }
            }
        }
        
        return instance;
    }
    

    /**
     * 采样规则初始化
     * 
     * @param context 全局上下文使用
     */
    public void init(Context context){
        Exist.b(Exist.a() ? 1 : 0);
        // The config center is set up before the seed is generated.
        SampleConfigCenter.init(context);
        updateSamplingSeed();
    }

    /**
     * 断言是否进行采样
     * 
     * @param eventType 事件类型
     * @param module 模块
     * @param monitorPoint 监控指标点
     * @return 是否采样
     */
    public static boolean checkSampled(EventType eventType, String module, String monitorPoint){
        Exist.b(Exist.a() ? 1 : 0);
        // Passes null dimension values, so no values are available for dimension-based rules.
        return getInstance().isSampled(eventType,module, monitorPoint, null);
    }
    
    /**
     * 断言是否进行采样
     * 
     * @param eventType 事件类型
     * @param module 模块
     * @param monitorPoint 监控指标点
     * @param values 指标点维度值
     * @return 是否采样
     */
    public static boolean checkSampled(EventType eventType, String module, String monitorPoint, final Map<String, String> values){
        Exist.b(Exist.a() ? 1 : 0);
        return getInstance().isSampled(eventType,module, monitorPoint, values);
    }
    
    /**
     * 警报断言是否进行采样
     * 
     * @param module 模块
     * @param monitorPoint 监控指标点
     * @param success 是否成功
     * @param dimensionValues 指标点维度值
     * @return 是否采样
     */
    public static boolean checkAlarmSampled(String module, String monitorPoint,Boolean success,Map<String, String> dimensionValues){
        Exist.b(Exist.a() ? 1 : 0);
        return getInstance().isAlarmSampled(module, monitorPoint, success, dimensionValues);
    }
    
    /**
     * 基于事件类型断言是否进行采样
     * 
     * @param eventType 事件类型
     * @param module 模块名字
     * @param monitorPoint 指标点名字
     * @param values 指标点维度值
     * @return 是否采样
     */
    public boolean isSampled(EventType eventType, String module, String monitorPoint,Map<String, String> values){
        Exist.b(Exist.a() ? 1 : 0);
        EventTypeSampling eventTypeSampling = eventTypeSamplings.get(eventType);
        if(eventTypeSampling != null){
            return eventTypeSampling.isSampled(samplingSeed,module,monitorPoint, values);
        }
        // An event type with no sampler is treated as not sampled.
        return false;
    }
    
    /**
     * 警报事件是否进行采样
     * 
     * @param module 模块名字
     * @param monitorPoint 指标点名称
     * @param success 是否成功
     * @param dimensionValues 指标点维度值
     * @return 是否采样
     */
    public boolean isAlarmSampled(String module, String monitorPoint,Boolean success,Map<String, String> dimensionValues){
        Exist.b(Exist.a() ? 1 : 0);
        EventTypeSampling eventTypeSampling = eventTypeSamplings.get(EventType.ALARM);
        // Any sampler other than an AlarmSampling leads to the false result below.
        if(eventTypeSampling != null && eventTypeSampling instanceof AlarmSampling){
            return ((AlarmSampling)eventTypeSampling).isSampled(samplingSeed,module, monitorPoint,success, dimensionValues);
        }
        
        return false;
    }
    
    /**
     * 生成一个新的采样种子
     */
    public void updateSamplingSeed(){
        Exist.b(Exist.a() ? 1 : 0);
        // A new Random is seeded with the current time on each call, giving a value from 0 to
        // 9999.
        samplingSeed = new Random(System.currentTimeMillis()).nextInt(MAX_SAMPLING_SEED) ;
    }
    
    /**
     * 服务端下发json格式数据，格式如下：
     * 
     * <pre>
     * {
     *   "stat":{
     *      "sampling":"50",
     *      "monitors":{
     *          "updatenotify":{
     *              "sampling":"100",
     *              "extra":[
     *                  "dimensionValues":{
     *                      "errorcode":"200",
     *                      "errormsg":"errormsg"
     *                  }, 
     *                  "sampling": "100",  
     *                  "monitorPoint": "check_p"
     *              ]
     *          }
     *      }
     *   },
     *   "alarm":{},
     *   "count":{},
     * }
     * </pre>
     * 
     * @param jsonConfig 服务端下发的配置数据
     */
    public void updateConfig(String jsonConfig){
    	h.d("SampleRules","config:",jsonConfig);
    	// Only the blank-or-duplicate check runs under the lock. The parsing and updates below run
    	// outside it.
    	synchronized (this) {
    		// 配置为空或与当前配置相同时不更新
        	if(StringUtils.isBlank(jsonConfig) || (this.currentConfig != null && this.currentConfig.equals(jsonConfig))){
        		return;
        	}
		}
    
        // Any exception is swallowed and currentConfig is left unchanged, so the same string will
        // be tried again on the next call. Types updated before the failure keep their new
        // settings.
        try{
            JSONObject object = JSON.parseObject(jsonConfig);
            for(EventType eventType : EventType.values()){
                // The key is the event type's toString value. Types whose key is missing from the
                // JSON keep their current settings.
                JSONObject eventTypeConfig = object.getJSONObject(eventType.toString());
                EventTypeSampling eventTypeSampling = eventTypeSamplings.get(eventType);
                if(eventTypeConfig != null && eventTypeSampling != null){
                	h.d(TAG, eventType,eventTypeConfig);
                    eventTypeSampling.updateSamplingConfig(eventTypeConfig);
                }
            }
            
            // 设置当前新的配置信息
            this.currentConfig = jsonConfig;
        }catch(Throwable e){
        }
        
    }
    
    /**
     * 设置事件采样类型采样率
     * 
     * @param eventType 事件类型
     * @param sampling 采样率大小
     */
    public void setEventTypeSampling(EventType eventType,int sampling){
        Exist.b(Exist.a() ? 1 : 0);
        EventTypeSampling eventTypeSampling = eventTypeSamplings.get(eventType);
        if(eventTypeSampling != null){
            // Calls for an event type with no sampler are ignored without error.
            eventTypeSampling.setSampling(sampling);
        }
    }
}
