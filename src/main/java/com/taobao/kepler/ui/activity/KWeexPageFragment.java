/*
 * Lets a caller-set URL replace the one the Weex page fragment would otherwise report.
 */
package com.taobao.kepler.ui.activity;

import android.text.TextUtils;

import com.alibaba.aliweex.bundle.WeexPageFragment;

public class KWeexPageFragment extends WeexPageFragment{
    private String mQapUrl;

    public void setUrl(String url){
        mQapUrl = url;
    }

    @Override
    public String getUrl() {
        // A null or empty override defers to the parent's URL.
        if (!TextUtils.isEmpty(mQapUrl)) {
            return mQapUrl;
        } else {
            return super.getUrl();
        }
    }
}
