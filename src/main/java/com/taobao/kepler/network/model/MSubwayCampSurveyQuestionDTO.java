package com.taobao.kepler.network.model;

// question
public class MSubwayCampSurveyQuestionDTO {
    // 题目id
    public Long questionId;
    // 题目内容
    public String surveyQuestion;
    // 题目类型
    public Integer surveyType;
    // 题目编号
    public Integer surveyGroup;
    // 分数
    public Integer score;
    // 评论
    public String comments;
}
