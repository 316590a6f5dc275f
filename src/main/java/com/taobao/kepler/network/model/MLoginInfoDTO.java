package com.taobao.kepler.network.model;

//mtop接口-登录成功后返回的店铺信息
public class MLoginInfoDTO {
    public Integer isSubAccount; //是否为子账户 0：主账户；1：子账户
    public Long custId; //在星盘后台标识对应登陆账号的ID
    public Long mainUserId; //如果是子账号则对应为主账户ID；如果是主账户则为0
    public String nickname; //账户昵称
    public String shopGroup; //店铺权威
    public String cost; //根据版本显示为(元/分/千次展现)
    public String messageTip = ""; //主页消息推送
    public String shopPic; //店铺图片
    public Integer loginSuccess; //对应1：登录成功
    public Long agooBindUserId = -999l; //预留字段
}
