/*
 * Sends a pack's bytes to a URL on a shared static executor and reports the boolean outcome
 * through a callback. upload reads the app key, URL and payload from the request, runs send in the
 * background, which hands off to the HttpSender in sender, then calls onSuccess or onFailed with
 * the same request. HttpSender turns any thrown error into false, so callers see a failure rather
 * than an exception.
 */
package app.resource5;

import executor.TaskExecutor;
import model.PackUploadRequest;
import network.RequestSender;
import network.SendResult;

/**
 * Desc: 包上传管理器
 */

public class PackUploader {

    /* 上传回调接口 */
    public static interface UploadCallback {
        void onSuccess(PackUploadRequest packUploadRequest);

        void onFailed(PackUploadRequest packUploadRequest);
    }

    public HttpSender sender;

    public static final TaskExecutor executor = new TaskExecutor();

    public PackUploader() {
        this.sender = new HttpSender();
    }

    public final boolean send(String appKey, String url, byte[] data) {
        return sender.sendRequest(appKey, url, data);
    }

    public void upload(final PackUploadRequest request, final UploadCallback callback) {
        executor.start(new Runnable() {
            @Override
            public void run() {
                boolean result = send(request.getAppKey(), request.getUrl(), request.getPackRequest());

                if (callback != null) {
                    if (result) {
                        callback.onSuccess(request);
                    } else {
                        callback.onFailed(request);
                    }
                }
            }
        });
    }

    public static class HttpSender {

        public boolean sendRequest(String appKey, String url, byte[] data) {
            try {
                // A null appKey selects the overload that takes only the URL and data.
                SendResult response = (null == appKey) ? RequestSender.sendRequest(url, data)
                        : RequestSender.sendRequest(appKey, url, data);
                return response.isSuccess();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            return false;
        }
    }
}
