/*
 * Declares the calls a performance-monitoring adapter takes: start, stop and end, timed stages,
 * events, properties, numeric statistics and named business data maps, plus a text form.
 */
package app.apm2;

import java.util.Map;

public interface ApmAdapter {
    void onEvent(String eventName, Object value);

    void onStart();

    void onStart(String source);

    void onStop();

    void onEnd();

    void onStage(String stageName, long timeCost);

    void addProperty(String key, Object value);

    void addStatistic(String key, double value);

    void addBiz(String bizName, Map<String, Object> data);

    void addBizAbTest(String bizName, Map<String, Object> data);

    void addBizStage(String bizName, Map<String, Object> data);

    String toProcedureString();
}
