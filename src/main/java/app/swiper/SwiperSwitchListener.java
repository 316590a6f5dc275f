package app.swiper;

/**
 * 滑动切换监听
 */
public interface SwiperSwitchListener {
    /**
     * 滑动切换时将回调
     */
    void onSwiperSwitch(int from, int to);
}
