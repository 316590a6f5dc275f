/*
 * Declares a task that can be started with execute and halted with stop.
 */
package webview.progress;

public interface ControllableTask {
    void execute();

    void stop();
}
