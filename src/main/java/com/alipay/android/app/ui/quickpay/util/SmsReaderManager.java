/*
 * Reads verification SMS on one background worker thread. addSmsBean pushes a request onto a stack
 * and notifies the worker, which pops requests newest-first. For each request, the worker polls
 * for a matching message about every 2.5 seconds until one is found, the reader is stopped, or the
 * request's read time runs out. The constructor starts the worker and blocks until it has
 * signalled that it is running. dispose stops the current read through the shared SmsReader, and
 * the next addSmsBean clears that stop.
 */
package com.alipay.android.app.ui.quickpay.util;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.app.assist.MspAssistUtil;
import com.alipay.android.app.flybird.ui.event.SmsTaskListener;
import app.log.Logger;
import com.alipay.android.app.log.SmsReader;
import com.alipay.android.app.sys.SystemManager;

import java.util.Stack;

import pnf.this_.object.does.not.Exist;

public class SmsReaderManager {

    /**
     * start() runs while this thread holds threadReadyLock, so the worker's notify cannot happen
     * until wait() releases the lock. Without that ordering the notify could be missed and the
     * constructor would block.
     */
    private SmsReaderManager() {
        if (queueThread == null) {
            queueThread = new SmsQueueThread();
            try {
                synchronized (threadReadyLock) {
                    queueThread.start();
                    threadReadyLock.wait();
                }
            } catch (InterruptedException e) {
            }

        }
    }

    private static SmsReaderManager instance;

    public static SmsReaderManager getInstance() {
        Exist.b(Exist.a() ? 1 : 0);
        if (instance == null) {

            instance = new SmsReaderManager();

        }
        return instance;
    }

    /**
     * Clears any stop left by dispose, queues the request, then notifies under smsLock. The worker
     * checks the queue while holding smsLock, so a push made just before it waits still wakes it.
     */
    public void addSmsBean(SmsReadBean smsBean) {
        smsReader.setStop(false);
        synchronized (queueLock) {

            smsQueue.push(smsBean);
        }
        synchronized (smsLock) {

            smsLock.notifyAll();
        }
    }

    boolean isSmsQueueEmpty() {
        synchronized (queueLock) {
            return smsQueue.isEmpty();
        }
    }

    public static void dispose() {
        Exist.b(Exist.a() ? 1 : 0);
        if (instance != null) {
            instance.getmSmsReader().stop();
        }

    }

    /**
     * Takes comma-separated rules, temp, tmp_group and read_time in seconds from the task. A
     * missing or non-numeric read_time or tmp_group throws here, and the worker logs the exception
     * and moves on to the next request.
     */
    void handleSmsBean(SmsReadBean smsBean) {

        Context context = SystemManager.getInstance().getContext();
        SmsTaskListener smsTask = smsBean.getReadSmsArgs();

        // get sms rule,template
        String rules = smsTask.getDataByKey("rules");
        String template = smsTask.getDataByKey("temp");
        String tmpGroupStr = smsTask.getDataByKey("tmp_group");
        // 读取短信时间单位秒
        int readTime = Integer.parseInt(smsTask.getDataByKey("read_time"));

        String[] smsRuleList = rules.split(",");

        int tmpGroup = Integer.parseInt(tmpGroupStr);

        long readSmsBeginTime = System.currentTimeMillis();
        // Converts seconds to milliseconds, e.g. a read_time of 60 gives a 60000 ms window.
        final long readTimeFinal = readTime * 1000;
        Logger.record(15, "phonecashiermsp", "MiniSmsReaderHandler.readSms", "Runnable" + readTimeFinal + "  "
                + readSmsBeginTime);
        readSmsWithRetry(smsTask, smsReader, smsRuleList, template, tmpGroup, context,
                readSmsBeginTime, readTimeFinal, smsBean.getLastReqTime());

    }

    class SmsQueueThread extends Thread {

        @Override
        public void run() {
            synchronized (threadReadyLock) {

                threadReadyLock.notify();
            }

            // Waits for a notify while the queue is empty, then drains every queued task before waiting again.
            while (running) {
                synchronized (smsLock) {

                    try {
                        if (isSmsQueueEmpty()) {
                            smsLock.wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                if (running) {
                    while (!isSmsQueueEmpty()) {
                        // Stack.pop takes the most recently added request first.
                        SmsReadBean smsBean = smsQueue.pop();

                        try {
                            handleSmsBean(smsBean);
                        } catch (Exception e) {
                            Logger.printExceptionStackTrace(e);
                        }
                    }
                }

            }
        }

    }

    /**
     * smsLock is only the wake-up monitor between addSmsBean and the worker, while queueLock
     * separately guards push and isEmpty.
     */
    Object smsLock = new Object();
    private Object queueLock = new Object();
    boolean running = true;
    Stack<SmsReadBean> smsQueue = new Stack<SmsReadBean>();
    private SmsReader smsReader = new SmsReader();
    private SmsQueueThread queueThread = null;
    /**
     * Used only for the startup handshake between the constructor and the worker.
     */
    Object threadReadyLock = new Object();

    public SmsReader getmSmsReader() {
        Exist.b(Exist.a() ? 1 : 0);
        return smsReader;
    }

    /**
     * Polls until a non-empty value is read, the reader is stopped, or readTimeFinal ms have
     * passed since begintime. On success the value is passed to readSuccess exactly once. On
     * timeout or stop nothing is reported.
     */
    private void readSmsWithRetry(final SmsTaskListener smsTaskListener, final SmsReader smsReader,
                                  final String[] rules, final String template, final int tmpGroup, Context context,
                                  long begintime, long readTimeFinal, final long lastReqTime) {

        long time = System.currentTimeMillis();

        String value = null;

        while (!smsReader.isStop()
                && (System.currentTimeMillis() - begintime < readTimeFinal)
                && TextUtils.isEmpty(value)) {

            Logger.record(15, "phonecashiermsp", "MiniSmsReaderHandler.circleRead", "ReadSms while");

            try {
                // Each pass sleeps only what is left of 2500 ms since the previous read. If that
                // read took 900 ms, sleepTime becomes 1600, and a read longer than 2.5 s skips the
                // sleep.
                long sleepTime = 2500L;
                sleepTime -= (System.currentTimeMillis() - time);

                if (sleepTime > 0) {
                    Thread.sleep(sleepTime);
                }
            } catch (InterruptedException e) {
            }

            time = System.currentTimeMillis();

            // The MspAssistUtil source is tried first when both of its checks pass, and SmsReader
            // is the fallback whenever that source yields nothing.
            if (MspAssistUtil.isQihooGuardOpened() && MspAssistUtil.isQihooInstalled()) {
                value = MspAssistUtil.readQihooSMS();
            }
            if (TextUtils.isEmpty(value)) {
                value = smsReader.readSms(context, rules, template, tmpGroup, lastReqTime);
            }
            if (!TextUtils.isEmpty(value)) {
                smsTaskListener.readSuccess(value);

                break;
            } else {
                Logger.record(2, "phonecashiermsp",
                        "MiniSmsReaderHandler.circleRead", "read sms value is empty");
            }

        }
    }


}
