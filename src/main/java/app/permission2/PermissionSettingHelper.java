/*
 * Chooses a Navigator subclass for the device brand or manufacturer and uses it to open the
 * permission settings screen for an activity. A brand match wins over a manufacturer match, and a
 * miss or an instantiation failure yields GenericNavigator. If the chosen navigator throws,
 * openPermissionSetting falls back to openSystemSetting.
 */
package app.permission2;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;

public class PermissionSettingHelper {


    public Navigator navigator;

    public Activity activity;

    /**
     * Registry keyed by lowercase brand or manufacturer; each class needs an accessible
     * no-argument constructor because createNavigator calls newInstance.
     */
    public static Map<String, Class<? extends Navigator>> navigatorsByBrand = new ArrayMap<>();

    private static final String TAG = "CommonAbility#SystemNavigatorManager";

    public PermissionSettingHelper(Activity activity) {
        this.activity = activity;
        navigator = createNavigator();
    }


    public static Navigator createNavigator() {
        String deviceBrand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(deviceBrand) && TextUtils.isEmpty(manufacturer)) {
            //无法判断机型, 使用通用
            return new GenericNavigator();
        }

        try {
            // Both sides are compared in lowercase, so keys must be registered in lowercase; a
            // brand "ABC" matches key "abc".
            if (!TextUtils.isEmpty(deviceBrand) && navigatorsByBrand.containsKey(deviceBrand.toLowerCase())) {

                return navigatorsByBrand.get(deviceBrand.toLowerCase()).newInstance();

            } else if (!TextUtils.isEmpty(manufacturer) && navigatorsByBrand.containsKey(manufacturer.toLowerCase())){

                return navigatorsByBrand.get(manufacturer.toLowerCase()).newInstance();

            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }

        return new GenericNavigator();
    }

    public boolean openPermissionSetting() {
        try {
            navigator.openPermissionSetting(activity);
            return true;
        } catch (Exception e) {
            RVLogger.e("openPermissionSetting" , e);
            // Second attempt uses the same navigator's system-settings route; the result is false
            // only if that also throws.
            return openSystemSetting();
        }
    }

    public boolean openSystemSetting() {
        try {
            navigator.openSystemSetting(activity);
            return true;
        } catch (Exception e) {
            RVLogger.e("applyCommonPermission" , e);
            return false;
        }
    }


}
