/*
 * Writes traffic and performance records to WsLogger under the WS_PERF tag, using each object's
 * toString.
 */
package monitor.print;

import app.logging.WsLogger;
import perf.PerfInfo;
import perf.TrafficConsumeInfo;

public class DefaultMonitorPrinter implements  MonitorPrinter {

    @Override
    public void noteTraficConsume(TrafficConsumeInfo traficConsumeInfo) {
        WsLogger.info("WS_PERF",traficConsumeInfo.toString());
    }

    @Override
    public void print(PerfInfo perfInfo) {
        WsLogger.info("WS_PERF",perfInfo.toString());
    }
}
