/*
 * Turns a business code into its display name.
 */
package com.taobao.kepler2.common.util;

public class BizUtil {

    public static String bizCodeConverStr(String bizCode){
        String ret="";
        // bizCode must not be null, because a switch on a null String throws NullPointerException;
        // an unknown code falls through and returns the empty string.
        switch (bizCode){
            case "dkx":
                ret="万象台";
                break;
            case "feedFlow":
                ret="超级推荐";
                break;
            case "fastLive":
                ret="超级直播";
                break;
            case "zszw":
                ret="超级钻展";
                break;
            case "subway":
                ret="直通车";
                break;
        }
        return ret;
    }
}
