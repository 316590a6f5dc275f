// Stand-in for the mini-app engine's stored access token (com.alibaba.ariver.jsapi.security.TBAccessToken):
// the stored text is a JSON object {"accessToken": ..., "expireTime": <ms>}; a token without a value or past
// its expiry time is a failure.
package com.alibaba.ariver.jsapi.security;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TBAccessToken {
    public String accessToken;
    public long expireTime;

    public TBAccessToken(String stored) {
        try {
            JSONObject json = JSON.parseObject(stored);
            if (json != null) {
                accessToken = json.getString("accessToken");
                expireTime = json.getLongValue("expireTime");
            }
        } catch (RuntimeException e) {
            accessToken = null;
        }
    }

    public boolean isFailure() {
        return accessToken == null || accessToken.isEmpty() || (expireTime > 0 && System.currentTimeMillis() > expireTime);
    }
}
