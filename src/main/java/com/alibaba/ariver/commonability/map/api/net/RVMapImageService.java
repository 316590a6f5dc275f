/*
 * Declares a proxiable service that loads an image from a URL and reports it through a callback.
 */
package com.alibaba.ariver.commonability.map.api.net;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import mapimage.ImageCallback;

/**
 * Map image service.
 */
@DefaultImpl("com.alibaba.ariver.commonability.map.api.net.RVMapImageServiceImpl")
public interface RVMapImageService extends Proxiable {
    /**
     * The result arrives through the callback, not a return value.
     */
    void getImageWithByte(String url, ImageCallback callback);

}
