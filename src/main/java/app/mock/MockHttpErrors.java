/*
 * Builds fastjson objects that describe fake HTTP failures for a given URL. The four-argument form
 * writes url, status, error and errorMessage, and the three-argument form leaves out status. Each
 * named helper picks one of the two with a fixed code and message, so the 403 helper gives status
 * 403 with error 11.
 */
package app.mock;

import com.alibaba.fastjson.JSONObject;

public class MockHttpErrors {
    public static JSONObject generateHttpError(String url, int status, int error, String errorMessage) {
        JSONObject errorObject = new JSONObject();
        errorObject.put("url", url);
        errorObject.put("status", status);
        errorObject.put("error", error);
        errorObject.put("errorMessage", errorMessage);
        return errorObject;
    }

    public static JSONObject generate403HttpError(String url) {
        return generateHttpError(url, 403, 11, "mocked 403 error");
    }

    public static JSONObject generate502HttpError(String url) {
        return generateHttpError(url, 502, 13, "mocked 502 error");
    }

    public static JSONObject generate404HttpError(String url) {
        // This helper and the ones after it use the three-argument form, so 404 is stored under
        // "error" and no "status" key is written.
        return generateHttpError(url, 404, "mocked 404 error");
    }

    public static JSONObject generate500HttpError(String url) {
        return generateHttpError(url, 500, "mocked 500 error");
    }

    public static JSONObject generateNoRightToInvoke(String url) {
        return generateHttpError(url, 4, "模拟无权限调用");
    }

    public static JSONObject generateNotGrantPermission(String url) {
        return generateHttpError(url, 10, "模拟未授权调用");
    }

    public static JSONObject generateHttpServerError(String url) {
        return generateHttpError(url, 12, "模拟服务器错误");
    }

    public static JSONObject generateHttpError(String url, int error, String errorMessage) {
        JSONObject errorObject = new JSONObject();
        errorObject.put("url", url);
        errorObject.put("error", error);
        errorObject.put("errorMessage", errorMessage);
        return errorObject;
    }
}
