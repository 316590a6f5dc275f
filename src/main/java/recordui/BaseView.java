/*
 * Holds a context and an inflated root view so subclasses can find child views inside that root
 * and reach the host Activity.
 */
package recordui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class BaseView {
    public Context context;
    public View contentView;

    public BaseView(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Activity getActivity() {
        // The cast assumes the context is an Activity; any other Context throws
        // ClassCastException.
        return (Activity) context;
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }
}
