package app.callback;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Description :  生命周期管理接口
 * <p>
 */
public interface LifecycleListener {

    /**
     * 创建资源或只想
     *
     * @param context 上下文
     * @param params  传递的参数
     */
    void onCreate(Context context, JSONObject params);

    /**
     * 销毁所有的资源
     */
    void onDestroy();
}
