/*
 * Serializable push notification with numeric ids, a title, text, an agoo message id and a nested
 * PushExtra; its string constants name extra keys and numeric type codes.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class PushMessage implements Serializable{

    public static final String EXTRA_WANGWANG_NICk = "session_nick";
    public static final String EXTRA_SELLER_ID = "sellerId";
    public static final String EXTRA_ORDER_ID = "orderId";

    /**
     * Type codes are numeric strings, so compare them with equals rather than ==.
     */
    public static final String TYPE_LOGISTIC_SEND = "100001";
    public static final String TYPE_LOGISTIC_MERGE = "100002";
    public static final String TYPE_LOGISTIC_RECIEVE = "100003";
    public static final String TYPE_LOGISTIC_SHOP_RECIEVE = "100004";
    public static final String TYPE_WANGXIN_MSG = "101000";

    public long id;

    public long taobaouid;

    public String title;

    public String text;

    public String agooMessageId;

    public PushExtra exts;

}
