/*
 * Forwards Android touch input to a MediaChainEngine as RaceTouchEvents with coordinates scaled to
 * the render size, but only after the engine's callback has switched touch reception on.
 * activeTouches keeps each live pointer's last integer position so that, on a multi-pointer move,
 * the event sent names a pointer that actually moved. release turns forwarding off and forgets
 * every pointer; setEngine swaps the target engine.
 */
package app.race.touch;

import android.view.MotionEvent;

import com.taobao.android.librace.MediaChainEngine;
import com.taobao.android.librace.platform.RaceTouchEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;

public class TouchEventHandler implements MediaChainEngine.BizCallBackListener {
    public MediaChainEngine engine;
    public boolean touchEnabled = false;
    public Map<Integer, TouchPoint> activeTouches = new HashMap<>();

    public TouchEventHandler(MediaChainEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onBizCallBack(int errorCode, String message) {
        try {
            JSONObject json = new JSONObject(message);
            touchEnabled = json.optBoolean("receiveTouchAction");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onTouchEvent(MotionEvent event, int captureScreenViewOffsetX,
                             int captureScreenViewOffsetY, int renderWidth, int renderHeight) {

        if (!touchEnabled) return;

        // Starts from the pointer that caused the action; for a move the action index is 0, so
        // this is the first pointer.
        int pointerId = event.getPointerId(event.getActionIndex());
        int index = event.findPointerIndex(pointerId);
        float rawY = event.getY(index);
        int pY = (int) rawY;
        float rawX = event.getX(index);
        int pX = (int) rawX;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                activeTouches.put(pointerId, new TouchPoint(pX, pY));
                break;

            case MotionEvent.ACTION_MOVE:
                // A single-pointer move sends the values read above, and its stored position is
                // not updated.
                if (event.getPointerCount() == 1) {
                    break;
                }
                // With several pointers, the last one in index order whose position differs from
                // its stored one is reported; e.g. pointers 0 and 1 where only 1 went from (10,20)
                // to (12,20) gives id 1 at (12,20). If none moved, the first pointer is sent.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int moveIndex = i;
                    int moveId = event.getPointerId(moveIndex);
                    if (activeTouches.containsKey(moveId)) {
                        int moveX = (int) event.getX(moveIndex);
                        int moveY = (int) event.getY(moveIndex);
                        TouchPoint lastPoint = activeTouches.get(moveId);
                        if (lastPoint.pointX != moveX || lastPoint.pointY != moveY) {
                            lastPoint.pointX = moveX;
                            lastPoint.pointY = moveY;
                            activeTouches.put(moveId, lastPoint);
                            pointerId = moveId;
                            pX = moveX;
                            pY = moveY;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted pointer is forgotten, but its event is still sent to the engine
                // below.
                activeTouches.remove(pointerId);
                break;

            default:
                break;
        }

        // Offsets move the point into the capture view's space, then division by the render size
        // gives a fraction, e.g. x 300, offset 100, width 800 gives 0.25; a zero render size
        // yields an infinite or NaN value.
        pY -= captureScreenViewOffsetY;
        pX -= captureScreenViewOffsetX;
        Logger.i("RaceTouchEventWorker", "x = " + pX + ", y = " + pY + " offsetX = " + captureScreenViewOffsetX + " offsetY = " + captureScreenViewOffsetY);

        RaceTouchEvent touchEvent = new RaceTouchEvent();
        touchEvent.actionType = mapActionType(event.getActionMasked());
        touchEvent.touchId = pointerId;
        touchEvent.x = pX * 1.f / renderWidth;
        touchEvent.y = pY * 1.f / renderHeight;

        engine.setTouchEvent(touchEvent);
    }

    public void release() {
        touchEnabled = false;
        activeTouches.clear();
    }

    // maps an Android action to the engine's touch action code
    public final int mapActionType(int androidAction) {
        // Up, pointer-up and every other unlisted action map to 0.
        switch (androidAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return 1;

            case MotionEvent.ACTION_MOVE:
                return 2;

            case MotionEvent.ACTION_CANCEL:
                return 3;

            default:
                return 0;
        }
    }

    public boolean isNeedTouchEvent() {
        return touchEnabled;
    }

    public void setEngine(MediaChainEngine engine) {
        this.engine = engine;
    }

    /**
     * Mutable so a move updates the stored position in place.
     */
    public static class TouchPoint {
        public int pointX;
        public int pointY;

        public TouchPoint(int x, int y) {
            this.pointX = x;
            this.pointY = y;
        }
    }
}
