/*
 * Reports a failed upgrade request, sending the error code and message under the home_upgrade_page
 * page name.
 */
package com.taobao.kepler2.common.ut;

import com.taobao.mtop.UTAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页升级组件
 */

public class UtHomeUpgrade {
    public static final String HomeUpgradePage = "home_upgrade_page";

    /**
     * 版本更新异常日志上报
     * @param errCode
     * @param errMsg
     */
    public static void commit(String errCode,String errMsg){
        Map<String,String> args = new HashMap<>();
        args.put("errCode",errCode);
        args.put("errMsg",errMsg);
        // Event id 2101 is written as a literal here; it has the same value as
        // UtClickBean.EVENT_CLICK_ID.
        UTAdapter.commit(HomeUpgradePage,2101,"home_upgrade_request_fail",null,null,args);
    }
}
