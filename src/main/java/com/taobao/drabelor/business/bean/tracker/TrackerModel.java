package com.taobao.drabelor.business.bean.tracker;

import dom.DomDocument;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable: every field value must be serializable too, or writing the model fails. mediaType
 * holds one of the three MEDIA_TYPE constants.
 */
public class TrackerModel implements Serializable {

    public static final String MEDIA_TYPE_IMAGE = "image";
    public static final String MEDIA_TYPE_VIDEO = "video";
    public static final String MEDIA_TYPE_UNKNOWN = "unknown";

    // 任务 id
    public String missionId;
    // 子任务 id
    public String subMissionId;
    // 媒体类型，video | image | unknown
    public String mediaType;
    // 任务类型
    public String missionType;
    // 性能参数数据
    public Performance performance;
    // DOM 数据
    public DomDocument document;
    // 外部 bizInfo
    public Map<String, String> bizInfo;
    // 渲染数据
    public Render render;
    // 设备等级
    public int deviceLevel;
    // 交互数据
    public Usability usability;
    // 文件来源
    public String fileSource;
}
