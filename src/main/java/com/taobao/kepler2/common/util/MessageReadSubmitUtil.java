/*
 * Reports messages as read to the server. String ids are parsed to longs, wrapped in a
 * ReadMessageRequest and handed to NetRequestManager as a RequestTask. The callback only logs
 * success or failure. The class is a lazily created singleton built by double-checked locking. Any
 * exception raised while parsing or building is caught and logged, and then no request is sent.
 */
package com.taobao.kepler2.common.util;

import com.taobao.kepler2.framework.net.NetRequestManager;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.RequestTask;
import com.taobao.kepler2.framework.net.request.ReadMessageRequest;
import com.taobao.kepler2.framework.net.response.ReadMessageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息已读上传帮助类
 *
 */
public class MessageReadSubmitUtil {

    public static final String TAG = MessageReadSubmitUtil.class.getName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile MessageReadSubmitUtil instance = null;

    public static MessageReadSubmitUtil getInstance() {
        if (instance == null) {
            synchronized (MessageReadSubmitUtil.class) {
                if (instance == null) {
                    instance = new MessageReadSubmitUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the single id as a one-element list.
     */
    public void readSubmit(String msgId) {
        try {
            // Long.parseLong throws NumberFormatException for null or non-numeric text such as
            // "12a". That lands in the catch below, before any request is built.
            long msgIdL = Long.parseLong(msgId);// 消息列表int64 msgId传String
            ReadMessageRequest readMessageRequest = new ReadMessageRequest();
            List<Long> msgIdList = new ArrayList<>();
            msgIdList.add(msgIdL);
            readMessageRequest.msgIdList = msgIdList;
            NetRequestManager.getInstance().startRequest(new RequestTask().build(readMessageRequest, ReadMessageResponse.class,
                    new NetResponseCallback() {

                        @Override
                        public void onSuccess(Object response) {
                            // The response is cast without a check. Its submitReadSuc flag is only
                            // logged, with no retry on either path.
                            ReadMessageResponse readMessageResponse = (ReadMessageResponse) response;
                            LogUtil.d(TAG, "标记已读成功，readMessageResponse : " + readMessageResponse.submitReadSuc);
                        }

                        @Override
                        public void onFailed(String errCode, String errMsg) {
                            LogUtil.d(TAG, "标记已读失败，errorCode : " + errCode + " / errorMsg :" + errMsg);
                        }
                    }));
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * All ids are parsed before the request is created, so one bad id drops the whole batch. An
     * empty list still sends a request with no ids, and a null list throws into the catch.
     */
    public void readSubmit(List<String> msgIdList) {
        try {
            ReadMessageRequest readMessageRequest = new ReadMessageRequest();
            List<Long> msgIdLongList = new ArrayList<>();
            for (int i = 0; i < msgIdList.size(); i++) {
                String msgId = msgIdList.get(i);
                long msgIdL = Long.parseLong(msgId);// 消息列表int64 msgId传String
                msgIdLongList.add(msgIdL);
            }
            readMessageRequest.msgIdList = msgIdLongList;
            NetRequestManager.getInstance().startRequest(new RequestTask().build(readMessageRequest, ReadMessageResponse.class,
                    new NetResponseCallback() {

                        @Override
                        public void onSuccess(Object response) {
                            ReadMessageResponse readMessageResponse = (ReadMessageResponse) response;
                            LogUtil.d(TAG, "标记已读成功，readMessageResponse : " + readMessageResponse.submitReadSuc);
                        }

                        @Override
                        public void onFailed(String errCode, String errMsg) {
                            LogUtil.d(TAG, "标记已读失败，errorCode : " + errCode + " / errorMsg :" + errMsg);
                        }
                    }));
        } catch (Exception e) {
            // Also catches failures thrown synchronously by startRequest itself.
            LogUtil.e(e);
        }
    }
}
