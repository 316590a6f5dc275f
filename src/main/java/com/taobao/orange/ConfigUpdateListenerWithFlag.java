package com.taobao.orange;

/**
 * Preferred listener, registered through registerListenerV1.
 */
public interface ConfigUpdateListenerWithFlag {
    /**
     * 更新回调，groupName更新成功
     * @param groupName 更新成功的group
     */
    void onConfigUpdate(String groupName, boolean isFromCrc);
}
