/*
 * Base class for a request-signing provider. It keeps the config and environment mode that init
 * sets, and other methods read that shared state. Subclasses must supply the app key, the
 * HMAC-SHA1 signature and the API signature. Every other signing hook returns null unless a
 * subclass overrides it.
 */
package mtop.sign;

import androidx.annotation.NonNull;

import java.util.HashMap;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.MtopConfig;

public abstract class BaseSignProvider implements SignProvider {
    public MtopConfig mtopConfig = null;
    public EnvModeEnum envMode = null;

    // 0 = online, 1 = prepare, 2 = test / sandbox
    public int getEnvModeCode() {
        // A null envMode maps to code 0, the same as the default branch. This happens when init
        // has not run or was given a null config.
        if (envMode == null) {
            return 0;
        }
        switch (envMode) {
            case PREPARE:
                return 1;
            case TEST:
            // TEST and TEST_SANDBOX fall through to share code 2.
            case TEST_SANDBOX:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void init(@NonNull MtopConfig mtopConfig) {
        this.mtopConfig = mtopConfig;
        // If the config passed in is null, mtopConfig is still overwritten but envMode keeps its
        // previous value.
        if (this.mtopConfig != null) {
            this.envMode = mtopConfig.envMode;
        }
    }

    /**
     * 获取密钥
     */
    @Override
    public abstract String getAppKey(SignProvider.SignParams signParams);


    public String getAuthCode() {
        // Before init this returns an empty string instead of reading through a null config. After
        // init it returns whatever the config holds.
        return mtopConfig != null ? mtopConfig.authCode : "";
    }

    public String getInstanceId() {
        return mtopConfig != null ? mtopConfig.instanceId : "";
    }

    @Override
    public String getAvmpSign(String data, String authCode, int mode) {
        // The hooks that return null are defaults only. A subclass overrides the ones it actually
        // supports.
        return null;
    }

    @Override
    public abstract String getCommonHmacSha1Sign(String data, String appKey);

    @Override
    public String getMiniWua(HashMap<String, String> params, HashMap<String, String> extInfo) {
        return null;
    }

    @Override
    public abstract String getMtopApiSign(HashMap<String, String> params, String appKey, String authCode);

    @Override
    public String getSecBodyDataEx(String time, String appKey, String authCode, HashMap<String, String> extInfo, int mode) {
        return null;
    }

    @Override
    public String getSign(HashMap<String, String> params, String appKey) {
        return null;
    }

    @Override
    public HashMap<String, String> getUnifiedSign(HashMap<String, String> params, HashMap<String, String> extInfo, String appKey,
            String authCode, boolean useWua, String requestId) {
        return null;
    }

    @Override
    public String getWua(HashMap<String, String> params, String appKey) {
        return null;
    }

}
