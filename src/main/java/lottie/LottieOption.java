/*
 * A Zebra option that registers the Lottie data class under the key "lottie" when the
 * RVProxy-supplied Lottie service provides one.
 */
package lottie;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.zebra.api.ZebraLottieService;
import com.alibaba.ariver.zebra.core.ZebraOption;

public class LottieOption extends ZebraOption {

    /**
     * A shared instance built once at class initialisation, so the service lookup happens at that
     * point.
     */
    public static final ZebraOption ANT_OPTION = new LottieOption();

    public LottieOption () {
        ZebraLottieService zebraLottieService = RVProxy.get(ZebraLottieService.class);
        if (zebraLottieService != null) {
            Class<?> lottieDataClass = zebraLottieService.getLottieDataClass();
            if (lottieDataClass != null) {
                put("lottie", lottieDataClass);
            }
        }
    }

}
