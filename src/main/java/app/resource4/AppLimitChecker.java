/*
 * Runs an app-open limit request in the background and lets a worker thread wait a bounded time
 * for the answer. startCheck installs a fresh latch and queues the request on the urgent executor,
 * and getResultSync waits on that latch. The static helpers test the returned JSON for the limit
 * code and turn it into a PrepareException.
 */
package app.resource4;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.request.RequestResult;
import app.widget.TROrangeController;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.request.limit.AppOpenLimitClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AppLimitChecker {
    /**
     * Stays null until startCheck runs. Each startCheck replaces it, so a waiter uses the latch of
     * the latest check.
     */
    public volatile CountDownLatch latch = null;
    public JSONObject result;

    /**
     * Only errorCode "305" counts; a null result or any other code returns false.
     */
    public static boolean isError(JSONObject result) {
        if (result == null) {
            return false;
        }
        String errorCode = result.getString("errorCode");
        return TextUtils.equals(errorCode, "305");
    }

    /**
     * Copies the display fields into a detail map, where absent keys become null values, and wraps
     * an UpdateAppException with the same code and message in a PrepareException. Null input gives
     * null.
     */
    public static PrepareException json2LimitResult(JSONObject result) {
        if (result == null) {
            return null;
        }
        String resultCode = result.getString("errorCode");
        String resultMessage = result.getString("errorMsg");
        String errorInScene = result.getString("errorInfo");
        String errorDetailInfo = result.getString("errorSubInfo");
        String errorLogo = result.getString("errorLogo");
        String buttonText = result.getString("buttonText");
        String buttonUrl = result.getString("buttonUrl");
        String downgradeUrl = result.getString("downgradeUrl");

        Map<String, String> detailInfo = new HashMap<>();
        detailInfo.put("errorInfo", errorInScene);
        detailInfo.put("errorSubInfo", errorDetailInfo);
        detailInfo.put("errorLogo", errorLogo);
        detailInfo.put("buttonText", buttonText);
        detailInfo.put("buttonUrl", buttonUrl);
        detailInfo.put("downgradeUrl", downgradeUrl);
        UpdateAppException exception = new UpdateAppException(resultCode, resultMessage, detailInfo);
        PrepareException prepareException = new PrepareException(exception.getCode(), exception.getMessage(), exception);
        return prepareException;
    }

    /**
     * 获取限流同步的结果，耗时操作，不允许在主线程调用
     */
    @WorkerThread
    public synchronized JSONObject getResultSync() {
        // Returns null without waiting when the limit switch is closed or startCheck was never
        // called.
        if (TROrangeController.closeAppLimit()) {
            return null;
        }
        if (latch == null) {
            return null;
        }

        try {
            // Waits at most the configured number of milliseconds. On timeout or interruption it
            // still returns whatever result holds, which may be null or a value from an earlier
            // check.
            latch.await(TROrangeController.getAppLimitWaitMillis(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            RVLogger.e("AppLimitChecker", "getResultSync await error", e);
        }
        return this.result;
    }

    public void startCheck(final String appId) {
        final CountDownLatch checkLatch = new CountDownLatch(1);
        latch = checkLatch;
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT).execute(new Runnable() {
            @Override
            public void run() {
                // The latch is created in startCheck before the task is queued, so a getResultSync
                // call before the task starts waits for it.
                AppOpenLimitClient appOpenLimitClient = new AppOpenLimitClient();
                AppOpenLimitClient.AppOpenLimitParam param = new AppOpenLimitClient.AppOpenLimitParam(appId, null);
                RequestResult requestResult = appOpenLimitClient.execute(param);
                // Writing result before countDown lets a thread returning from await see the new
                // value.
                result = (JSONObject) requestResult.successData;
                checkLatch.countDown();
            }
        });
    }
}
