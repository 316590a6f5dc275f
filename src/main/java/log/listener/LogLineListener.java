/*
 * Callback receiving one log line per call.
 */
package log.listener;

public interface LogLineListener {
    void onLogLine(String line);
}
