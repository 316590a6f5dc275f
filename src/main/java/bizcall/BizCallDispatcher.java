package bizcall;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.taobao.android.librace.MediaChainEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.guide.GuideShower;
import app.race.touch.TouchEventHandler;

/**
 * Receives the render engine's business callbacks and hands each to the sticker guide, the touch
 * forwarder and the listeners added by the app.
 */
public class BizCallDispatcher implements MediaChainEngine.BizCallBackListener {
    public final GuideShower guideShower = new GuideShower();
    public final TouchEventHandler touchEventHandler = new TouchEventHandler(null);
    public final List<MediaChainEngine.BizCallBackListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onBizCallBack(int type, String message) {
        guideShower.onBizCallBack(type, message);
        touchEventHandler.onBizCallBack(type, message);
        for (MediaChainEngine.BizCallBackListener listener : listeners) {
            listener.onBizCallBack(type, message);
        }
    }

    public void setMediaChainEngine(MediaChainEngine engine) {
        touchEventHandler.setEngine(engine);
    }

    public void setParentLayout(FrameLayout layout) {
        guideShower.setParentLayout(layout);
    }

    public void onChangeSticker(String path) {
        guideShower.setCurrentStickerDir(path);
    }

    public boolean isNeedTouchEvent() {
        return touchEventHandler.isNeedTouchEvent();
    }

    /**
     * x and y are the offsets of the capture area in the view; width and height the render size.
     */
    public void onTouchEvent(MotionEvent event, int width, int height, int x, int y) {
        touchEventHandler.onTouchEvent(event, x, y, width, height);
    }

    public void addBizCallListener(MediaChainEngine.BizCallBackListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeBizCallListener(MediaChainEngine.BizCallBackListener listener) {
        listeners.remove(listener);
    }

    public void release() {
        guideShower.release();
        touchEventHandler.release();
        listeners.clear();
    }
}
