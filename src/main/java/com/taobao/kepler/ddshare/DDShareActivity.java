/*
 * Receives a DingTalk share callback and then closes: onCreate builds the share API handle and
 * hands it the launching intent with this activity as event handler, so the outcome arrives in
 * onResp, which finishes the activity.
 */
package com.taobao.kepler.ddshare;

import android.app.Activity;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public class DDShareActivity extends Activity implements IDDAPIEventHandler {

    private IDDShareApi    mIDDShareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // 通过createDDShareApi接口获取IDDShareApi对象
            mIDDShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
            mIDDShareApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            String log = "e===========>" + e.toString();
            // Finishing on any setup failure keeps an empty screen from staying open.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        String log = "errCode=============>" + String.valueOf(resp.mErrCode);
        // Every response closes the activity, whatever its error code.
        finish();
    }
}
