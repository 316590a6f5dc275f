/*
 * Front door to the permission layer: static init methods configure AuthCore at most once through
 * initCore and then register plugins, while a singleton instance forwards status queries, settings
 * screens and permission requests to AuthCore's static methods unchanged. initCore keeps setup
 * one-time through a shared flag; the three init variants differ only in which
 * PrivacyPluginManager registration they call.
 */
package privacy;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.privacy.PrivacyPluginManager;
import callback.OpenSettingsCallback;
import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;
import config.DefaultConfig;
import config.DefaultHandler;
import app.workflow.ActivityComponent;
import core.AppLifeCycleManager;
import core.AuthCore;
import core.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class PrivacyManager {

    /**
     * Shared by every init variant; it is set only after AuthCore.init returns, so an init that
     * throws leaves it false and a later call tries again.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);


    /**
     * Synchronized so two threads cannot both see false and initialize AuthCore twice; any later
     * caller only logs and returns.
     */
    public static synchronized void initCore(Context context) {
        if (initialized.get()) {
            Logger.d("initCore", "already inited");
            return;
        }
        AuthCore.init(context, new DefaultConfig(), new DefaultHandler());
        initialized.set(true);
    }

    /**
     * Calling this alongside launchInit or lazyInit repeats only plugin registration, because
     * AuthCore setup is skipped once the flag is true.
     */
    public static void init(@NonNull Context context) {
        initCore(context);

        PrivacyPluginManager.registerPlugins();
        Logger.d("AliPrivacy", "init finish");
    }

    public static void launchInit(@NonNull Context context) {
        initCore(context);
        PrivacyPluginManager.registerWeexPlugin();
    }

    public static void lazyInit(@NonNull Context context) {
        initCore(context);
        PrivacyPluginManager.registerWindVanePlugin();
    }

    /**
     * The constructor is public, so instances besides the holder's can exist; they all share
     * AuthCore's static state.
     */
    public PrivacyManager() {
    }

    /**
     * 获取单例实例
     *
     * @return 实例
     */
    public static PrivacyManager getInstance() {
        // Holder idiom: INSTANCE is created on first access to InstanceHolder, lazily and
        // thread-safely through class initialization.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取某个权限的授权状态
     *
     * @param authType 授权类型
     * @return 授权状态
     * @see AuthStatus
     */
    public AuthStatus getAuthStatus(Activity activity, AuthType authType) {
        return AuthCore.getAuthStatus(activity, authType);
    }

    /**
     * 获取某个权限的授权状态
     *
     * @param authType 授权类型
     * @return 授权状态
     * @see AuthStatus
     */
    public AuthStatus getAuthStatus(Activity activity, String authType) {
        // The name goes to AuthCore as given, without the AuthUtils mapping to AuthType.
        return AuthCore.getAuthStatus(activity, authType);
    }

    /**
     * 编辑某一项授权状态
     *
     * @param activity 上下文
     * @param authType 授权类型
     * @param callback 授权监听回调
     * @see OpenSettingsCallback
     */
    public void openAuthSettings(Context activity, AuthType authType, OpenSettingsCallback callback) {
        AuthCore.openAuthSettings(activity, authType, callback);
    }

    public void openAuthSettings(Context activity, AuthType authType) {
        AuthCore.openAuthSettings(activity, authType);
    }

    /**
     * 请求权限
     *
     * @param activity 上下文
     * @param authType 授权类型
     * @param callback 授权监听回调
     * @see AppLifeCycleManager
     */
    public void requestAuth(Context activity, AuthType authType,
                            final AppLifeCycleManager callback) {
        AuthCore.requestAuth(activity, authType, callback);
    }

    /**
     * 请求权限
     *
     * @param activity 上下文
     * @param authType 授权类型
     * @param callback 授权监听回调
     * @see ActivityComponent
     */
    public void requestAuth(Context activity, String[] authType,
                            final ActivityComponent callback) {
        AuthCore.requestAuth(activity, authType, callback);
    }

    public static class InstanceHolder {
        public static final PrivacyManager INSTANCE = new PrivacyManager();
    }
}
