/*
 * Implements ApmAdapter with methods that discard their arguments and record nothing, so code can
 * report metrics without a real backend.
 */
package app.apm2;

import java.util.Map;

public class NoopApmAdapter implements ApmAdapter {

    public void onEvent(String name, Object value) {
    }

    public void onStart() {
    }

    public void onStart(String source) {
    }

    public void onStop() {
    }

    public void onEnd() {

    }

    public void onStage(String name, long timeCost) {
    }

    public void addProperty(String key, Object value) {
    }

    public void addStatistic(String key, double value) {
    }

    @Override
    public void addBiz(String bizName, Map<String, Object> data) {

    }

    @Override
    public void addBizAbTest(String bizName, Map<String, Object> data) {

    }

    @Override
    public void addBizStage(String bizName, Map<String, Object> data) {

    }

    /**
     * Returns null rather than text, so callers printing the procedure string must handle null.
     */
    public String toProcedureString() {
        return null;
    }
}
