/*
 * Checks by reflection whether the linked UTTeamWork class has startExpoTrack(Activity) and
 * records the outcome in the public Result, which getResult then tags with an analytics label and
 * the CORESDK type.
 */
package com.alibaba.triver.tools.detector;

import android.app.Activity;
import android.content.Context;

import com.ut.mini.internal.UTTeamWork;

public class ExpoTrackDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            UTTeamWork.class
                .getMethod("startExpoTrack", Activity.class);
            result.code = "SUCCESS";
        } catch (NoSuchMethodException e) {
            result.code = "FAIL_OLD";
            result.message = "UT版本过旧";
        } catch (Throwable e) {
            result.code = "FAIL_EMPTY";
            result.message = "UT未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "ut-analtics";
        result.type = Type.CORESDK;
        return result;
    }
}
