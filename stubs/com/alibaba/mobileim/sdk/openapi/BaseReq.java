// Stand-in for the IM share SDK's request base (com.alibaba.mobileim.sdk.openapi.BaseReq).
// Bundle keys as the app's own copy of this protocol (app.share2.BaseRequest2) writes them.
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

public abstract class BaseReq {
    public String id;

    public abstract int getType();

    protected abstract boolean checkArgs();

    public void fromBundle(Bundle data) {
        id = data.getString("wwapi_basereq_id");
    }

    public void toBundle(Bundle data) {
        data.putString("wwapi_basereq_id", id);
        data.putInt("wwapi_command_type", getType());
    }
}
