/*
 * Bound service that gives each client a binder chosen from the intent action and the hosting
 * package. onCreate records process CPU time, loads properties and runs first-time initialisation,
 * guarded by the static mFirst flag. Outside the wallet it also installs its own
 * uncaught-exception handler on the current thread, keeping the previous handler so onDestroy can
 * restore it. onDestroy stops the helper service work and clears mFirst, so the next creation
 * repeats the first-time setup.
 */
package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import com.alipay.android.app.assist.MspAssistUtil;
import app.log.Logger;
import com.alipay.android.app.pay.PayConfig;
import com.alipay.android.app.sys.SystemManager;
import com.alipay.android.app.sys.WalletChecker;

/**
 * 云服务调用入口点
 */
public class MspService extends Service {

    private static final String ACTION_ALIXPAY = "com.alipay.android.app.IAlixPay"; //$NON-NLS-1$
    private static final String ACTION_GP_ALIXPAY = "com.eg.android.AlipayGphone.IAlixPay"; //$NON-NLS-1$
    private static final String ACTION_ALIPAY = "com.alipay.android.app.IAliPay"; //$NON-NLS-1$
    private static final String ACTION_GP_ALIPAY = "com.eg.android.AlipayGphone.IAliPay"; //$NON-NLS-1$

    /**
     * Static, so it is shared by every instance in the process; it stays true from the first
     * onCreate until an onDestroy.
     */
    private static boolean mFirst = false;

    private IServiceAdapter mAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        IBinder retBinder = null;

        String action = null;
        if (null != intent) {
            action = intent.getAction();
        }

        // onCreate builds the adapter only while mFirst is false, so a later instance created
        // while the flag is still true reaches here with a null adapter and builds it lazily.
        if (null == mAdapter) {
            mAdapter = new DefaultServiceAdapter();
        }
        Logger.record(4,"phonecashiermsp#MspService","MspService.onBind","mspservice onbind" + action);
        MspAssistUtil.performanceBuilder("mspservice_onbind");
        // In the two named host packages, any action other than the two IAliPay ones, including a
        // null action, gets the Alixpay binder.
        if (TextUtils.equals(getPackageName(), "com.eg.android.AlipayGphone") || TextUtils.equals(getPackageName(), "com.eg.android.AlipayGphoneRC")) {
            if (TextUtils.equals(action, ACTION_ALIPAY) || TextUtils.equals(action, ACTION_GP_ALIPAY)) {
                retBinder = mAdapter.getAlipayBinder();
            } else {
                retBinder = mAdapter.getAlixpayBinder();
            }
        } else{
        	if (TextUtils.equals(action, ACTION_ALIPAY) || TextUtils.equals(action, ACTION_GP_ALIPAY)) {
            	retBinder = mAdapter.getAlipayBinder();
        	} else if (TextUtils.equals(action, ACTION_ALIXPAY) || TextUtils.equals(action, ACTION_GP_ALIXPAY)){
            	retBinder = mAdapter.getAlixpayBinder();
        	} else {
        		// An unknown or null action gets the SDK binder only when PayConfig.SDK is set;
        		// otherwise onBind returns null and the client gets no binder.
        		if (PayConfig.SDK) {
        			retBinder = mAdapter.getSdkpayBinder();
				} 
        	}
        }

        return retBinder;
    }

    @Override
    public void onCreate() {

        Logger.record(1,"phonecashiermsp#MspService","MspService.onCreate","start");
        MspAssistUtil.performanceBuilder("mspservice_oncreated_start");
        super.onCreate();
        // CPU milliseconds used by this process so far.
        long procTime = Process.getElapsedCpuTime();
        Logger.record(4,"phonecashiermsp#MspService","MspService.onCreate","process run" + procTime);
        SystemManager.getInstance().setProcessTime(procTime);
        MspAssistUtil.loadProperties(this);
        if (!mFirst) {
            mAdapter = new DefaultServiceAdapter();
            Logger.record(1,"phonecashiermsp#MspService","MspService.onCreate","load properties");
        }
        // The replaced handler is saved first so that onDestroy can put it back.
        if (!WalletChecker.isInAlipayWallet(getPackageName())) {
            defaultExpHandler = Thread.currentThread().getUncaughtExceptionHandler();
            Thread.currentThread().setUncaughtExceptionHandler(uncaught);
        }


        // The first-time initialisation runs before initServiceCreate, which runs on every
        // creation.
        if (!mFirst) {
            mFirst = true;

            MspInitAssistService.initFirstCreate(this);
        }
        
        MspInitAssistService.initServiceCreate();
        
        MspAssistUtil.isQihooGuardOpened();
        Logger.record(1,"phonecashiermsp#MspService","MspService.onCreate","LauncherApplication startup : MspService onCreate end");
        MspAssistUtil.performanceBuilder("mspservice_oncreated_end");
    }

    @Override
    public void onDestroy() {
        MspInitAssistService.stopServiceDestory();
        // The handler is restored only if ours is still installed, so a handler set later by other
        // code is left in place.
        if (Thread.currentThread().getUncaughtExceptionHandler() == uncaught) {
            Thread.currentThread().setUncaughtExceptionHandler(defaultExpHandler);
        }
        mFirst = false;

        Logger.record(4,"phonecashiermsp#MspService","MspService.onDestroy","has been executed");
        super.onDestroy();
    }

	private java.lang.Thread.UncaughtExceptionHandler defaultExpHandler = null;
    /**
     * It logs the throwable and forwards it only when a previous handler exists and the host is
     * the wallet or Taobao; otherwise the exception is just logged.
     */
    private java.lang.Thread.UncaughtExceptionHandler uncaught = new java.lang.Thread.UncaughtExceptionHandler() {

		@Override
		public void uncaughtException(Thread thread, Throwable e) {
			Logger.printExceptionStackTrace(e);

            // 在钱包或淘宝中运行时交给原有的异常处理器
            if (defaultExpHandler != null && (WalletChecker.isInAlipayWallet(getPackageName()) || WalletChecker.isInTaobao(getPackageName()))){
            	defaultExpHandler.uncaughtException(thread, e);
            } 
		}
	};
}
