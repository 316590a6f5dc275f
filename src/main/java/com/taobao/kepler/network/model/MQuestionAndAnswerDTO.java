package com.taobao.kepler.network.model;

import java.util.Date;
import java.util.List;

//问答及回复
public class MQuestionAndAnswerDTO {
    public Long questionId;//问题Id
    public String title;//问题标题
    public String content;//问题描述
    public String nick;//提问人昵称
    public Long   userId;//提问人id
    public String latestAnswer;//最新回复
    public Integer readCount;//阅读数
    public Integer answerCount;//回复数量
    public Integer status;//状态（0：未回复，1：已回复，2：已折叠）
    public Integer auditStatus;//审核状态（1：通过，-1：不通过）
    public List<MAnswerDTO> answers;//回复列表
    public Date gmtCreate;
    public Date gmtModified;
}
