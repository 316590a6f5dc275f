/*
 * Callback for a scene detection event code and its JSON payload.
 */
package calreto;

import com.taobao.taopai.stage.scenedetect.SceneDetectEvent;

/**
 * 场景检测结果回调
 * */
public interface CalreToListener {

    void onDetectEvent(@SceneDetectEvent int event, String json);
}
