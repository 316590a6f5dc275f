/*
 * Holds one question with its author, text, timestamps, counters and answers as MAnswerDTO
 * objects.
 */
package com.taobao.kepler.network.model;

import java.util.Date;
import java.util.List;

public class QuestionDTO {

    public Long questionId;
    public Long userId;
    public String nick;
    public String latestAnswer;
    public String title;
    public String content;
    public Date gmtCreate;
    public Date gmtModified;
    public Integer status;//草稿1 ，发布状态0
    public List<MAnswerDTO> answers;
    /**
     * Stored apart from the answers list, so nothing here makes it match that list's size.
     */
    public Integer answerCount;
    public Integer auditStatus;
    public Integer readCount;

}
