/*
 * Reports messages as read to the server. Each readSubmit overload parses string ids into longs,
 * puts them into one ReadMessageRequest and hands it to NetRequestManager. The callbacks only log
 * the outcome. A shared instance is created lazily with double-checked locking. Parsing and
 * request-building errors are caught and logged, so callers never see an exception, and in that
 * case nothing is sent.
 */
package com.taobao.kepler2.common.util;

import com.taobao.kepler2.framework.net.NetRequestManager;
import com.taobao.kepler2.framework.net.NetRequestTask;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.request.ReadMessageRequest;
import com.taobao.kepler2.framework.net.response.ReadMessageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息已读控制类
 */

public class MessageReader {
    public static final String TAG = "com.taobao.kepler2.common.util.p";
    public static volatile MessageReader instance = null;

    public static MessageReader getInstance() {
        if (instance == null) {
            synchronized (MessageReader.class) {
                if (instance == null) {
                    instance = new MessageReader();
                }
            }
        }
        return instance;
    }

    public void readSubmit(String strMsgId) {

        try {
            // A non-numeric id such as abc makes parseLong throw, and so does null. No request is
            // sent, and the catch below logs the trace.
            long msgId = Long.parseLong(strMsgId);
            ReadMessageRequest request = new ReadMessageRequest();
            request.msgIdList = new ArrayList<>();
            request.msgIdList.add(msgId);

            NetRequestManager.getInstance().startRequest(new NetRequestTask().build(request, ReadMessageResponse.class, new NetResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    // The cast relies on ReadMessageResponse being the class passed to build.
                    // submitReadSuc is only logged, never acted on.
                    ReadMessageResponse readMessageResponse = (ReadMessageResponse) response;
                    Logger.d(TAG, "标记已读成功，readMessageResponse : " + readMessageResponse.submitReadSuc);

                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    Logger.d(TAG, "标记已读失败，errorCode : " + errorCode + " / errorMsg :" + errorMsg);

                }
            }));
        } catch (Exception e) {
            Logger.e(e);
        }


    }

    public void readSubmit(List<String> msgIdList) {

        try {
            ReadMessageRequest request = new ReadMessageRequest();
            request.msgIdList = new ArrayList<>();

            // One bad id aborts the whole batch: for ids 1, x and 3 nothing is sent. A null list
            // throws at size() and is caught the same way. An empty list still sends a request
            // with no ids.
            for (int i = 0; i < msgIdList.size(); i++) {

                long msgId = Long.parseLong(msgIdList.get(i));
                request.msgIdList.add(msgId);
            }

            NetRequestManager.getInstance().startRequest(new NetRequestTask().build(request, ReadMessageResponse.class, new NetResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    ReadMessageResponse readMessageResponse = (ReadMessageResponse) response;
                    Logger.d(TAG, "标记已读成功，readMessageResponse : " + readMessageResponse.submitReadSuc);

                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    Logger.d(TAG, "标记已读失败，errorCode : " + errorCode + " / errorMsg :" + errorMsg);

                }
            }));
        } catch (Exception e) {
            Logger.e(e);
        }

    }

}
