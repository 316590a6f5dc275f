package component;

import android.view.View;

/** A piece of a page: its view, and the page's lifecycle passed on to it. */
public interface ViewComponent {
    View getView();

    void performCreate();

    void performEnterScope();

    void performExitScope();

    void performDestroy();
}
