// Stand-in for the mini-app container's Zebra lottie service (com.alibaba.ariver.zebra.api.ZebraLottieService):
// the lottie element's data class, from the registered implementation.
package com.alibaba.ariver.zebra.api;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface ZebraLottieService extends Proxiable {
    Class<?> getLottieDataClass();
}
