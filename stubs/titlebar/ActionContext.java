// Stand-in for the mini-app kit's title view: the view that holds the title-bar actions and finds them by
// their type; a full title view also places actions left, centre and bottom, styles its background and
// shows or hides itself (defaults here do nothing, for title views that only hold right actions).
package titlebar;

public interface ActionContext {
    <T> T getAction(Class<T> clazz);

    void addRightAction(Action action);

    default android.view.View getContentView() {
        return null;
    }

    default java.util.List<Action> getActions() {
        return new java.util.ArrayList<>();
    }

    default void setTitle(String title) {
    }

    default void setLogo(String url) {
    }

    default void setTitleBarBgColor(int color) {
    }

    default void setTitleBarBgDrawable(android.graphics.drawable.Drawable drawable) {
    }

    default android.graphics.drawable.Drawable getContentBgDrawable() {
        return null;
    }

    default void showTitleBar(com.alibaba.triver.kit.api.model.NavigatorBarAnimType animType) {
    }

    default void hideTitleBar(com.alibaba.triver.kit.api.model.NavigatorBarAnimType animType) {
    }

    default void addLeftAction(Action action) {
    }

    default void addBottomAction(Action action) {
    }

    default void addCenterAction(Action action, int index) {
    }

    default void clearLeftActions() {
    }

    default void clearRightActions() {
    }

    default void clearCenterActions() {
    }

    default void clearBottomAction() {
    }

    default void removeAction(Action action) {
    }

    default void setStyle(String style) {
    }

    default void attachPage(wa.Page2 page) {
    }
}
