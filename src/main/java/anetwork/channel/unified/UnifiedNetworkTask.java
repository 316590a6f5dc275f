/*
 * Runs one network request as a chain of RequestAttempt runnables on the shared executor.
 * request() starts the first attempt and a timeout when the device is connected, and otherwise
 * reports -200 straight away. Each attempt picks a session, sends the request and routes the
 * session's callbacks to the ListenerHolder. Redirects, retries after a negative finish code, and
 * timeouts that may retry all replace the shared attempt field with a new attempt. Each attempt's
 * finished flag lets only one of completion, timeout, cancel or redirect act on it. finish()
 * removes any pending timeout before it sends the final event to the listener.
 */
package anetwork.channel.unified;

import android.text.TextUtils;

import anet.channel.GlobalConfig;
import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.bytes.PooledBuffer;
import anet.channel.statist.SessionFinish;
import anet.channel.entity.ConnType;
import anet.channel.entity.SessionParams;
import anet.channel.RequestCallback;
import com.zenrelin.httpdns.NetworkMonitor;
import anet.channel.request.Request;
import com.taobao.kepler2.framework.net.RequestHandle;
import anet.channel.session.HttpSession;
import anet.channel.stat.StatsManager;
import anet.channel.util.ALog;
import anet.channel.util.NetworkStatusHelper;
import anet.channel.util.RedirectUtils;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.ParcelableFuture;
import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.adapter.ParcelableFutureResponse;
import anetwork.channel.config.NetworkConfig;
import anetwork.channel.util.AsyncExecutors;
import anetwork.channel.util.HttpHeaderUtils;
import anetwork.channel.util.SeqNoFactory;
import anetwork.channel.entity.ListenerHolder;
import anetwork.channel.entity.NetworkRequestWrapper;
import anetwork.channel.stat.NetworkStatistics;
import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class UnifiedNetworkTask {

    private static final String TAG = "ANet.UnifiedNetworkTask";

    /**
     * The attempt currently in flight. It is volatile because callbacks and the timeout replace it
     * from executor threads, and cancel reads it from the caller's thread.
     */
    volatile RequestAttempt attempt;

    /**
     * The pending timeout runnable, or null once finish, a response code or the timeout itself has
     * removed it.
     */
    volatile Runnable timeoutTask;

    ListenerHolder listenerHolder;

    NetworkRequestWrapper request;

    /**
     * Built from the request's own sequence number plus an "HTTP" or "DGRD" tag. It is written
     * back to the request and the listener holder so that all of their logs share it.
     */
    String seqNo;

    /**
     * DEGRADABLE lets getSession try a SPDY session first. HTTP skips that step.
     */
    int requestType = DEGRADABLE;
    public static final int HTTP = 0;

    public static final int DEGRADABLE = 1;


    public UnifiedNetworkTask(NetworkRequestWrapper request, ParcelableNetworkListener listener, int requestType) {

        this.request = request;
        this.seqNo = SeqNoFactory.createSeqNo(request.getSeqNo(), requestType == HTTP ? "HTTP" : "DGRD");
        request.setSeqNo(seqNo);
        this.listenerHolder = new ListenerHolder(listener);
        listenerHolder.setSeqNo(seqNo);
        this.requestType = requestType;

    }



    /**
     * The returned future is created even when there is no network, so by then the listener has
     * already received the -200 finish event.
     */
    public ParcelableFuture request() {
        if (ALog.isPrintLog(2)) {
            ALog.i(TAG, "request", seqNo, "Url", request.getOrigUrl());
        }

        if (NetworkStatusHelper.isConnected()) {
            attempt = new RequestAttempt();
            AsyncExecutors.getThreadPoolExecutor().submit(attempt);
            // The timeout is scheduled after the first attempt has been submitted.
            scheduleTimeout();
        } else {
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "network unavailable", seqNo, "NetworkStatus" + NetworkStatusHelper.getStatus());
            }
            listenerHolder.onFinish(new DefaultFinishEvent(-200));
        }

        return new ParcelableFutureResponse(new UnifiedNetworkFuture(this));
    }

    /**
     * Arms a one-shot watchdog that fires after the read timeout plus 1000 ms. For example, a
     * 10000 ms read timeout fires at 11000 ms. Each retry it triggers calls this again, so each
     * retried attempt gets a fresh window.
     */
    void scheduleTimeout() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {

                // Takes a snapshot of the current attempt. Winning compareAndSet marks it
                // finished, so any of its late callbacks return early.
                RequestAttempt timedOutAttempt = attempt;
                if (timedOutAttempt != null && timedOutAttempt.finished.compareAndSet(false, true)) {
                    ALog.e(TAG, "task time out", seqNo);
                    // A handle exists only once sendRequest has issued the request. Before that,
                    // setting the flag alone stops the attempt from reporting.
                    if (attempt.handle != null) {
                        attempt.handle.cancel();
                        attempt = null;
                    }

                    timeoutTask = null;
                    // With retries left, the request URL is reset and a new attempt and a new
                    // timeout start. Otherwise the request statistics are committed and the task
                    // ends with -202, using the timed-out attempt's statistics.
                    if (request.isAllowRetry()) {
                        ALog.i(TAG, "time out, retry request task", seqNo);
                        request.increaseRetryTime();
                        request.resetUrl();
                        attempt = new RequestAttempt();
                        AsyncExecutors.getThreadPoolExecutor().submit(attempt);
                        scheduleTimeout();
                    } else {
                        StatsManager.getInstance().commitStat(request.getStatistic());
                        finish(-202, null, timedOutAttempt.statisticData);
                    }
                }

            }
        };
        AsyncExecutors.getThreadPoolExecutor().schedule(timeoutTask, request.getReadTimeout() + 1000, TimeUnit.MILLISECONDS);


    }

    /**
     * Acts only if the current attempt has not finished yet, so cancelling after completion, or a
     * second cancel, does nothing. A cancel never triggers a retry.
     */
    void cancel() {
        // cancel request and timeout task
        if (attempt != null && attempt.finished.compareAndSet(false,true)) {
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "task cancelled", seqNo);
            }
            if (attempt.handle != null) {
                attempt.handle.cancel();
            }
            finish(-204, null, attempt.statisticData);
        }
    }

    /**
     * Completes the task once. It removes the pending timeout so the timeout cannot fire later,
     * stamps the final code into the statistics when they exist, and passes the event with its
     * optional description to the listener.
     */
    void finish(int statusCode, String desc, StatisticData statisticData) {
        if (ALog.isPrintLog(2)) {
            ALog.i(TAG, "onRequestFinish", seqNo, "statusCode", statusCode);
        }
        if (timeoutTask != null) {
            AsyncExecutors.getThreadPoolExecutor().remove(timeoutTask);
            timeoutTask = null;
        }

        if(statisticData != null)
            statisticData.resultCode = statusCode;

        DefaultFinishEvent finishEvent = new DefaultFinishEvent(statusCode, statisticData);
        if (desc != null) {
            finishEvent.setDesc(desc);
        }
        listenerHolder.onFinish(finishEvent);

    }

    /**
     * Holds the state for one try. Each retry or redirect builds a new instance, so the chunk
     * counter, body length and status start again from zero.
     */
    private class RequestAttempt implements Runnable {

        /**
         * Counts the chunks passed to the listener. The first chunk gets index 1.
         */
        int dataIndex = 0;

        /**
         * Parsed from the response headers in onResponseCode. It stays 0 until a response code
         * arrives.
         */
        int bodyLength = 0;

        /**
         * Holds the response code once one arrives. A value of 0 means none arrived, and onFinish
         * then uses the session's finish code instead.
         */
        int statusCode = 0;

        AtomicBoolean finished = new AtomicBoolean(false);

        /**
         * Set from session.request. Timeout and cancel cancel it only when it is non-null.
         */
        volatile RequestHandle handle = null;

        StatisticData statisticData = null;

        RequestAttempt() {
            statisticData = new StatisticData();
            statisticData.host = request.getHost();
        }

        @Override
        public void run() {

            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, "exec request", seqNo, "retryTimes", request.getCurrentRetryTimes());
            }
            // getSession always returns a session, because its last step creates a new
            // HttpSession.
            Session session = getSession();
            statisticData.connectionType = session.getConnType().toProtocol();
            Request acsRequest = request.buildRequest();
            sendRequest(session, acsRequest);
        }

        /**
         * Replaces every occurrence of the host string in the URL, not only the authority, when a
         * non-empty x-host-cname header is present.
         */
        private String rewriteHost(String url) {
            // header带上x-host-cname时，url的host换成cname
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                String cname = headers.get("x-host-cname");
                if (!TextUtils.isEmpty(cname)) {
                    url = url.replace(request.getHost(), cname);
                }
            }
            return url;
        }

        private Session getSession() {
            Session session = null;
            String url=null;
            // SPDY is tried only for degradable tasks on the first try (retry count 0), using the
            // rewritten URL and the connect timeout. Retries go straight to the HTTP levels.
            if (requestType == UnifiedNetworkTask.DEGRADABLE && NetworkConfig.isSpdyEnabled() && request.getCurrentRetryTimes()==0) {
                url = rewriteHost(request.getOrigUrl());
                session = SessionCenter.getInstance().get(url, ConnType.TypeLevel.SPDY, request.getConnectTimeout());
            }
            // A pooled HTTP session is used only when SPDY produced no session and no proxy is
            // active.
            if (session == null && NetworkConfig.isHttpSessionEnable() && !NetworkStatusHelper.isProxy()) {
                session = SessionCenter.getInstance().get(request.getOrigUrl(), ConnType.TypeLevel.HTTP, 0L);
            }

            if (session == null) {
                ALog.i(TAG, "create HttpSession with local DNS", seqNo);
                session = new HttpSession(GlobalConfig.getContext(), new SessionParams(request.getHost(), seqNo, null));
            }

            ALog.i(TAG, "tryGetSession", seqNo, "Session", session);

            return session;
        }

        private void sendRequest(Session session, final Request req) {

            if (session != null) {
                handle = session.request(req, new RequestCallback() {


                    @Override
                    public void onResponseCode(int responseCode, Map<String, List<String>> headers) {
                        // Callbacks that arrive after timeout, cancel, redirect or finish are
                        // dropped.
                        if (finished.get()) {
                            return;
                        }

                        if (ALog.isPrintLog(2)) {
                            StringBuilder sb = new StringBuilder(128);
                            sb.append("[onResponseCode]").append("responseCode:").append(responseCode);
                            if (headers != null) {
                                sb.append(", header:").append(headers.toString());
                            }
                            ALog.i(TAG, sb.toString(), seqNo);
                        }

                        // On a redirect, this attempt marks itself finished so its later callbacks
                        // drop out, points the request at the new URL and submits a fresh attempt.
                        // The timeout is not rescheduled, and because the pending one reads the
                        // attempt field, it now watches the redirected attempt.
                        if (RedirectUtils.checkRedirect(req, responseCode, headers)) {
                            // redirect url
                            finished.compareAndSet(false, true);
                            request.redirectToUrl(req.getUrlString());
                            attempt = new RequestAttempt();
                            AsyncExecutors.getThreadPoolExecutor().submit(attempt);

                        } else {
                            try {
                                // After the first non-redirect response code, the timeout is
                                // removed. From then on only the session's own callbacks end the
                                // task.
                                if (timeoutTask != null) {
                                    AsyncExecutors.getThreadPoolExecutor().remove(timeoutTask);
                                    timeoutTask = null;
                                }
                                HttpHeaderUtils.storeCookies(request.getOrigUrl(), headers, seqNo);
                                statusCode = responseCode;
                                listenerHolder.onResponseCode(responseCode, headers);
                                bodyLength = HttpHeaderUtils.parseBodyLength(headers);
                            } catch (Exception e) {
                                ALog.w(TAG, "[onResponseCode] error.", seqNo, e);
                            }
                        }
                    }

                    @Override
                    public void onDataReceive(PooledBuffer data, boolean fin) {
                        if (finished.get()) {
                            return;
                        }

                        if (ALog.isPrintLog(2)) {
                            ALog.i(TAG, "[onDataReceive]", seqNo, "fin", fin, "dataLen", data.getDataLength());
                        }

                        if (ALog.isPrintLog(1)) {
                            ALog.d(TAG, "[onDataReceive]", seqNo, "data", new String(data.getBuffer(), 0, data.getDataLength()));
                        }
                        try {
                            // The index is incremented before the call, so chunks are numbered
                            // from 1 and bodyLength may still be 0 if no response code came first.
                            dataIndex++;
                            listenerHolder.onDataReceiveSize(dataIndex, bodyLength, data);
                        } catch (Exception e) {
                            ALog.w(TAG, "[onDataReceive] error.", seqNo, e);
                        }

                    }

                    @Override
                    public void onFinish(int requestCode, String exception, SessionFinish requestFinish) {
                        // getAndSet claims the attempt. If timeout, cancel or redirect already
                        // claimed it, this finish is ignored.
                        if (finished.getAndSet(true)) {
                            return;
                        }

                        if (ALog.isPrintLog(2)) {
                            ALog.i(TAG, "[onFinish]", seqNo, "statusCode", requestCode, "msg", exception);
                        }

                        // A negative code with retries left starts a new attempt without
                        // scheduling a new timeout. Any timeout still pending now watches the new
                        // attempt.
                        if (requestCode < 0 && request.isAllowRetry()) {
                            request.increaseRetryTime();
                            request.resetUrl();
                            attempt = new RequestAttempt();
                            AsyncExecutors.getThreadPoolExecutor().submit(attempt);
                        } else {

                            requestFinish.retryTimes = request.getCurrentRetryTimes();
                            StatsManager.getInstance().commitStat(requestFinish);

                            // Keeps the server's response code when one arrived. For example, a
                            // 404 reply stays 404, while a connection that failed before any reply
                            // reports the session's negative finish code.
                            if (statusCode == 0) {
                                statusCode = requestCode;
                            }

                            statisticData.resultCode = statusCode;
                            statisticData.fill(requestFinish);
                            // Only non-negative finishes feed timing to the network monitor: the
                            // start time, start plus one-way time, and the received size.
                            if (requestCode >= 0) {
                                NetworkMonitor.getInstance().onDataReceived(requestFinish.start, requestFinish.start + requestFinish.oneWayTime, requestFinish.recDataSize);
                            }

                            if (ALog.isPrintLog(2)) {
                                ALog.i(TAG, statisticData.toString(), seqNo);
                            }
                            // Statistics are stored under the original URL, so a later request to
                            // the same URL replaces this entry.
                            NetworkStatistics.getNetworkStat().put(request.getOrigUrl(), statisticData);
                            finish(statusCode, exception, statisticData);
                        }
                    }
                });
            }
        }

    }
}
