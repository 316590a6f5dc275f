/*
 * Holds one survey answer: the question id and text, score, comments and grouping codes.
 */
package com.taobao.kepler.network.model;

public class SurveyAnswerDTO {
    public Long questionId;
    public Integer score;
    public String comments;
    public Integer surveyType;
    public Integer surveyGroup;
    public String surveyQuestion;
}
