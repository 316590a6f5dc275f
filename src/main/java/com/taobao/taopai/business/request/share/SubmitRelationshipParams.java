package com.taobao.taopai.business.request.share;

/** Params of the video save request: biz type, file id and the relationship model as one JSON string. */
public class SubmitRelationshipParams {
    public String bizType;
    public String fileId;
    public String relationshipModel;

    public SubmitRelationshipParams(String bizType, String fileId, String relationshipModel) {
        this.bizType = bizType;
        this.fileId = fileId;
        this.relationshipModel = relationshipModel;
    }
}
