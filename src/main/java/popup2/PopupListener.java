package popup2;

import com.alibaba.fastjson.JSONObject;
import com.taobao.tbpoplayer.nativerender.d_2;

/**
 * Popup lifecycle callbacks. onComponentBroadcast returns a boolean to its caller. onPreClose gets
 * the close reason before the popup closes.
 */
public interface PopupListener {

    /**
     * open notify
     */
    void onDisplayed();

    /**
     * send to js
     */
    void onSwitchState();

    /**
     * switch lowMemory state
     */
    void onReRenderState();

    /**
     * switch behavior from disappear to gone.
     */
    void onGradualExpose();

    /**
     * render receiver event
     * @param eventType 事件类型
     * @param event 事件内容
     */
    void onReceiveEvent(String eventType, JSONObject event);

    /**
     * js Runtime broadcast
     */
    boolean onComponentBroadcast(String action, String args);

    /**
     * container activity pause time
     */
    void onActivityPaused();

    /**
     * container activity resume time
     */
    void onActivityResumed();

    /**
     * before close
     */
    void onPreClose(d_2.b reason);
}
