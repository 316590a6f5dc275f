/*
 * Login payload whose 1/0 flags are boxed Integers, so a missing flag reads as null, not 0;
 * agentShopList elements are plain Objects that need casting.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetLoginInfoResponseData implements IMTOPDataObject {


    public String nickname;
    public Integer loginSuccess;//登陆失败（登陆异常、未开通账号）1：是 0：否
    public Integer isSubAccount;//子账号登录，判断主账号是否可用 1：是 0：否
    public Long custId;//主账号Id（子账号也可以读这个字段）
    public Long agooBindUserId;
    public String shopGroup;//智钻店铺分组
    public String messageTip;//"您的账号非主账号,请使用主账号nick"
    public List<Object> agentShopList;//代理商店铺列表
}
