/*
 * Outgoing typed message that carries a device id, an app id and a JSON payload, with a small
 * shared free list so instances can be reused. obtain takes a recycled instance from that list
 * under poolLock and refills it with the current device and app ids, or constructs a new one when
 * the list is empty. recycle clears the fields and pushes the instance back while the list holds
 * fewer than 25 entries.
 */
package message;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONObject;

public class PooledMessage extends TypedMessage {
    public String deviceId;
    public String appId;
    public JSONObject data;

    public PooledMessage(MessageType messageType, JSONObject data) {
        super(messageType);
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        this.deviceId = rvToolsManager.getContext().getDeviceId();
        this.appId = rvToolsManager.getCurrentAppId();
        this.data = data;

    }

    /**
     * Link to the next free instance. It is only meaningful while this object sits in the pool.
     */
    public PooledMessage next;

    public static final Object poolLock = new Object();
    public static PooledMessage pool;
    public static int poolSize;

    public static PooledMessage obtain(MessageType newMessageType, JSONObject newData) {
        synchronized (poolLock) {
            if (pool != null) {
                RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
                String newDeviceId = rvToolsManager.getContext().getDeviceId();
                String newAppId = rvToolsManager.getCurrentAppId();
                PooledMessage messageFromPool = pool;
                pool = pool.next;
                // Detached so that a message handed out holds no reference into the pool.
                messageFromPool.next = null;

                messageFromPool.messageType = newMessageType;
                messageFromPool.deviceId = newDeviceId;
                messageFromPool.appId = newAppId;
                messageFromPool.data = newData;
                poolSize--;
                return messageFromPool;
            }
        }
        return new PooledMessage(newMessageType, newData);
    }

    /**
     * The caller must not use the instance after this call, because its fields are null and obtain
     * may hand it to someone else. When the pool is already full, the instance is simply not kept.
     */
    public void recycle() {
        messageType = null;
        deviceId = null;
        appId = null;
        data = null;
        synchronized (poolLock) {
            if (poolSize < MAX_POOL_SIZE) {
                next = pool;
                pool = this;
                poolSize += 1;
            }
        }
    }

    private static final int MAX_POOL_SIZE = 25;

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        json.put("messageType", this.getMessageType());
        json.put("deviceId", this.deviceId);
        json.put("appId", this.appId);
        json.put("data", this.data);
        return json;
    }

    public String toJSONString() {
        return this.toJSON().toJSONString();
    }
}
