// Stand-in for the mini-app kit's app description shown while an app loads (name, logo, frame and app type,
// extra info from the app's package).
package com.alibaba.triver.kit.api.model;

import com.alibaba.fastjson.JSONObject;

public class AppInfo2 {
    public String appName;
    public String appLogo;
    public String frameType;
    public String appType;
    public String subBizType;
    public JSONObject extraInfo;
}
