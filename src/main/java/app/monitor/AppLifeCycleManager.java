package app.monitor;

import com.alibaba.appmonitor.event.EventType;

import java.util.Map;

/**
 * A monitor event handed to MonitorEventListener.onEvent: its type, monitor point and values.
 */
public class AppLifeCycleManager {
    public EventType type;
    public String monitorPoint;
    public String arg;
    public Double value;
    public Map<String, String> dvs;
    public Map<String, Double> mvs;
}
