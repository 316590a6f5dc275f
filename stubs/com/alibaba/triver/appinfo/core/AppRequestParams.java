// Stand-in for the mini-app kit's app-info request (com.alibaba.triver.appinfo.core.AppRequestParams): the main
// app id/version, other apps, the url and its parameters, the scene and whether results are cached.
package com.alibaba.triver.appinfo.core;

import android.os.Bundle;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class AppRequestParams {
    public Pair<String, String> mainRequest;
    public Map<String, String> extRequest;
    public String templateId;
    public boolean needCache = true;
    public boolean notOnline;
    public String oriUrl;
    public JSONObject params;
    public Bundle startParams;
    public String mainRequestType;
}
