/*
 * Reports network exceptions by uploading a log file with app and SDK fields, for only a sampled
 * share of calls and at most three times while the class is loaded. reportNetworkInfo reads the
 * global upload switch and the remote threshold, then draws a number from 0 to 99. If the switch
 * is on and the number is below the threshold, it takes one of the three slots under the class
 * lock and runs reportLogInfo on the SDK pool. reportLogInfo asks for network info asynchronously,
 * and its callback logs that info and uploads the fields.
 */
package mtopsdk.mtop.common;

import anetwork.channel.f;

import com.taobao.a.a.b;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.common.util.RemoteConfig;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;

import pnf.this_.object.does.not.Exist;

public class NetworkLogReport {

    private static final String TAG                = NetworkLogReport.class.getSimpleName();
    /**
     * Incremented under the class lock when an upload is scheduled. No more calls get past the
     * check once it reaches 3.
     */
    private static       int    mCallNumber        = 0;
    private static final int    mMaxCallNumber     = 3;
    private static       int    mTlogUploadThreshold = 5;
    private static       boolean isTlogUploadSwitchOpen = true;

    public static void reportNetworkInfo(final String exceptiontype, final String exceptionmsg) {
        Exist.b(Exist.a() ? 1 : 0);
        // An unlocked pre-check that skips the config reads once every slot is used; the locked
        // check below makes the final decision.
        if (mCallNumber < mMaxCallNumber) {
            isTlogUploadSwitchOpen = SwitchConfig.getInstance().isGlobalTlogUploadSwitchOpen();
            mTlogUploadThreshold = RemoteConfig.getInstance().tlogUploadThreshold;
            // With a threshold of 5, draws 0 to 4 pass, about 5 percent of calls; a threshold of 0
            // stops uploads, and 100 or more lets every call through.
            int mRandomvalue = (int) (Math.random() * 100);
            if (isTlogUploadSwitchOpen && mTlogUploadThreshold > mRandomvalue) {
                // The check and the increment share one lock, so two threads cannot both take the
                // last slot.
                synchronized (NetworkLogReport.class) {
                    if (mCallNumber >= mMaxCallNumber) {
                        return;
                    }
                    ++mCallNumber;
                }
                MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {//异步方式执行网络请求

                    @Override
                    public void run() {
                        Exist.b(Exist.a() ? 1 : 0);
                        reportLogInfo(exceptiontype, exceptionmsg);
                    }
                });
            }
        }
    }

    /**
     * The field map is built inside the network-info callback, so the upload waits until that info
     * is gathered; the info itself is logged but not put in the map.
     */
    private static void reportLogInfo(final String exceptiontype, final String exceptionmsg) {
        Exist.b(Exist.a() ? 1 : 0);
        f.getNetworkInfo(SDKConfig.getInstance().getGlobalContext(), new f.c() {
            /**网络信息采集完成后的回调*/
            @Override
            public void onFinished(String networkInfo) {
                Exist.b(Exist.a() ? 1 : 0);
                try {
                    Map<String, Object> filedMap = new HashMap<String, Object>();
                    filedMap.put("type", "EXCEPTION");
                    filedMap.put("appkey", SDKConfig.getInstance().getGlobalAppKey());
                    filedMap.put("version", SDKConfig.getInstance().getGlobalAppVersion());
                    filedMap.put("utdid", SDKConfig.getInstance().getGlobalUtdid());
                    filedMap.put("sdkName", "mtop");
                    filedMap.put("sdkVersion", "2.0.0");
                    filedMap.put("exceptionType", exceptiontype);
                    filedMap.put("exceptionMsg", exceptionmsg);
                    TBSdkLog.e(TAG, networkInfo);
                    // Counted when the upload is scheduled, so an upload that throws still uses up
                    // one of the three.
                    b.uploadLogFile(SDKConfig.getInstance().getGlobalContext(), filedMap);
                } catch (Exception e) {
                    // This message records the switch and threshold values from the latest
                    // reportNetworkInfo call, not the exception that was caught.
                    StringBuilder sb = new StringBuilder();
                    sb.append("[reportNetworkInfo]parse uploadLogFile error,isTlogUploadSwitchOpen=");
                    sb.append(isTlogUploadSwitchOpen).append(",mTlogUploadThreshold=").append(mTlogUploadThreshold);
                    TBSdkLog.e(TAG, sb.toString());
                }
            }
        });
    }

}
