package app.tracker;

import com.taobao.kepler2.common.ut.UtClickBean;

/**
 * The name the report pages and click listeners track events by; the events are UtClickBean's.
 */
public class ReportTracker extends UtClickBean {
}
