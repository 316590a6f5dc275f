package app.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Description :  响应触发器
 * <p>
 */
public interface TriggerListener {

    /**
     * 响应某个事件，并通过参数传递更多的信息
     *
     * @param params 参数
     * @param id     触发的id
     */
    void onTrigger(JSONObject params, int id);
}
