package com.taobao.kepler.network.model;

//店铺信息
public class MShopInfoDTO {
    public Integer isSubAccount;//主子账号标志(0是主账号，1是子账号)
    public Long custId;//用户Id
    public Long agooBindUserId;//预留字段
    public String nickname;//用户名称
    public String shopGroup;//店铺权威
    public String shopPic;//店铺图片
    public String messageTip;//主页消息提示
}
