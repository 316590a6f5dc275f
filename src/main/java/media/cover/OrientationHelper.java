/*
 * Chooses the screen orientation for an activity. When fold adaptation is enabled in config on a
 * fold or tablet device, it calls autoSetRequestedOrientation; otherwise it locks portrait. Either
 * way it logs the branch taken.
 */
package media.cover;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.taobao.android.autosize.TBDeviceUtils;
import com.taobao.tao.log.TLog;

import app.common.DrabelorConfig;

/**
 * 板子横竖屏适配相关
 */
public class OrientationHelper {

    public static void setOrientation(Activity mActivity) {
        if (DrabelorConfig.isEnableFoldDeviceAdapt() && (TBDeviceUtils.isFoldDevice(mActivity) || TBDeviceUtils.isTablet(mActivity))) {
            TLog.loge("Drabelor", "TpLog", "fold device autoSetRequestedOrientation");
            com.taobao.android.autosize.c_2.autoSetRequestedOrientation(mActivity);
        } else {
            TLog.loge("Drabelor", "TpLog", "normal device PORTRAIT");
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
