// Stand-in for the image CDN's url decider (com.taobao.tao.util.ImageStrategyDecider): the CDN's size-suffix rules
// are not served, so the url is used as given.
package com.taobao.tao.util;

import com.taobao.tao.image.ImageStrategyConfig;

public class ImageStrategyDecider {
    public static String decideUrl(String url, int width, int height, ImageStrategyConfig config) {
        return url;
    }
}
