package com.taobao.orange;

/**
 * 配置更新事件监听接口<br>
 * 请优先使用ConfigUpdateListenerWithFlag
 */
public interface ConfigUpdateListener {
    /**
     * 更新回调，groupName更新成功
     * @param groupName 更新成功的group
     */
    void onConfigUpdate(String groupName);
}
