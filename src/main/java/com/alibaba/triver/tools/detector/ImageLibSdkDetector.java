package com.alibaba.triver.tools.detector;

/**
 * The image library's access check is PhenixAccessDetector's (image.ImageLoader2 loads); only the
 * tag differs.
 */
public class ImageLibSdkDetector extends PhenixAccessDetector {

    @Override
    public Result getResult() {
        super.getResult();
        result.tag = "imageLibSDK";
        return result;
    }
}
