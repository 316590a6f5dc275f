/*
 * Maps product-line names to numeric-string ids and tests the active account's product line; each
 * query reads the account from AccountManager afresh, so results follow account switches.
 */
package com.taobao.kepler.productline;

import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.dal.model.Account;

import java.util.HashMap;
import java.util.Map;

public class ProductLines {

	public static final String ZTC_PRODUCT = "ztc_product";
	public static final String ZZ_PRODUCT = "zz_product";

	public static final String ZTC = "1";
	public static final String ZZ = "2";

	private static Map<String, String> idMap;

	static {
		idMap = new HashMap<>(2);
		idMap.put(ZTC_PRODUCT, ZTC);
		idMap.put(ZZ_PRODUCT, ZZ);
		// The null key maps to ZTC, so having no recognised product line yields "1" from
		// getCurrentAccountProductLineId.
		idMap.put(null, ZTC);
	}

	/**
	 * Unknown non-null names give null, e.g. "other" gives null while null gives "1".
	 */
	public static String mapToProductLineId(String product) {
		return idMap.get(product);
	}

	public static boolean isCurrentAccountZtcProductLine(){
		Account account = AccountManager.getInstance().getActiveAccount();
		return account != null ? isZtcProductLine(account.getProduct()) : false;
	}

	public static boolean isCurrentAccountZzProductLine(){
		Account account = AccountManager.getInstance().getActiveAccount();
		return account != null ? isZzProductLine(account.getProduct()) : false;
	}

	public static boolean isZtcProductLine(String productLine) {
		return ZTC_PRODUCT.equals(productLine);
	}

	public static boolean isZzProductLine(String productLine) {
		return ZZ_PRODUCT.equals(productLine);
	}

	/**
	 * Ztc is checked first; e.g. product "zz_product" gives ZZ_PRODUCT and then id "2", while no
	 * active account gives null and then id "1".
	 */
	public static String getCurrentAccountProductLine(){
		return isCurrentAccountZtcProductLine() ? ZTC_PRODUCT
				: isCurrentAccountZzProductLine() ? ZZ_PRODUCT
				: null;
	}

	public static String getCurrentAccountProductLineId(){
		return mapToProductLineId(getCurrentAccountProductLine());
	}

}
