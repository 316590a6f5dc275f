/*
 * Fingerprint authenticator that connects the Spass SDK and the Fido client to the
 * AbstractAuthenticator contract. init starts a thread with its own Looper, runs toInit there, and
 * waits up to two seconds on lock for the result placed in mResult. The Fido client reports
 * readiness through InitHandler on that Looper, which sets the static isInited flag that
 * SamsungFingerPrintsOperation checks before sending. Register, authenticate and deregister each
 * start a new thread running the matching operation object. The device ID and the
 * registered-finger count are served from layered caches, and both rely on the context stored by
 * toInit.
 */
package com.alipay.security.mobile.fingerprint.samsung;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.security.mobile.agent.AuthenticatorLock;
import com.alipay.security.mobile.alipayauthenticatorservice.bracelet.util.DeviceInfoUtil;
import com.alipay.security.mobile.auth.AbstractAuthenticator;
import com.alipay.security.mobile.auth.AuthInfo;
import com.alipay.security.mobile.auth.AuthenticatorCallback;
import com.alipay.security.mobile.auth.AuthenticatorLOG;
import com.alipay.security.mobile.auth.AuthenticatorResponseUtil;
import com.alipay.security.mobile.auth.AuthenticatorUtils;
import com.alipay.security.mobile.auth.Constants;
import com.alipay.security.mobile.auth.message.AuthenticatorMessage;
import com.alipay.security.mobile.auth.message.AuthenticatorResponse;
import com.alipay.security.mobile.cache.AuthenticatorCache;
import com.alipay.security.mobile.util.CommonUtils;
import com.garletra.android.framework.agent.Fido;
import com.garletra.android.framework.agent.api.ResultType;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * NNL指纹－支持模型见FIDO_ANDROID_SDK
 */
public class SamsungNNLFIDOFingerPrint extends AbstractAuthenticator {
    /**
     * Created in toInit on the init thread. The callback wrapper and the init thread use its
     * Looper to end that thread's message loop.
     */
    InitHandler initHandler;
    private static final String KEY_DEVICEID = "deviceid";
    private static final String SECURITY_PREFERENCE = "securitypreference00";
    private String mDeviceid = null;
    /**
     * Result code shared between the init thread and the waiting caller. It stays 101 when nothing
     * better has been written before the wait ends.
     */
    int mResult = 101;
    /**
     * Local five-second cache of the finger count. Because mFingerPrintNumberValid starts at 0,
     * the first call always queries the SDK.
     */
    private int mFingerPrintNumberCache = 6;
    private long mFingerPrintNumberValid = 0;

    /**
     * init等待子线程初始化结果所用的锁
     */
    Object lock = new Object();

    @Override
    public int checkUserStatus(String userID) {
        // Returns 2 for every userID.
        return 2;
    }

    @Override
    public int registedFingerPrintNumber() {
        AuthenticatorLOG.fpInfo("registedFingerPrintNumber enter []");
        // 先走缓存，如果没有缓存，判断当前是否满足缓存条件；如果不满足，通过接口获取实时数据；并进行缓存。
        int number = AuthenticatorCache.getInstance().getFingerprintNumberCache();
        // -100 is the value AuthenticatorCache returns when it holds no count.
        if (number != -100) {
            AuthenticatorLOG.fpInfo("registedFingerPrintNumber exit [number:" + number + "] [from cache]");
            return number;
        }

        if (mFingerPrintNumberValid > System.currentTimeMillis()) {
            // 做5秒钟的缓存
            AuthenticatorLOG.fpInfo("registedFingerPrintNumber exit [number:" + mFingerPrintNumberCache + "] [from cache]");
            return mFingerPrintNumberCache;
        }

        long start = System.currentTimeMillis();
        mFingerPrintNumberCache = registedFingerPrintNumberInternal();
        // A count fetched at t=1000 ms is reused until t=6000 ms.
        mFingerPrintNumberValid = System.currentTimeMillis() + 5 * 1000;
        AuthenticatorLOG.fpInfo("registedFingerPrintNumber exit [number:" + mFingerPrintNumberCache + "] [timecost:" + (System.currentTimeMillis() - start) + "]");
        return mFingerPrintNumberCache;
    }

    private int registedFingerPrintNumberInternal() {
        SpassFingerprint mSpassFingerprint = new SpassFingerprint(context);
        // Reports only 1 or 0, meaning some finger is enrolled or none is, not the real number of
        // fingers.
        return mSpassFingerprint.hasRegisteredFinger() ? 1 : 0;
    }

    @Override
    public int init(Context context, final AuthenticatorCallback callback, String userID) {
        // Init calls that share AuthenticatorLock.INIT_LOCK run one at a time, and the lock is
        // held during the two-second wait.
        synchronized (AuthenticatorLock.INIT_LOCK) {
            AuthenticatorLOG.fpInfo("SamsungNNLFIDOFingerPrint_init enter [userID:" + userID + "] [model:" + Build.MODEL + "]");
            // The application context is kept so the stored context does not pin a shorter-lived
            // one.
            final Context context1 = context != null ? context.getApplicationContext() : context;
            // 构造加了通知的回调
            final AuthenticatorCallback callback1 = new AuthenticatorCallback() {
                @Override
                public void callback(AuthenticatorResponse authenticatorResponse) {
                    // 退出初始化线程的Looper
                    if (initHandler != null) {
                        initHandler.getLooper().quit();
                    }

                    // 通知客户端等待线程,init已经返回
                    synchronized (lock) {
                        lock.notify();
                    }

                    // 通知用户
                    if (callback != null) {
                        callback.callback(authenticatorResponse);
                    }
                }

            };

            // 开子线程并绑定Looper，使InitHandler的回调在该子线程中执行
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // InitHandler is created inside toInit on this thread, so its messages are
                    // handled on this Looper.
                    Looper.prepare(); // 需要绑定looper，这样handler回调才能回到子线程
                    AuthenticatorCallback innerCallback = callback1;

                    long start = System.currentTimeMillis();
                    mResult = toInit(context1, innerCallback);
                    // 本线程没有可回调的InitHandler，或版本不兼容/未安装时，不会再有回调，退出本线程的Looper
                    if (106 == mResult || 105 == mResult || initHandler == null
                            || initHandler.getLooper() != Looper.myLooper()) {
                        // No message will arrive on this Looper in these cases. Quitting it first
                        // makes the later loop() return at once instead of blocking forever.
                        Looper.myLooper().quit();
                    }
                    // 106：版本不兼容，105：未安装
                    if (106 == mResult || 105 == mResult) {
                        // 通知客户端等待线程,init已经返回
                        synchronized (lock) {
                            lock.notify();
                        }
                    }

                    long end = System.currentTimeMillis();
                    String serviceErr = "SamsungNNLFIDOFingerPrint_init inside [result:" + mResult + "] [timecost:" + (end - start) + "]";
                    AuthenticatorLOG.fpInfo(serviceErr);

                    // Blocks until the callback wrapper quits this Looper.
                    Looper.loop();// 一直阻塞
                }
            };

            // The init thread is started before the wait, so the wrapper or the init thread can
            // notify lock.
            new Thread(run).start();

            // 阻塞当前线程最多2秒钟，等待初始化结果
            synchronized (lock) {
                try {
                    // Returns on notify or after 2000 ms. On timeout, init returns whatever toInit
                    // has written so far, otherwise 101.
                    lock.wait(2000);
                } catch (InterruptedException e) {
                    // 忽略中断
                }
            }

            AuthenticatorLOG.fpInfo("SamsungNNLFIDOFingerPrint_init exit [result:" + mResult + "]");
            return mResult;
        }
    }

    final int toInit(Context context, AuthenticatorCallback callback) {
        // 101 is the generic failure code, returned for a null context or an exception.
        int result = 101;
        try {
            // 参数检测
            if (null == context) {
                // The callback gets a response built from an empty Message, which also wakes init
                // through the wrapper.
                callback.callback(AuthenticatorResponseUtil.getAuthenticatorResponse(new Message()));
                return result;
            } else {
                // The stored context is later used by registedFingerPrintNumberInternal and
                // getDeviceIdInternal.
                this.context = context;
            }

            // 先反初始化三星FIDO sdk
            Fido.Instance().uninit();

            // 判断是否支持
            if (!isSupportFingerPrint(context)) {
                // 111 means fingerprint is unsupported. mResult is set directly, so the waiting
                // init sees it even before this method returns.
                result = 111;
                mResult = result;
                callback.callback(AuthenticatorResponseUtil.getAuthenticatorResponse(new Message()));
                return result;
            }

            // 初始化三星FIDO sdk
            initHandler = new InitHandler(callback);
            // The handler must exist before init because the client posts its readiness message to
            // it.
            ResultType resultType = Fido.Instance().init(context, initHandler);
            String serviceErr = "hardware result" + ResultUtils.getResult(resultType);
            if (ResultType.NOT_COMPATIBLE.equals(resultType)) {
                // No callback is sent for 106 or 105. Instead, the init thread quits its Looper
                // and notifies lock itself.
                result = 106;
                return result;
            }
            if (ResultType.NOT_INSTALLED.equals(resultType)) {
                result = 105;
                return result;
            }

            // Any other ResultType is mapped to a code by ResultUtils.getResult.
            result = ResultUtils.getResult(resultType);
        } catch (Exception e) {
            AuthenticatorLOG.fpInfo(e);
            // An exception records 101 and still fires the callback, so the waiting init is
            // released.
            mResult = result;
            callback.callback(AuthenticatorResponseUtil.getAuthenticatorResponse(new Message()));
        }

        return result;
    }

    @Override
    protected void doRegister(AuthenticatorMessage authMessage, AuthenticatorCallback callback) {
        // Each operation runs on its own new thread, and this method returns before the operation
        // finishes.
        RegisterOperation runner = new RegisterOperation(authMessage, callback);
        Thread thread = new Thread(runner);
        thread.start();
    }

    @Override
    protected void doAuthenticate(AuthenticatorMessage authMessage, AuthenticatorCallback callback) {
        AuthenticateOperation runner = new AuthenticateOperation(authMessage, callback);
        Thread thread = new Thread(runner);
        thread.start();
    }

    @Override
    protected void doDeregister(AuthenticatorMessage authMessage, AuthenticatorCallback callback) {
        DeRegisterOperation runner = new DeRegisterOperation(authMessage, callback);
        Thread thread = new Thread(runner);
        thread.start();
    }

    @Override
    public String getDeviceId() {
        // Lookup order is the shared cache, then this instance's cached value, then preferences or
        // a newly generated ID.
        String deviceid = AuthenticatorCache.getInstance().getFingerprintDeviceIDCache();
        if (!CommonUtils.isBlank(deviceid)) {
            return deviceid;
        }
        // A blank value is not cached, so the next call tries to compute it again.
        if (CommonUtils.isBlank(mCachedDeviceId)) {
            mCachedDeviceId = getDeviceIdInternal();
        }
        return mCachedDeviceId;
    }

    private String mCachedDeviceId = "";

    private String getDeviceIdInternal() {
        if (mDeviceid != null) {
            return mDeviceid;
        }

        String deviceID;
        // The ID persists in private preferences, so it stays stable across runs once written.
        final SharedPreferences preferences = context.getSharedPreferences(SECURITY_PREFERENCE, Context.MODE_PRIVATE);
        deviceID = preferences.getString(KEY_DEVICEID, null);
        if (deviceID != null) {
            return deviceID;
        }

        // 根据设备IMEI获取
        String imeiStr = DeviceInfoUtil.getIMEI(context);
        // The IMEI must have more than 11 characters after trimming. The untrimmed string is what
        // gets hashed.
        if (imeiStr != null && imeiStr.trim().length() > 11) {// IMEI至少大于11位
            deviceID = sha_hash(imeiStr);// SHA-1哈希
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(KEY_DEVICEID, deviceID);
            edit.commit();
        } else {// 通过一个随机函数生成
            // Without a usable IMEI, the model name joined with a random long is hashed. Because
            // the result is persisted, this happens only while no stored ID exists.
            Random random = new Random();
            long rid = random.nextLong();
            deviceID = sha_hash(Build.MODEL + rid);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(KEY_DEVICEID, deviceID);
            edit.commit();
        }

        return deviceID;
    }

    /**
     * Both cancel and release are empty, so they have no effect.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void release() {
    }

    @Override
    public AuthInfo getAuthInfo() {
        // Reports fingerprint type, vendor, NNL FIDO protocol, version 1 and the device model.
        return new AuthInfo(Constants.TYPE_FINGERPRINT, Constants.VENDOR_SAMSUNG,
                Constants.PROTOCOL_TYPE_NNL_FIDO, 1, Build.MODEL);
    }

    /**
     * 判断设备是否支持指纹
     */
    private boolean isSupportFingerPrint(Context context) {
        // Returns false if the SDK is unsupported, throws, or reports the feature as disabled.
        boolean isFeatureEnabled_fingerprint = false;
        try {
            Spass mSpass = new Spass();
            try {
                mSpass.initialize(context);
            } catch (SsdkUnsupportedException e) {
                return isFeatureEnabled_fingerprint;
            } catch (UnsupportedOperationException ue) {
                return isFeatureEnabled_fingerprint;
            }
            // 0：指纹特性
            isFeatureEnabled_fingerprint = mSpass.isFeatureEnabled(0);
        } catch (Exception e) {
            // 忽略三星SDK接口异常，按不支持处理
        }

        return isFeatureEnabled_fingerprint;
    }

    /**
     * Returns the SHA-1 digest as 40 lowercase hex characters, using the platform default charset
     * to get the bytes.
     */
    private String sha_hash(String data) {
        String sha1_str = "";
        MessageDigest sha;
        try {
            sha = MessageDigest.getInstance("SHA-1");
            sha.update(data.getBytes());
            byte[] result = sha.digest();
            for (int i = 0; i < result.length; i++) {
                // A byte below 0x10 gives a single hex digit, so it is padded. For example, 0x0a
                // gives "a", which becomes "0a".
                String hexstr = Integer.toHexString(result[i] & 0xff);
                if (hexstr.length() == 1) {
                    sha1_str += "0" + hexstr;
                } else {
                    sha1_str += hexstr;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-1 support, the input is returned unhashed.
            sha1_str = data;
        }
        return sha1_str;
    }

    /**
     * Static, so it holds no reference to the authenticator instance. Any message it receives
     * counts as a successful init.
     */
    public static class InitHandler extends Handler {

        AuthenticatorCallback authenticatorCallback = null;

        public InitHandler(AuthenticatorCallback authenticatorCallback) {
            this.authenticatorCallback = authenticatorCallback;
        }

        @Override
        public void handleMessage(Message msg) {
            // init成功，标记已初始化并通知回调
            SamsungFingerPrintsOperation.isInited = true;
            // Sets isInited first and then notifies the wrapper callback, so operations that run
            // after the notification can already send requests.
            AuthenticatorUtils.sendAuthenticatorMessage(authenticatorCallback,
                    6, 100, true, null);
        }
    }
}
