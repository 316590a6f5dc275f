/*
 * Bridges network-channel callbacks to the MTOP listeners, handing each callback's work to SDK
 * thread pools instead of running it on the calling thread. onResponseCode stores the headers and
 * the declared body length. onInputStreamGet reads the body into a shared in-memory buffer on a
 * request-pool thread and posts progress events as it goes. onFinished waits on a latch for that
 * read, then parses the buffer into an MtopResponse and gives it to the finish listener. A
 * successful GET may afterwards be written to the API cache, and callback tasks are submitted
 * under a key derived from the request's sequence number.
 */
package mtopsdk.mtop.common;

import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.d;
import anetwork.channel.e;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import mtopsdk.common.util.HeaderHandlerUtil;
import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.cache.CacheEntity;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ResponseSource;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;
import mtopsdk.mtop.util.MtopStatistics;

import pnf.this_.object.does.not.Exist;

/**
 * One instance serves one request: the buffer, headers, lengths and latch are per-instance state
 * that nothing here resets.
 */
public class NetworkListenerAdapter implements d.a_2, d.b, d.d_2 {
    private static final String TAG = "mtopsdk.NetworkListenerAdapter";

    /**
     * mtop finish listener
     */
    public MtopCallback.MtopFinishListener finishListener;
    /**
     * mtop progress listener
     */
    public MtopCallback.MtopProgressListener progressListener;
    /**
     * mtop header listener
     */
    public MtopCallback.MtopHeaderListener headerListener;
    /**
     * mtop request proxy
     */
    private MtopProxy proxy;
    /**
     * cache object
     */
    public CacheEntity cacheEntity;

    /**
     * Created by onInputStreamGet and counted down once reading ends, whether or not it failed; it
     * stays null when no stream arrives, and onFinished then skips waiting.
     */
    private CountDownLatch latch = null;

    /**
     * Per-request statistics; its sequence number tags log lines and forms the callback-task key,
     * and onFinishTask creates one if none was assigned.
     */
    public MtopStatistics stat = null;

    /**
     * Saved by onHeaderTask, then used for the length lookup and passed to the result parser in
     * onFinishTask.
     */
    private Map<String, List<String>> header = null;
    /**
     * 网关返回的响应字节流缓冲区
     */
    private ByteArrayOutputStream bos = null;
    /**
     * 一次网络请求下，接收的字节数
     */
    private int receivedLength = 0;
    /**
     * 一次网络请求下，服务端返回的字节个数
     */
    private int resLength = 0;

    public NetworkListenerAdapter(MtopProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Returns false at once; storing the headers, parsing the length and calling the header
     * listener all happen later on the callback pool.
     */
    @Override
    public boolean onResponseCode(final int code, final Map<String, List<String>> header, final Object context) {
        Exist.b(Exist.a() ? 1 : 0);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                onHeaderTask(code, header, context);
            }
        };
        MtopSDKThreadPoolExecutorFactory.submitCallbackTask(getHashCode(), task);
        return false;
    }

    /**
     * The latch is created before the read is submitted, so an onFinished task that runs after
     * this call finds it and waits for the read.
     */
    @Override
    public void onInputStreamGet(final ParcelableInputStream inputStream, final Object context) {
        Exist.b(Exist.a() ? 1 : 0);
        latch = new CountDownLatch(1);
        MtopSDKThreadPoolExecutorFactory.submitRequestTask(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                int inLength;
                String seqNo = getSeqNo();
                try {
                    if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                        TBSdkLog.d(TAG, seqNo, "[onInputStreamGet]start to read input stream");
                    }
                    // The stream's own length is preferred. Otherwise the header length is used,
                    // which stays 0 until onHeaderTask parses it. A size of
                    // 0 still works because the buffer grows as it is written.
                    if (inputStream.length() > 0) {
                        inLength = inputStream.length();
                    } else {
                        inLength = resLength;
                    }
                    bos = new ByteArrayOutputStream(inLength);
                    // Reads in 2048-byte chunks, appending each chunk to the buffer and adding its
                    // size to receivedLength.
                    byte[] bytes = new byte[2048];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(bytes)) != -1) {
                        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                            TBSdkLog.d(TAG, seqNo, "[onInputStreamGet]data chunk content: " + new String(bytes, 0, bytesRead));
                        }
                        bos.write(bytes, 0, bytesRead);
                        receivedLength += bytesRead;
                        if (progressListener != null) {
                            // The counts are copied into finals because the posted task runs
                            // later, when receivedLength may have grown; with a 3048-byte stream
                            // read as 2048 then 1000 bytes, the events report 2048/3048 and then
                            // 3048/3048.
                            final int size = receivedLength;
                            final int total = inLength;
                            MtopSDKThreadPoolExecutorFactory.submitCallbackTask(getHashCode(), new Runnable() {
                                @Override
                                public void run() {
                                    Exist.b(Exist.a() ? 1 : 0);
                                    progressListener.onDataReceived(new MtopProgressEvent("", size, total), context);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    TBSdkLog.e(TAG, seqNo, "[onInputStreamGet]Read data from inputstream failed.", e);
                    // Dropping the buffer makes onFinishTask parse with a null body rather than a
                    // partial one.
                    bos = null;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e2) {
                            //ignore error
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Exception e2) {
                            //ignore error
                        }
                    }
                    // Counting down in finally releases the waiting finish task even when reading
                    // throws.
                    latch.countDown();
                }
            }
        });
    }

    @Override
    public void onFinished(final e.a_2 netEvent, final Object context) {
        Exist.b(Exist.a() ? 1 : 0);
        // Taken before the task is submitted, so the logged wait time covers the queueing delay as
        // well as the latch wait.
        final long start = System.currentTimeMillis();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                if (latch != null) {
                    try {
                        // Waits until the read task has finished with the buffer.
                        latch.await();
                    } catch (InterruptedException e) {
                        // After an interruption the buffer may still be filling, so it is dropped
                        // and parsing goes ahead without a body.
                        bos = null;
                        TBSdkLog.w(TAG, getSeqNo(), "[onFinished] countdownlatch await error.", e);
                    }
                }

                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                    TBSdkLog.d(TAG, getSeqNo(), "[onFinished] wait time[ms] " + (System.currentTimeMillis() - start));
                }

                // A fresh timestamp, so this second log line measures only onFinishTask.
                long start = System.currentTimeMillis();
                onFinishTask(netEvent, context);
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                    TBSdkLog.d(TAG, getSeqNo(), "[onFinished] execute time[ms] " + (System.currentTimeMillis() - start));
                }
            }
        };
        MtopSDKThreadPoolExecutorFactory.submitCallbackTask(getHashCode(), task);
    }

    /**
     * parse the length of res
     */
    private int parseResLength() {
        Exist.b(Exist.a() ? 1 : 0);
        // Uses content-length first and falls back to x-bin-length when that is blank; returns 0
        // when both are blank or the value is not an integer, for example "12a" logs an error and
        // yields 0.
        String contentLength = HeaderHandlerUtil.getSingleHeaderFieldByKey(header, "content-length");
        if (StringUtils.isBlank(contentLength)) {
            contentLength = HeaderHandlerUtil.getSingleHeaderFieldByKey(header, "x-bin-length");
        }

        if (StringUtils.isNotBlank(contentLength)) {
            try {
                return Integer.parseInt(contentLength);
            } catch (Exception e) {
                TBSdkLog.e(TAG, getSeqNo(), "[parseResLength]parse Response HeaderField ContentLength error ");
            }
        }

        return 0;
    }

    /**
     * Ends the timing and sums the statistics, logging them in debug mode; a null argument does
     * nothing.
     */
    private void finishMtopStatistics(MtopStatistics mtopStat) {
        Exist.b(Exist.a() ? 1 : 0);
        if (mtopStat != null) {
            mtopStat.onEnd();
            mtopStat.onStatSum();
            if ((TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable))) {
                TBSdkLog.d("mtopsdk.MtopStatistics", getSeqNo(), mtopStat.toString());
            }
        }
    }

    /**
     * handle task of onHeader callback method
     */
    private void onHeaderTask(int code, Map<String, List<String>> header, Object context) {
        Exist.b(Exist.a() ? 1 : 0);
        // Stored before parseResLength runs, since that method reads this field rather than the
        // parameter.
        this.header = header;
        resLength = parseResLength();
        if (headerListener != null) {
            headerListener.onHeader(new MtopHeaderEvent(code, header), context);
        }
    }

    /**
     * handle task of onFinish callback method
     */
    private void onFinishTask(e.a_2 netEvent, Object context) {
        Exist.b(Exist.a() ? 1 : 0);
        byte[] bytedata = null;
        // Creating the statistics here when none was supplied lets the rest of the method record
        // timings without null checks.
        if (stat == null) {
            stat = new MtopStatistics();
        }
        stat.onNetSendEnd();
        if (netEvent != null) {
            stat.onNetStat(netEvent.getStatisticData());
            stat.statusCode = netEvent.getHttpCode();
        }
        String seqNo = stat.getSeqNo();

        // Both checks return before any response is built, so neither the listener nor the cache
        // is reached.
        if (finishListener == null) {
            TBSdkLog.e(TAG, seqNo, "[onFinishTask]finishListener is null");
            return;
        }
        if (proxy == null) {
            TBSdkLog.e(TAG, seqNo, "[onFinishTask]mtopProxy is null");
            return;
        }
        MtopRequest mtopRequest = proxy.mtopRequest;
        // Only the API name and version are set here; the parser fills in the rest of the
        // response.
        MtopResponse mtopResponse = new MtopResponse(mtopRequest.getApiName(), mtopRequest.getVersion(), null, null);
        mtopResponse.setMtopStat(stat);
        MtopFinishEvent event = new MtopFinishEvent(mtopResponse);


        // A null event means the channel gave no result, so a network-error response is delivered
        // without parsing any body.
        if (netEvent == null) {
            mtopResponse.setRetCode("ANDROID_SYS_NETWORK_ERROR");
            mtopResponse.setRetMsg("网络错误");
            finishMtopStatistics(stat);
            try {
                finishListener.onFinished(event, context);
            } catch (Throwable e) {
                TBSdkLog.e(TAG, seqNo, "[onFinishTask]finishListener error --apiKey=" + mtopRequest.getKey(), e);
            }
            return;
        }
        stat.onParseResponseDataStart();
        byte[] bytes;
        // bos is null when no stream arrived, reading failed or the wait was interrupted; bytedata
        // is then passed, and it is still null.
        if (bos != null) {
            bytes = bos.toByteArray();
        } else {
            bytes = bytedata;
        }
        MtopNetworkResultParser.ParseParameter parseParameter = new MtopNetworkResultParser.ParseParameter(netEvent.getHttpCode(), header, bytes);

        ResponseSource responseSource;
        // When a cache entity with a response source exists, its cached response is handed to the
        // parser together with the network result.
        event.mtopResponse = MtopNetworkResultParser.parseNetworkRlt(mtopResponse, cacheEntity != null && cacheEntity.responseSource != null ? cacheEntity.responseSource.cacheResponse : null, proxy, parseParameter);
        stat.onParseResponseDataEnd();
        stat.retCode = mtopResponse.getRetCode();
        stat.setServerTraceId(HeaderHandlerUtil.getSingleHeaderFieldByKey(event.mtopResponse.getHeaderFields(), "x-s-traceid"));
        finishMtopStatistics(stat);
        try {
            finishListener.onFinished(event, context);
        } catch (Throwable e) {
            TBSdkLog.e(TAG, seqNo, "[onFinishTask]finishListener error --apiKey=" + mtopRequest.getKey(), e);
        }
        // The cache write comes only after the listener has run, and only for an API-success
        // response to a GET when the cache switch is on and the cache manager asks for a write.
        if (mtopResponse.isApiSuccess()) {
            if (cacheEntity != null && cacheEntity.apiCacheSwitchOpen) {
                responseSource = cacheEntity.responseSource;
                if (responseSource.getCacheManager().isNeedWriteCache(mtopResponse.getHeaderFields())
                        && MethodEnum.GET == proxy.property.method) {
                    Map<String, List<String>> clonedHeader = MtopNetworkResultParser.cloneOriginMap(mtopResponse.getHeaderFields());
                    mtopResponse.setHeaderFields(clonedHeader);
                    responseSource.getCacheManager().putCache(responseSource.getCacheKey(), responseSource.getCacheBlock(), mtopResponse);
                }
            }
        }
    }

    private String getSeqNo() {
        Exist.b(Exist.a() ? 1 : 0);
        // Null until stat is set, which onFinishTask does if no caller assigned it first.
        return stat != null ? stat.getSeqNo() : null;
    }

    /**
     * Uses the sequence number's hash when one is known and this object's hash otherwise, so
     * callbacks that run before stat exists may be keyed differently from later ones.
     */
    private int getHashCode() {
        Exist.b(Exist.a() ? 1 : 0);
        String seqNo = getSeqNo();
        return seqNo != null ? seqNo.hashCode() : hashCode();
    }
}
