// Stand-in for the AppMonitor SDK's metric factory (package factory): makes a metric for a module and point.
package factory;

import app.metric.Metric;

public class MetricFactory {
    private static final MetricFactory INSTANCE = new MetricFactory();

    public static MetricFactory getInstance() {
        return INSTANCE;
    }

    public Metric getMetric(String module, String monitorPoint) {
        Metric metric = new Metric();
        metric.fill(module, monitorPoint, null);
        return metric;
    }
}
