/*
 * Single-method callback that receives an update request's outcome as JSON plus an error message.
 */
package com.taobao.update.datasource;

import com.alibaba.fastjson.JSONObject;

public interface UpdateCallback {
    /**
     * 获取接口结果回调
     */
    void onUpdate(boolean success, JSONObject jsonResult, String errorMessage);
}
