/*
 * One banner entry: an image string and the url tied to it.
 */
package com.taobao.kepler2.ui.main.home.view.banner;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class BannerBean extends BaseResponse {
    public String img;
    public String url;
}
