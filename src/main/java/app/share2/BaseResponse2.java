/*
 * Base for responses carrying command type, id and error code and text. Unlike the request,
 * getType returns the commandType read from the Bundle. The command-type key is the same one
 * BaseRequest2 uses.
 */
package app.share2;

import android.os.Bundle;

public abstract class BaseResponse2 {

    public int commandType;

    public String id;

    public int errCode;

    public String errStr;

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return commandType;
    }

    /**
     * Absent keys leave errCode and commandType at 0 and id and errStr null, which are the Bundle
     * defaults.
     */
    public void fromBundle(Bundle bundle) {
        commandType = bundle.getInt("wwapi_command_type");
        id = bundle.getString("wwapi_baseresp_id");
        errCode = bundle.getInt("wwapi_baseresp_errcode");
        errStr = bundle.getString("wwapi_baseresp_errstr");
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("wwapi_command_type", commandType);
        bundle.putString("wwapi_baseresp_id", id);
        bundle.putString("wwapi_baseresp_errstr", errStr);
        bundle.putInt("wwapi_baseresp_errcode", errCode);
    }
}
