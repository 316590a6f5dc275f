/*
 * Checks two things in order and stops at the first that fails: the manifest must request fine or
 * coarse location, and GPS or network location must be switched on. detect fills the shared
 * result, and getResult only adds tag and type. Any thrown error becomes code "Exception" with its
 * message.
 */
package com.alibaba.triver.tools.detector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.Arrays;
import java.util.List;

/**
 * The mini app's location APIs need a location permission declared in the manifest and the
 * system location switched on.
 */
public class LocalEnabledDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that requests no permissions has a null array, which stays null here and
            // counts as undeclared.
            List<String> permissions = info.requestedPermissions == null ? null : Arrays.asList(info.requestedPermissions);
            // One of the two location permissions is enough; only when both are missing is the
            // result FAIL_EMPTY.
            if (permissions == null || (!permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                    && !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                result.code = "FAIL_EMPTY";
                result.message = "定位权限未声明";
                return;
            }
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A null LocationManager, or both providers off, gives FAIL_INIT; one enabled provider
            // passes.
            if (lm == null || (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                result.code = "FAIL_INIT";
                result.message = "系统定位未开启";
                return;
            }
            result.code = "SUCCESS";
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    /**
     * Does not run detect itself, so call detect first to get a code.
     */
    @Override
    public Result getResult() {
        result.tag = "定位能力";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
