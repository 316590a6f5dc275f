/*
 * Callback interface that receives a console view once it has been created.
 */
package console;

public interface ConsoleViewListener {
    void onConsoleViewCreated(consoleview.ConsoleView consoleView);
}
