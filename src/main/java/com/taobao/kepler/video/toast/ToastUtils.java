package com.taobao.kepler.video.toast;

/**
 * The name the editor and video screens import for {@link com.taobao.kepler.utils.ToastUtils}.
 */
public class ToastUtils extends com.taobao.kepler.utils.ToastUtils {
}
