package com.taobao.kepler.network.model;

/**
 * One contact person of the account: name is the role it is kept under (manager or executive),
 * with the contact's chat nick, email and mobile phone.
 */
public class ContactPerson {
    public String name;
    public String nickName;
    public String email;
    public String mobilePhone;
}
