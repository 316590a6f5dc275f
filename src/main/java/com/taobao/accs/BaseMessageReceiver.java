/*
 * Dispatches RECEIVE broadcasts to one app-wide listener and to per-service listeners that a
 * subclass registers in initListener, which onReceive calls for every broadcast before reading the
 * action. Each intent is first offered to the app listener, if one is set, on the receiver's own
 * thread. Any intent that also carries a serviceId is then queued to that id's
 * ServiceMessageThread, so each service gets its messages in arrival order off the broadcast
 * thread. A worker exits once its queue is empty and removes itself from serviceThreads under the
 * receiver's lock, and the next intent for that id starts a new thread.
 */
package com.taobao.accs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.ServiceUtils;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 服务通道或业务通道接收广播的类
 * <p>
 * 继承此类并重写initListener方法，设置相关业务监听
 * <p>
 * 业务监听分为全局监听和服务监听
 * 
 */
public abstract class BaseMessageReceiver extends BroadcastReceiver {
    /**
     * Null until setAppListener is called; while it is null every app-level command is skipped,
     * but service routing still happens.
     */
    private AppMessageListener appListener = null;
    /**
     * Created on the first service intent, and holds only threads that are still draining their
     * queue. onReceive adds to it and finishing threads remove from it, both under the receiver's
     * monitor, so a thread can decide to exit without losing an intent that was just enqueued.
     */
    private volatile HashMap<String, ServiceMessageThread> serviceThreads = null;

    /**
     * Filled by setServiceListener; each ServiceMessageThread reads its entry once at
     * construction, so a listener registered later reaches only threads created after it.
     */
    private HashMap<String, ServiceMessageListener> serviceListeners = null;

    /**
     * Called at the start of every onReceive with a non-null intent, before the action is checked,
     * so it runs once per broadcast; repeated setServiceListener calls for one id just replace the
     * entry.
     */
    public abstract void initListener(Context context);

    /**
     * Drains the intents queued for one serviceId in FIFO order, calling that service's listener
     * for commands 5, 6, 100 and 101; any other command is ignored.
     */
    private class ServiceMessageThread extends Thread {
        private LinkedList<Intent> intentQueue = new LinkedList<Intent>();
        private String serviceId;
        private ServiceMessageListener serviceListener;

        public ServiceMessageThread(String serviceId) {
            this.serviceId = serviceId;
            this.serviceListener = BaseMessageReceiver.this.serviceListeners.get(serviceId);
        }

        public void enqueue(Intent intent) {
            synchronized (intentQueue) {
                // Guarded by the queue's own monitor because onReceive enqueues on the broadcast
                // thread while run removes on this one.
                intentQueue.addLast(intent);
            }
        }

        @Override
        public void run() {
            while (true) {
                try {
                    Intent intent = null;
                    synchronized (intentQueue) {
                        // An empty queue leaves intent null, which falls into the exit branch
                        // below; a null element is skipped by the continue and the loop polls
                        // again.
                        if (intentQueue.size() != 0) {
                            intent = intentQueue.removeFirst();
                            if (intent == null) {
                                continue;
                            }
                        }
                    }

                    // With no listener for this serviceId, each queued intent goes to the else
                    // branch, which loops back to take the next one, so the queue is discarded and
                    // the thread then ends.
                    if (intent != null && this.serviceListener != null) {
                        int command;
                        int errorCode;
                        String userInfo;
                        command = intent.getIntExtra("command", -1);
                        // A missing command extra reads as -1 and the intent is discarded.
                        if (command < 0) {
                            continue;
                        }
                        errorCode = intent.getIntExtra("errorCode", 0);
                        userInfo = intent.getStringExtra("userInfo");
                        switch (command) {
                            case 5:
                                serviceListener.onBind(serviceId, errorCode);
                                break;
                            case 6:
                                serviceListener.onUnbind(serviceId, errorCode);
                                break;
                            // 发送数据到服务端反馈回来的消息
                            case 100: {
                                String dataId = intent.getStringExtra("dataId");
                                String sendType = intent.getStringExtra("send_type");
                                // When send_type equals res, the data bytes go to onResponse; any
                                // other value, including an absent one, calls onSendData with no
                                // payload.
                                if (TextUtils.equals("res", sendType)) {
                                    byte[] data = intent.getByteArrayExtra("data");
                                    serviceListener.onResponse(serviceId, dataId, errorCode, data);
                                } else {
                                    serviceListener.onSendData(serviceId, dataId, errorCode);
                                }
                                break;
                            }
                        case 101: {
                            byte[] msg = intent.getByteArrayExtra("data");
                            String dataId = intent.getStringExtra("dataId");
                            // Data arriving with no payload is logged and dropped rather than
                            // delivered.
                            if (msg != null) {
                                ALog.d("BaseMessageReceiver", "COMMAND_RECEIVE_DATA onData dataId:" + dataId);
                                serviceListener.onData(serviceId, userInfo, dataId, msg);
                            } else {
                                ALog.d("BaseMessageReceiver","COMMAND_RECEIVE_DATA msg null");
                            }
                            break;
                        }
                            default:
                                break;
                        }
                    } else {
                        // Locks the receiver before the queue, the same order onReceive uses when
                        // it enqueues, and rechecks the queue under both, so an intent added after
                        // the first check is handled here rather than stranded on a thread about
                        // to exit.
                        synchronized (BaseMessageReceiver.this) {
                            synchronized (intentQueue) {
                                if (intentQueue.size() != 0) {
                                    continue;
                                }
                            }
                            // After this removal, the next intent for this serviceId creates and
                            // starts a fresh thread.
                            BaseMessageReceiver.this.serviceThreads.remove(serviceId);
                        }
                        break;
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Final, so subclasses customise behaviour only through initListener; app-level callbacks run
     * on the broadcast thread while service callbacks are handed to worker threads.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        ALog.d("BaseMessageReceiver","onReceive:" + intent);

        if (intent == null) {
            ALog.e("BaseMessageReceiver","onReceive intent null!!");
            return;
        }

        int command = -1;
        String serviceId = null;
        String dataId = null;

        try {

            // Logs every extra before dispatch; an exception here or anywhere below is caught and
            // logged by the catch at the end.
            for (String key : intent.getExtras().keySet()) {
                ALog.d("BaseMessageReceiver","key:" + key + " value:" + intent.getExtras().get(key));
            }

            // 由子类初始化自己的Listener
            this.initListener(context);
            int errorCode;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Only the RECEIVE action is handled; any other action returns after initListener has
            // already run.
            if (TextUtils.equals(action, "com.taobao.accs.intent.action.RECEIVE")) {
                command = intent.getIntExtra("command", -1);
                ALog.d("BaseMessageReceiver","command:" + command);
                if (command < 0) {
                    return;
                }
                serviceId = intent.getStringExtra("serviceId");
                String userInfo = intent.getStringExtra("userInfo");
                errorCode = intent.getIntExtra("errorCode", 0);
                if (appListener != null) {
                    switch (command) {
                        // 应用绑定结果
                        case 1:
                            appListener.onBindApp(errorCode);
                            break;
                        // 应用解绑结果
                        case 2:
                            // An unbind reporting 200 also disables the service through
                            // ServiceUtils before the listener is told.
                            if (errorCode == 200) {
                                ServiceUtils.disableService(context);
                            }
                            appListener.onUnbindApp(errorCode);
                            break;
                        // 绑定用户的结果
                        case 3:
                            appListener.onBindUser(userInfo, errorCode);
                            break;
                        // 解除绑定用户的结果
                        case 4:
                            appListener.onUnbindUser(errorCode);
                            break;
                        // 发送数据到业务端反馈回来的消息
                        case 100:
                            // Sends and data addressed to a named service are left to that
                            // service's thread; only id-less ones reach the app listener.
                            if (TextUtils.isEmpty(serviceId)) {
                                dataId = intent.getStringExtra("dataId");
                                appListener.onSendData(dataId, errorCode);
                            }
                            break;
                        // 业务透传数据到达通知
                        case 101:
                            if (TextUtils.isEmpty(serviceId)) {
                                ALog.d("BaseMessageReceiver","serviceId isEmpty");
                                byte[] msg = intent.getByteArrayExtra("data");
                                dataId = intent.getStringExtra("dataId");
                                if (msg != null) {
                                    appListener.onData(userInfo, dataId, msg);
                                }
                            }
                            break;
                    }
                }
                // 不为空，说明是关于服务的回调
                if (!TextUtils.isEmpty(serviceId)) {
                    // Holding the receiver's monitor makes the lookup-then-enqueue atomic against
                    // a thread removing itself, so an intent never lands on a thread that has
                    // already decided to exit.
                    synchronized (this) {
                    if (this.serviceThreads != null && this.serviceThreads.containsKey(serviceId)) {
                        this.serviceThreads.get(serviceId).enqueue(intent);
                    } else {
                        ServiceMessageThread smt = new ServiceMessageThread(serviceId);

                        // Enqueued before start so the new thread finds work on its first pass
                        // instead of exiting at once on an empty queue.
                        smt.enqueue(intent);
                        if (serviceThreads == null) {
                            serviceThreads = new HashMap<String, ServiceMessageThread>();
                        }
                        serviceThreads.put(serviceId, smt);

                        smt.start();
                    }
                    }
                }
            }
        } catch (Exception e) {
            ALog.e("BaseMessageReceiver", "onReceive exception:" + e);
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && TextUtils.equals(action, "com.taobao.accs.intent.action.RECEIVE")) {
                command = intent.getIntExtra("command", -1);
                serviceId = intent.getStringExtra("serviceId");
                intent.getIntExtra("errorCode", 0);
                dataId = intent.getStringExtra("dataId");
            }
        }
    }

    /**
     * 设置整体App回调接口
     * 
     * @param listener AppMessageListener实例
     */
    public final void setAppListener(AppMessageListener listener) {
        // Replaces any earlier listener; passing null switches off app-level dispatch.
        this.appListener = listener;
    }

    /**
     * 设置特定服务回调接口
     * 
     * @param serviceId 服务Id
     * @param listener ServiceMessageListener实例
     */
    public final synchronized void setServiceListener(String serviceId, ServiceMessageListener listener) {

        // Empty ids and null listeners are ignored, so a registered listener cannot be cleared
        // through this method.
        if (TextUtils.isEmpty(serviceId) || listener == null) {
            return;
        }
        if (this.serviceListeners == null) {
            this.serviceListeners = new HashMap<String, ServiceMessageListener>();
        }
        this.serviceListeners.put(serviceId, listener);
    }
}
