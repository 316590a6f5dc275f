package bridge;

import android.app.Activity;
import android.content.Context;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.windmill.module.base.Status;

import callcontext.WmlCallContext;

/**
 * The call context of an image call from a mini-app page in the Talrenor container: results go back through the
 * bridge callback; a failure carries its status next to the fields of the result, as CommonUtil.callbackFailed does.
 */
public class ImageCallback extends WmlCallContext {
    public final BridgeCallback bridgeCallback;
    public final Activity activity;
    public final Context appContext;

    public ImageCallback(BridgeCallback bridgeCallback, Activity activity, Context appContext) {
        this.bridgeCallback = bridgeCallback;
        this.activity = activity;
        this.appContext = appContext;
    }

    public ImageCallback(BridgeCallback bridgeCallback, Activity activity) {
        this(bridgeCallback, activity, activity == null ? null : activity.getApplicationContext());
    }

    @Override
    public Context getContext() {
        return activity != null ? activity : appContext;
    }

    @Override
    public boolean isTalrenorMode() {
        return true;
    }

    @Override
    public void success(Object result) {
        bridgeCallback.sendJSONResponse(toJSON(result));
    }

    @Override
    public void failed(Status status, Object result) {
        JSONObject json = new JSONObject();
        json.put("status", status.statusText());
        json.putAll(toJSON(result));
        bridgeCallback.sendJSONResponse(json);
    }

    private static JSONObject toJSON(Object result) {
        Object json = result == null ? null : JSON.toJSON(result);
        return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
    }
}
