// Stand-in for the dev-tools console view (consoleview.ConsoleView): the view handed to
// ConsoleViewListener; no caller reads a member.
package consoleview;

public class ConsoleView {
}
