// Stand-in for the mini-app SDK's favourite-request params (com.alibaba.triver.kit.favor.FavorOptParam):
// the mini-app whose favourite state is asked or changed.
package com.alibaba.triver.kit.favor;

import android.os.Bundle;

import java.util.Map;

import app.request.RequestParams;

public class FavorOptParam extends RequestParams {
    public FavorOptParam(String appId, Bundle startParams) {
        super(appId, startParams);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("appId", getAppId());
        return map;
    }
}
