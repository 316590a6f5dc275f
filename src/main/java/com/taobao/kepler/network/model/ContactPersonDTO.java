/*
 * Account contact record holding email, name, mobile phone and nickname strings.
 */
package com.taobao.kepler.network.model;

public class ContactPersonDTO {
    public String email; //账户联系人邮箱
    public String name; //账户联系人姓名
    public String mobilePhone; //账户联系人手机
    public String nickName; //账户联系人旺旺昵称
}
