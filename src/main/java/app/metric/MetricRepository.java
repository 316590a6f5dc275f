/*
 * Keeps a list of registered Metric objects looked up by module and monitor point. getRepo()
 * lazily creates one shared instance with initial capacity 3, while getRepo(int) builds a fresh,
 * unshared instance on every call. getMetric returns the first registered match or creates one
 * through MetricFactory and appends it, so later lookups return the same object. add moves an
 * existing equal metric to the end, and checkMetricValid reports whether a name pair is still
 * unregistered.
 */
package app.metric;

import com.taobao.kepler.utils.StringUtils;

import factory.MetricFactory;

import java.util.ArrayList;
import java.util.List;

public class MetricRepository {

    public static MetricRepository instance;

    public List<Metric> metrics;

    public MetricRepository(int initialCapacity) {
        metrics = new ArrayList<>(initialCapacity);
    }

    /**
     * synchronized so concurrent first calls create only one shared instance.
     */
    public static synchronized MetricRepository getRepo() {
        if (instance == null) {
            instance = new MetricRepository(3);
        }

        return instance;
    }

    /**
     * Not stored in instance, so each call returns a separate repository.
     */
    public static MetricRepository getRepo(int initialCapacity) {
        return new MetricRepository(initialCapacity);
    }

    public void add(Metric metric) {
        // Remove-then-add keeps one copy and moves it to the end of the list.
        if (metrics.contains(metric)) {
            metrics.remove(metric);
        }
        metrics.add(metric);
    }

    /**
     * 判断对应的metirc是否已被注册。
     */
    public boolean checkMetricValid(String module, String monitorPoint) {
        // Empty names are rejected; true below means no registered metric uses this pair yet.
        if(StringUtils.isEmpty(module)||StringUtils.isEmpty(monitorPoint)){
            return false;
        }
        if(metrics.isEmpty()){
            return true;
        }
        // Any exception during the scan ends it and falls through to true.
        try {
            for (Metric metric : metrics) {
                if (module.equals(metric.getModule()) && monitorPoint.equals(metric.getMonitorPoint())) {
                    return false;
                }
            }
        }catch (Exception e){

        }

        return true;
    }

    /**
     * 从所有已注册的 Metric 中找出 module 和 moduePoint 与入参相等的 Metric。
     * 如果没有，则使用 MetricFactory 创建新的 Metric。
     */
    public synchronized Metric getMetric(String module, String monitorPoint) {
        // Null names return null rather than creating a metric.
        if (module == null || monitorPoint == null || metrics == null) {
            return null;
        }

        int count = metrics.size();
        // 从已注册的 Metric 列表中获取 Metirc。
        for (int i = 0; i < count; ++i) {
            Metric metric = metrics.get(i);
            if (metric != null
                    && metric.getModule().equals(module)
                    && metric.getMonitorPoint().equals(monitorPoint)) {
                return metric;
            }
        }

        // 使用 MetricFactory 创建新的 Metrc。
        Metric metric = MetricFactory.getInstance().getMetric(module, monitorPoint);
        if (metric != null) {
            metrics.add(metric);
        }

        return metric;
    }

    /**
     * 从所有已注册的 Metric 中找出对应的 Metirc 并删除。
     */
    public boolean remove(Metric metric) {
        // Absence counts as success, so true is also returned when nothing was removed.
        if (metrics.contains(metric)) {
            return metrics.remove(metric);
        }
        return true;
    }
}
