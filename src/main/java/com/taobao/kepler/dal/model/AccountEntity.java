/*
 * Defines the account row that an annotation-driven content-provider layer maps to the ACCOUNT
 * table. @Table names the table, and each @Column ties a field to its column name, with
 * primary-key and unique flags. The Columns interface gathers those names as constants so callers
 * need not repeat the strings. Every field is a boxed type or a string, so null marks an unset
 * value and the whole object can be serialized. Account extends this class and reads ext and
 * curShopActionType through the getters here.
 */
package com.taobao.kepler.dal.model;

import com.taobao.kepler.dal.contentprovider.annotation.Column;
import com.taobao.kepler.dal.contentprovider.annotation.Table;

import java.io.Serializable;

@Table(AccountEntity.TABLE_NAME)
public class AccountEntity implements Serializable {
    public static final String TABLE_NAME = "ACCOUNT";

    /**
     * Each constant equals its own name. PRODUCT has no entry here, and the key column below is
     * declared as the literal "_id" rather than through _ID.
     */
    public interface Columns {
        String USER_ID = "USER_ID";
        String NICK = "NICK";
        String MTOP_TOKEN = "MTOP_TOKEN";
        String MTOP_SID = "MTOP_SID";
        String MTOP_COOKIES = "MTOP_COOKIES";
        String MTOP_TOKEN_EXPIRED_TIME = "MTOP_TOKEN_EXPIRED_TIME";
        String LAST_LOGIN_TIME = "LAST_LOGIN_TIME";
        String IS_SUB_ACCOUNT = "IS_SUB_ACCOUNT";
        String _ID = "_ID";
        String LONG_NICK = "LONG_NICK";
        String AVATAR = "AVATAR";
        String CUST_ID = "CUST_ID";
        String AGOO_BIND_ID = "AGOO_BIND_ID";
        String PHONE = "PHONE";
        String EMAIL = "EMAIL";
        String ECODE = "ECODE";
        String DOMAIN = "DOMAIN";
        String DOMAIN_LIST = "DOMAIN_LIST";
        String CUR_SHOP_ACTION_TYPE = "CUR_SHOP_ACTION_TYPE";
        String EXT = "EXT";
        String AUTH_STATUS = "AUTH_STATUS";
    }

    /**
     * Pins the serialization version: Java serialization rejects a stream whose serialVersionUID
     * differs, so editing this value stops previously serialized objects from being read.
     */
    private static final long serialVersionUID = 4785676279087338496L;

    /**
     * Primary key in column "_id"; as a boxed Integer it stays null on an object that was never
     * given one.
     */
    @Column(value = "_id", primaryKey = true)
    private Integer id;
    /**
     * USER_ID and NICK are both flagged unique, so two rows may share neither a user id nor a
     * nick.
     */
    @Column(value = Columns.USER_ID, unique = true)
    private Long userId;
    @Column(value = Columns.NICK, unique = true)
    private String nick;
    @Column(Columns.LONG_NICK)
    private String longNick;
    @Column(Columns.AVATAR)
    private String avatar;
    @Column(Columns.CUST_ID)
    private Long custId;
    @Column(Columns.AGOO_BIND_ID)
    private Long agooBindId;
    @Column(Columns.PHONE)
    private String phone;
    @Column(Columns.EMAIL)
    private String email;
    @Column(Columns.ECODE)
    private String ecode;
    /**
     * PRODUCT is named by a literal because Columns has no constant for it.
     */
    @Column("PRODUCT")
    private String product;
    @Column(Columns.DOMAIN)
    private Integer domain;
    @Column(Columns.DOMAIN_LIST)
    private String domainList;
    /**
     * Account.isLoginedAsOwner is true only when this equals "owner"; TextUtils.equals treats null
     * as unequal.
     */
    @Column(Columns.CUR_SHOP_ACTION_TYPE)
    private String curShopActionType;
    /**
     * Holds a JSON string that Account decodes through AccountExt and rewrites whenever its
     * nickname is set.
     */
    @Column(Columns.EXT)
    private String ext;
    @Column(Columns.MTOP_TOKEN)
    private String mtopToken;
    @Column(Columns.MTOP_SID)
    private String mtopSid;
    @Column(Columns.MTOP_COOKIES)
    private String mtopCookies;
    /**
     * Boxed Long, so an unknown expiry is null rather than zero; nothing in this class compares it
     * with the clock.
     */
    @Column(Columns.MTOP_TOKEN_EXPIRED_TIME)
    private Long mtopTokenExpiredTime;
    @Column(Columns.LAST_LOGIN_TIME)
    private Long lastLoginTime;
    @Column(Columns.IS_SUB_ACCOUNT)
    private Integer isSubAccount;
    @Column(Columns.AUTH_STATUS)
    private Integer authStatus;

    /**
     * The getters and setters below read and assign fields directly, with no copying or
     * validation; setMtopToken is the only one that does anything more.
     */
    public Long getMtopTokenExpiredTime() {
        return mtopTokenExpiredTime;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getMtopToken() {
        return mtopToken;
    }

    public void setMtopToken(String mtopToken) {
        // A null token is still stored: the new Exception is only printed for its stack trace,
        // never thrown, so callers see no failure.
        if (mtopToken == null) {
            new Exception("mtop token is null").printStackTrace();
        }
        this.mtopToken = mtopToken;
    }

    public String getMtopSid() {
        return mtopSid;
    }

    public String getMtopCookies() {
        return mtopCookies;
    }

    public Integer getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getLongNick() {
        return longNick;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getCustId() {
        return custId;
    }

    public Long getAgooBindId() {
        return agooBindId;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getEcode() {
        return ecode;
    }

    public String getProduct() {
        return product;
    }

    public Integer getDomain() {
        return domain;
    }

    public String getDomainList() {
        return domainList;
    }

    public String getCurShopActionType() {
        return curShopActionType;
    }

    public String getExt() {
        return ext;
    }

    public Integer getIsSubAccount() {
        return isSubAccount;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setLongNick(String longNick) {
        this.longNick = longNick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCustId(Long custId) {
        this.custId = custId;
    }

    public void setAgooBindId(Long agooBindId) {
        this.agooBindId = agooBindId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setDomain(Integer domain) {
        this.domain = domain;
    }

    public void setDomainList(String domainList) {
        this.domainList = domainList;
    }

    public void setCurShopActionType(String curShopActionType) {
        this.curShopActionType = curShopActionType;
    }

    /**
     * Replacing ext here does not refresh an AccountExt that Account may already have cached from
     * an earlier parse.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setMtopCookies(String mtopCookies) {
        this.mtopCookies = mtopCookies;
    }

    public void setMtopSid(String mtopSid) {
        this.mtopSid = mtopSid;
    }

    public void setMtopTokenExpiredTime(Long mtopTokenExpiredTime) {
        this.mtopTokenExpiredTime = mtopTokenExpiredTime;
    }

    public void setIsSubAccount(Integer isSubAccount) {
        this.isSubAccount = isSubAccount;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }
}
