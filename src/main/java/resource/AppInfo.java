package resource;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.taobao.kepler.utils.ApplicationHolder;

/** The application and its version name, as the Weex resource requests send them. */
public class AppInfo {
    public static Application getApplication() {
        return ApplicationHolder.getApplication();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
