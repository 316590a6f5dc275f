// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability): a camera move of the map
// layer, wrapping the map SDK's own update (SdkCameraUpdate).
package com.alibaba.ariver.commonability.map.sdk.api;

public class CameraUpdate2 extends BaseMapWrapper<SdkCameraUpdate> {
    public CameraUpdate2(SdkCameraUpdate update) {
        super(update, update);
    }
}
