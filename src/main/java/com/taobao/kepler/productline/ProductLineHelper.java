/*
 * Maps the active account's product string to one of two product lines and to their ids. The
 * is-methods compare a product string against the two product-name constants.
 * getCurrentAccountProductLine applies them to the account from AccountManager. The id lookup
 * passes that name through the static map, which also has an entry for null.
 */
package com.taobao.kepler.productline;

import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.dal.model.Account;

import java.util.HashMap;
import java.util.Map;

public class ProductLineHelper {

    public static final String ZTC = "1";
    public static final String ZZ = "2";
    public static final String ZTC_PRODUCT = "ztc_product";
    public static final String ZZ_PRODUCT = "zz_product";

    /**
     * Holds three entries, including a null key, which HashMap permits.
     */
    private static final Map<String, String> productLineMap =
            new HashMap<>(2);

    static {
        productLineMap.put(ZTC_PRODUCT, ZTC);
        productLineMap.put(ZZ_PRODUCT, ZZ);
        // Because of this null key, the id is "1" even when nothing is recognised. With no active
        // account, or a product matching neither constant, getCurrentAccountProductLine returns
        // null, and null maps to ZTC.
        productLineMap.put(null, ZTC);
    }

    public static String mapToProductLineId(String productLine){
        // Any key other than the two product names and null returns null.
        return productLineMap.get(productLine);
    }

    public static boolean isCurrentAccountZtcProductLine() {
        Account account = AccountManager.getInstance().getActiveAccount();
        if (account != null) {
            return isZtcProductLine(account.getProduct());
        }
        return false;
    }

    public static boolean isCurrentAccountZzProductLine() {
        Account account = AccountManager.getInstance().getActiveAccount();
        if (account != null) {
            return isZzProductLine(account.getProduct());
        }
        return false;
    }


    public static boolean isZtcProductLine(String product) {
        // Calling equals on the constant keeps a null product from throwing; the result is simply
        // false.
        return ZTC_PRODUCT.equals(product);
    }

    public static boolean isZzProductLine(String product) {
        return ZZ_PRODUCT.equals(product);
    }

    public static String getCurrentAccountProductLine() {
        if (isCurrentAccountZtcProductLine()) {
            return ZTC_PRODUCT;
        }else if (isCurrentAccountZzProductLine()) {
            return ZZ_PRODUCT;
        }

        return null;
    }

    public static String getCurrentAccountProductLineId() {
       return mapToProductLineId(getCurrentAccountProductLine());
    }
}
