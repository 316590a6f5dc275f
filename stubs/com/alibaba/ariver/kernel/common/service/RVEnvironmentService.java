// Stand-in for the mini-app container's environment service (com.alibaba.ariver.kernel.common.service.RVEnvironmentService):
// the host registers an implementation; by default the application comes from the platform.
package com.alibaba.ariver.kernel.common.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.lang.ref.WeakReference;

@DefaultImpl("com.alibaba.ariver.kernel.common.service.RVEnvironmentService$Default")
public interface RVEnvironmentService extends Proxiable {
    Application getApplicationContext();

    String getProductVersion();

    Resources getResources(String bundleName);

    WeakReference<Activity> getTopActivity();

    /** The host app's name; by default its label. */
    default String getAppName() {
        Application application = getApplicationContext();
        return application == null ? null : String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    /** The group of apps the host belongs to; by default the host's package name. */
    default String getAppGroup() {
        Application application = getApplicationContext();
        return application == null ? null : application.getPackageName();
    }

    class Default implements RVEnvironmentService {
        @Override
        public Application getApplicationContext() {
            try {
                return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getProductVersion() {
            Context context = getApplicationContext();
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Resources getResources(String bundleName) {
            Context context = getApplicationContext();
            return context == null ? null : context.getResources();
        }

        @Override
        public WeakReference<Activity> getTopActivity() {
            return new WeakReference<>(null);
        }
    }
}
