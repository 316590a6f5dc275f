/*
 * Holds the details of a video post (file, link, cover, text, tags, goods, location, topic and
 * scene) and builds them through the nested VideoRelationshipBuilder. Callers set values on the
 * builder through chained methods or its public fields, then call build(), which copies them once
 * into a new model. After that the model's mutable fields can still change through setters or
 * public assignment, but cover, topicId and bizScene are fixed. The topic travels as a JSON string
 * made from a TopicParam, and location values can come one by one or together from an
 * extra-parameters map.
 */
package com.taobao.taopai.business.request.share;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频的模型信息
 */
public class VideoRelationshipModel implements Serializable {

    private static final long serialVersionUID = -7868435467254058362L;
    private String fileId; // 文件 id
    private String videoUrl; // 视频链接
    private int duration;
    /**
     * Never null once built: the constructor turns a null builder cover into an empty string.
     */
    @NonNull
    public final String cover; // 视频封面
    private String title;
    private String content;
    private List<String> tags; // 话题标签列表
    /**
     * This default only holds until the constructor runs, which always overwrites it with the
     * builder's rippleType, even when that is null.
     */
    private String rippleType = "itemRelation"; // 商品连接方式
    private String aspect; // 视频尺寸
    private String itemIds; // 商品信息
    public Map<String, String> urlParams;
    public String posName; // 地址名字
    public String posAddress; // 地址信息
    public String latitude; // 纬度
    public String longitude; // 经度
    public String areaCode; // 区域编码

    public String tagName; // 频道标签
    public boolean noWeitao; // 是否不同步到微淘
    public String recommondIds; // 推荐商品 ID 串
    public String cpcItemIds; //广告商品 id 串
    public boolean aiRecommend; //true：AI推荐 false:人工推荐
    public String srcScene; // 发布入口
    public String topic; // 话题信息：JSON.toJSONString(TopicParam)
    public String activityId; // 活动ID
    /**
     * Final, like bizScene, so both are fixed by the builder at build time and have no setters.
     */
    public final String topicId;
    public final String bizScene;

    /**
     * Copies every builder value once. Nine fields are read through the builder's static getters
     * and the rest straight from its public fields. The tags list is assigned, not copied, so the
     * model and builder share one list.
     */
    private VideoRelationshipModel(VideoRelationshipBuilder builder) {
        this.videoUrl = VideoRelationshipBuilder.getVideoUrl2(builder);
        this.fileId = VideoRelationshipBuilder.getFileId2(builder);
        this.duration = VideoRelationshipBuilder.getDuration2(builder);
        // Only cover gets this fallback. Title and content start as empty strings in the builder
        // but stay null here if set to null.
        this.cover = VideoRelationshipBuilder.getCover(builder) != null ? VideoRelationshipBuilder.getCover(builder) : "";
        this.title = VideoRelationshipBuilder.getTitle2(builder);
        this.content = VideoRelationshipBuilder.getContent2(builder);
        this.tags = VideoRelationshipBuilder.getTags2(builder);
        this.itemIds = VideoRelationshipBuilder.getItemIds2(builder);
        this.aspect = VideoRelationshipBuilder.getAspect2(builder);
        // Already a JSON string, serialized by the builder's topic(TopicParam) method, or whatever
        // was put in the public field directly.
        this.topic = builder.topic;
        this.posName = builder.posName;
        this.posAddress = builder.posAddress;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.areaCode = builder.areaCode;
        this.rippleType = builder.rippleType;
        this.tagName = builder.tagName;
        this.noWeitao = builder.noWeitao;
        this.recommondIds = builder.recommondIds;
        this.cpcItemIds = builder.cpcItemIds;
        this.aiRecommend = builder.aiRecommend;
        this.topicId = builder.topicId;
        this.bizScene = builder.bizScene;
    }

    public String getAspect() {
        return aspect;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileId() {
        return fileId;
    }

    public String getItemIds() {
        return itemIds;
    }

    public String getRippleType() {
        return rippleType;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAspect(String aspect) {
        this.aspect = aspect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public void setRippleType(String rippleType) {
        this.rippleType = rippleType;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Payload for the topic field. Its two public fields become the keys topicBizId and
     * topicBizType in the JSON text made by fastjson.
     */
    public static class TopicParam implements Serializable {
        public String topicBizId;
        public String topicBizType;

        public TopicParam(String topicBizId, String topicBizType) {
            this.topicBizId = topicBizId;
            this.topicBizType = topicBizType;
        }
    }

    /**
     * Mutable and not thread-bound: every field is public, and each chained setter returns this so
     * calls can be strung together before build(). One builder can call build() more than once.
     * Each model gets the builder's values at that moment, and any lists are shared between them.
     */
    public static final class VideoRelationshipBuilder {

        public String bizScene;

        public String templateId;

        public String topicId;

        public String fileId;

        public String videoUrl;

        public int duration;

        /**
         * Cover, title and content start empty rather than null, and rippleType starts as
         * itemRelation, so a model built without setting them still has these values.
         */
        public String cover = "";

        public String title = "";

        public String content = "";

        public List<String> tags;

        public String itemIds;

        public String rippleType = "itemRelation";

        public String aspect;

        public String topic; // 话题信息：JSON.toJSONString(TopicParam)

        public String posName; // 地址名字

        public String posAddress; // 地址信息

        public String longitude; // 经度

        public String latitude; // 纬度

        public String areaCode; // 区域编码

        public String tagName; // 频道标签

        public boolean noWeitao;

        public String recommondIds; // 推荐商品 ID 串
        public String cpcItemIds; //广告商品 id 串
        public boolean aiRecommend; //true：AI推荐 false:人工推荐

        public String srcScene;
        /**
         * Static accessors that take the builder as an argument. The model's constructor uses them
         * for nine of its fields and reads the rest directly.
         */
        public static String getVideoUrl2(VideoRelationshipBuilder inst) {
            return inst.videoUrl;
        }

        public static String getFileId2(VideoRelationshipBuilder inst) {
            return inst.fileId;
        }
        public static int getDuration2(VideoRelationshipBuilder inst) {
            return inst.duration;
        }
        public static String getCover(VideoRelationshipBuilder inst) {
            return inst.cover;
        }
        public static String getTitle2(VideoRelationshipBuilder inst) {
            return inst.title;
        }
        public static String getContent2(VideoRelationshipBuilder inst) {
            return inst.content;
        }
        public static List getTags2(VideoRelationshipBuilder inst) {
            return inst.tags;
        }
        public static String getItemIds2(VideoRelationshipBuilder inst) {
            return inst.itemIds;
        }
        public static String getAspect2(VideoRelationshipBuilder inst) {
            return inst.aspect;
        }

        /**
         * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws a
         * NullPointerException.
         */
        public VideoRelationshipBuilder aiRecommend(Boolean value) {
            this.aiRecommend = value;
            return this;
        }

        public VideoRelationshipBuilder areaCode(String value) {
            this.areaCode = value;
            return this;
        }

        public VideoRelationshipBuilder aspect(String val) {
            this.aspect = val;
            return this;
        }

        public VideoRelationshipBuilder bizScene(String val) {
            this.bizScene = val;
            return this;
        }

        /**
         * Can be called at any point. Fields never set keep their defaults, so, for example, a
         * builder with only videoUrl set gives a model with an empty cover and null fileId.
         */
        public VideoRelationshipModel build() {
            return new VideoRelationshipModel(this);
        }

        public VideoRelationshipBuilder content(String val) {
            this.content = val;
            return this;
        }

        public VideoRelationshipBuilder cover(String val) {
            this.cover = val;
            return this;
        }

        public VideoRelationshipBuilder cpcItemIds(String value) {
            this.cpcItemIds = value;
            return this;
        }

        public VideoRelationshipBuilder duration(int val) {
            this.duration = val;
            return this;
        }

        /**
         * Keeps the map reference and, for a non-empty map, copies five location keys into the
         * matching fields. Call order matters: posName("A") followed by extendParams({latitude=1})
         * leaves posName null, because a missing key reads as null and overwrites it. Calling
         * posName("A") after the map keeps "A".
         */
        public VideoRelationshipBuilder extendParams(HashMap<String, String> extendParams) {
            this.extendParams = extendParams;
            // A null or empty map leaves the five location fields as they were. The field above is
            // still replaced, with null or the empty map.
            if (extendParams != null && !extendParams.isEmpty() && extendParams.size() > 0) {
                // 指定额外参数
                this.posName = extendParams.get("posName");
                this.posAddress = extendParams.get("posAddress");
                this.longitude =extendParams.get("longitude");
                this.latitude = extendParams.get("latitude");
                // 区域编码
                this.areaCode = extendParams.get("areaCode");
            }
            return this;
        }

        /**
         * Starts as an empty map, and extendParams(...) replaces it. build() does not pass it on;
         * only the five location values copied out of it reach the model.
         */
        public HashMap<String, String> extendParams = new HashMap<>();

        public VideoRelationshipBuilder fileId(String val) {
            this.fileId = val;
            return this;
        }

        public VideoRelationshipBuilder itemIds(String val) {
            this.itemIds = val;
            return this;
        }

        public VideoRelationshipBuilder latitude(String value) {
            this.latitude = value;
            return this;
        }

        public VideoRelationshipBuilder longitude(String value) {
            this.longitude = value;
            return this;
        }

        public VideoRelationshipBuilder noWeitao(boolean b) {
            this.noWeitao = b;
            return this;
        }

        public VideoRelationshipBuilder posAddress(String value) {
            this.posAddress = value;
            return this;
        }

        public VideoRelationshipBuilder posName(String value) {
            this.posName = value;
            return this;
        }

        public VideoRelationshipBuilder recommondIds(String value) {
            this.recommondIds = value;
            return this;
        }

        public VideoRelationshipBuilder rippleType(String val) {
            this.rippleType = val;
            return this;
        }

        public VideoRelationshipBuilder setTemplateId(String val) {
            this.templateId = val;
            return this;
        }

        public VideoRelationshipBuilder setTopicId(String val) {
            this.topicId = val;
            return this;
        }

        public VideoRelationshipBuilder tagName(String value) {
            this.tagName = value;
            return this;
        }

        public VideoRelationshipBuilder tags(List<String> val) {
            this.tags = val;
            return this;
        }

        public VideoRelationshipBuilder title(String val) {
            this.title = val;
            return this;
        }

        /**
         * Serializes the whole TopicParam with fastjson, so the model later receives a JSON object
         * string holding topicBizId and topicBizType rather than the object itself.
         */
        public VideoRelationshipBuilder topic(TopicParam topicParam) {
            this.topic = JSON.toJSONString(topicParam);
            return this;
        }

        public VideoRelationshipBuilder videoUrl(String val) {
            this.videoUrl = val;
            return this;
        }
    }
}
