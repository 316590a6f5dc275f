/*
 * Decodes and encodes the account's ext JSON with fastjson; ZZ_NICK_NAME is its only mapped key.
 */
package com.taobao.kepler.dal.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class AccountExt {
    @JSONField(name = "ZZ_NICK_NAME")
    public String zzNickName;

    public static AccountExt fromJson(String json) {
        AccountExt ext = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                ext = JSON.parseObject(json, AccountExt.class);
            } catch (Exception e) {}
        }
        // Null, empty, malformed or JSON-null input all yield an empty instance, never null.
        return ext == null ? new AccountExt() : ext;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
