// Stand-in for the Weex engine's component contract (component.WeexComponent) that scrollable components
// extend; no caller calls a member of its own.
package component;

public interface WeexComponent {
}
