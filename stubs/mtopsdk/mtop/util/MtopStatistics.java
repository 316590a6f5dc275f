// Stand-in for the mtop SDK's request statistics (mtopsdk.mtop.util.MtopStatistics): a sequence number
// and the times of the send, parse and end steps of one request.
package mtopsdk.mtop.util;

import java.util.concurrent.atomic.AtomicInteger;

import anetwork.channel.statist.StatisticData;

public class MtopStatistics {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private final String seqNo = "MTOP" + SEQ.incrementAndGet();
    private final long startTime = System.currentTimeMillis();
    public int statusCode;
    public String retCode;
    public String serverTraceId;
    public StatisticData netStat;
    public long netSendEndTime;
    public long parseStartTime;
    public long parseEndTime;
    public long endTime;
    public long totalTime;

    public String getSeqNo() {
        return seqNo;
    }

    public void onNetSendEnd() {
        netSendEndTime = System.currentTimeMillis();
    }

    public void onNetStat(StatisticData data) {
        netStat = data;
    }

    public void onParseResponseDataStart() {
        parseStartTime = System.currentTimeMillis();
    }

    public void onParseResponseDataEnd() {
        parseEndTime = System.currentTimeMillis();
    }

    public void setServerTraceId(String serverTraceId) {
        this.serverTraceId = serverTraceId;
    }

    public void onEnd() {
        endTime = System.currentTimeMillis();
    }

    public void onStatSum() {
        totalTime = endTime - startTime;
    }

    @Override
    public String toString() {
        return "MtopStatistics{seqNo=" + seqNo + ", statusCode=" + statusCode + ", retCode=" + retCode
                + ", totalTime=" + totalTime + ", parseTime=" + (parseEndTime - parseStartTime) + "}";
    }
}
