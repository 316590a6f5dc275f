/*
 * Contract for sending a named action with JSON data to render.
 */
package app.render.bridge;

import com.alibaba.fastjson.JSONObject;

public interface RenderSender {
    // 向 render 侧发送消息
    void sendToRender(String action, JSONObject data);

}
