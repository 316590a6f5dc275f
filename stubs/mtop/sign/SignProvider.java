// Stand-in for the request-signing SDK's provider interface (mtop.sign.SignProvider): the members the
// in-tree BaseSignProvider implements.
package mtop.sign;

import java.util.HashMap;

import mtopsdk.mtop.global.MtopConfig;

public interface SignProvider {

    void init(MtopConfig mtopConfig);

    String getAppKey(SignParams signParams);

    String getAvmpSign(String data, String authCode, int mode);

    String getCommonHmacSha1Sign(String data, String appKey);

    String getMiniWua(HashMap<String, String> params, HashMap<String, String> extInfo);

    String getMtopApiSign(HashMap<String, String> params, String appKey, String authCode);

    String getSecBodyDataEx(String time, String appKey, String authCode, HashMap<String, String> extInfo, int mode);

    String getSign(HashMap<String, String> params, String appKey);

    HashMap<String, String> getUnifiedSign(HashMap<String, String> params, HashMap<String, String> extInfo, String appKey,
            String authCode, boolean useWua, String requestId);

    String getWua(HashMap<String, String> params, String appKey);

    class SignParams {
    }
}
