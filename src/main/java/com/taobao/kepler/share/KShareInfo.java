/*
 * Extends the framework's share payload with a key/value pair, and narrows a plain ShareInfo to
 * this type, giving null when it is null or another subclass.
 */
package com.taobao.kepler.share;

import com.alibaba.android.shareframework.data.ShareInfo;

public class KShareInfo extends ShareInfo{
    public static KShareInfo toShareInfo(ShareInfo shareInfo){
        if(shareInfo == null){
            return null;
        }
        if(shareInfo instanceof  KShareInfo){
            return (KShareInfo)shareInfo;
        }

        return null;
    }

    public String key;
    public String value;
}
