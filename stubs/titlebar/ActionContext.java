// Stand-in for the mini-app kit's title view: the view that holds the title-bar actions and finds them by
// their type.
package titlebar;

public interface ActionContext {
    <T> T getAction(Class<T> clazz);

    void addRightAction(Action action);
}
