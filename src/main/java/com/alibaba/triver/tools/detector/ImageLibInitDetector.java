package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
/**
 * The image library (image.ImageLoader2) loads through Glide: it counts as initialised once Glide's
 * singleton has been built.
 */
public class ImageLibInitDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // A missing Glide throws and reports FAIL_EMPTY.
            Field field = Glide.class.getDeclaredField("glide");
            field.setAccessible(true);
            if (field.get(null) != null) {
                result.code = "SUCCESS";
            } else {
                result.code = "FAIL_INIT";
                result.message = "图片库未初始化";
            }
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "图片库未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "imageLibSDK";
        result.type = Type.COREENV;
        return result;
    }
}
