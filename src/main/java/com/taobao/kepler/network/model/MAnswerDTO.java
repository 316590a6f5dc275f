package com.taobao.kepler.network.model;

import java.io.Serializable;
import java.util.Date;

public class MAnswerDTO implements Serializable{
    //回答ID
    public Long answerId;
    //问题ID
    public Long questionId;
    //会员ID
    public Long userId;
    //会员昵称
    public String nick;
    //会员头像
    public String avatar;
    //答案内容
    public String answerContent;
    //点赞数量
    public Integer zanCount;
    //是否已读
    public Integer readFlag;
    //是否采纳
    public Integer adopt;
    //状态
    public Integer status;
    //分配量
    public Long assigned;

    /**
     * gmtCreate is the raw date and gmtCreateFormat a ready-made display string.
     */
    public Date gmtCreate;

    public String gmtCreateFormat;
    //修改时间
    public Date gmtModified;
}
