/*
 * Counts the shops in an owner-and-agent response and answers whether there is more than one. An
 * owner shop counts when its nickname field is non-empty. Agent shops count by list size, with a
 * null list counting as zero. The totals build on one another, and every method dereferences its
 * argument, so a null response throws NullPointerException.
 */
package com.taobao.kepler.login.ui.util;

import android.text.TextUtils;

import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponseData;

public class ShopInfoUtils {

    /**
     * 判断是否拥有直通车店铺
     */
    public static boolean hasZtcOwnerShop(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
        return !TextUtils.isEmpty(getOwnerAndAgentInfoResponseData.mainNickname);
    }

    /**
     * 判断是否拥有直通车代理店铺
     */
    public static boolean hasZtcAgentShop(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
        return getZtcAgentShopCount(getOwnerAndAgentInfoResponseData) > 0;
    }

    /**
     * 获取直通车代理店铺个数
     */
    public static int getZtcAgentShopCount(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
        // A null agentShopList counts as zero, so callers need not check it first.
        return getOwnerAndAgentInfoResponseData.agentShopList != null ? getOwnerAndAgentInfoResponseData.agentShopList.size() : 0;
    }

    /**
     * 判断是否拥有钻展店铺
     *
     */
    public static boolean hasZzOwnerShop(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
        return !TextUtils.isEmpty(getOwnerAndAgentInfoResponseData.zuanshiNickname);
    }

    /**
     * 计算直通车店铺个数（自有店铺和代理店铺）
     */
    public static int getZtcShopCount(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
        int count = 0;
        if (hasZtcOwnerShop(getOwnerAndAgentInfoResponseData)) {
            count++;
        }
        // Example: mainNickname set and two agent shops gives 1 + 2 = 3. An empty mainNickname and
        // a null list gives 0.
        count += getZtcAgentShopCount(getOwnerAndAgentInfoResponseData);
        return count;
    }
    /**
     * 判断直通车店铺是否多于1个
     */
    public static boolean hasMultiZtcShop(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
        return getZtcShopCount(getOwnerAndAgentInfoResponseData) > 1;
    }

    /**
     * 计算直通车店铺和钻展店铺的总个数
     */
    public static int getAllShopCount(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
        int count = 0;
        count += getZtcShopCount(getOwnerAndAgentInfoResponseData);
        // Example: an empty mainNickname, no agent shops and a non-empty zuanshiNickname gives 0 +
        // 1 = 1, so hasMultiShopForAccount is false.
        if (hasZzOwnerShop(getOwnerAndAgentInfoResponseData)) { count++; }
        return count;
    }

    /**
     * 是否多家店铺，判断名下直通车店铺和钻展店铺的总个数是否多于1
     */
    public static boolean hasMultiShopForAccount(GetOwnerAndAgentInfoResponseData getOwnerAndAgentInfoResponseData) {
        return getAllShopCount(getOwnerAndAgentInfoResponseData) > 1;
    }
}
