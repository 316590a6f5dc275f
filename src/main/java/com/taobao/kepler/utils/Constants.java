/*
 * Shared constants: the FileProvider authority and page addresses. The address fields are not
 * final and can be reassigned at runtime.
 */
package com.taobao.kepler.utils;

public class Constants {
    public final static String FILE_PROVIDER = "com.taobao.kepler.fileprovider";

    public static String BEGINNER_GUIDE_URL         = "https://market.shop.example/markets/app/new?wh_ttid=phone&canShare=true&page_title=新手引导";
    public static String CURRENT_WEEX_URL           = "";
    public static String BEGINNER_CHARGE_URL        = "http://h5.app.example/index.html/#!/charge?value=500&beginner=true";

}
