/*
 * Fetches, installs and registers a framework resource package in the shared GlobalPackagePool,
 * and reads back its developer version. updateFramework passes the id and a version requirement to
 * ResourceUtils.prepare. When that succeeds, loadFrameworkToGlobal builds and sets up a
 * FrameworkResourcePackage, adds it to the pool, and then fires onLoad. When it fails, onFailed
 * fires instead. getFrameworkVersion reads from the same pool, so it returns an empty string until
 * a package with that id has been added.
 */
package app.canvas.resource;

import android.os.Bundle;
import android.text.TextUtils;

import app.info.AppInfoCenter;

import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.content.BaseResourcePackage;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.triver.utils.ResourceUtils;

public class FrameworkLoader {
    /**
     * Callback for a framework load; loadFrameworkToGlobal fires onLoad at once, while
     * updateFramework fires onLoad or onFailed from the install result.
     */
    public interface FrameworkCallback {
        void onLoad();

        void onFailed();
    }

    public static String getFrameworkVersion(String frameworkPackageId) {
        String frameWorkVersion = "";
        ResourcePackage resourcePackage = GlobalPackagePool.getInstance().getPackage(frameworkPackageId);
        if (resourcePackage != null) {
            // A package with no app model or no app info model leaves the empty default as the
            // returned version.
            AppModel appModel = ((BaseResourcePackage)resourcePackage).getAppModel();
            if (appModel != null && appModel.getAppInfoModel() != null) {
                frameWorkVersion = appModel.getAppInfoModel().getDeveloperVersion();
            }
        }
        return frameWorkVersion;
    }

    public static void loadFrameworkToGlobal(String frameworkPackageId ,FrameworkCallback frameworkCallback){
        FrameworkResourcePackage frameworkPackage = new FrameworkResourcePackage(frameworkPackageId, new ResourceContext());
        // Setup runs before the package joins the pool, so the pool only ever receives a package
        // that has been set up.
        frameworkPackage.setup(true);
        GlobalPackagePool globalPackagePool = GlobalPackagePool.getInstance();
        globalPackagePool.add(frameworkPackage);
        // No failure path exists in this method, so onFailed is never called from here and onLoad
        // follows the add directly.
        if(frameworkCallback != null){
            frameworkCallback.onLoad();
        }
    }

    public static void updateFramework(String frameworkPackageId, String minVersion, boolean hasBlock, FrameworkCallback frameworkCallback){
        // A null or empty minVersion becomes "*" as the version requirement passed to prepare.
        ResourceUtils.prepare(frameworkPackageId, TextUtils.isEmpty(minVersion) ? "*" : minVersion, hasBlock, new Bundle(), new PackageInstallCallback() {
            @Override
            public void onResult(boolean success, String packageId) {
                if(success) {
                    loadFrameworkToGlobal(frameworkPackageId,frameworkCallback);
                }else {
                    if(frameworkCallback != null){
                        frameworkCallback.onFailed();
                    }
                }
            }
        });
    }

    /**
     * Defaults hasBlock to true; the widget interceptor calls the four-argument form with false
     * instead.
     */
    public static void updateFramework(String frameworkPackageId, String minVersion,FrameworkCallback frameworkCallback){
        updateFramework(frameworkPackageId,minVersion,true,frameworkCallback);
    }

    public static void cleanFrameworkCache(String frameworkPackageId){
        // Only the app info record is deleted here; this method does not remove the package from
        // the global pool.
        AppInfoCenter.getInstance().deleteById(frameworkPackageId);
    }
}
