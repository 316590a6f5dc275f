/*
 * Receives traffic-consumption and performance records for output.
 */
package monitor.print;

import perf.PerfInfo;
import perf.TrafficConsumeInfo;

public interface MonitorPrinter {

    void noteTraficConsume(TrafficConsumeInfo info);
    void print(PerfInfo info);
}
