/*
 * Maps a business-line code to its Chinese display name.
 */
package com.taobao.kepler2.common.util;

public class BizCodeConverter {
    public static String bizCodeConverStr(String bizCode) {
        // Matching is exact and case-sensitive. Unknown codes give an empty string, and a null
        // code throws NullPointerException from the string switch.
        switch (bizCode) {
            case "feedFlow":
                return "超级推荐";
            case "subway":
                return "直通车";
            case "dkx":
                return "万象台";
            case "fastLive":
                return "超级直播";
            case "zszw":
                return "超级钻展";
            default:
                return "";
        }
    }
}
