/*
 * Checks that Lottie's animation view class is present, through ClassPresenceDetector, as an
 * optional SDK.
 */
package com.alibaba.triver.tools.detector;

public class LottieDetector extends ClassPresenceDetector {

    public LottieDetector() {
        super("com.airbnb.lottie.LottieAnimationView", "lottie未接入", "lottie组件", Type.OPTIONSDK);
    }
}
