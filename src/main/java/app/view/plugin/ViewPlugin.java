/*
 * Base for a plugin bound to one host View, set through setHost; subclasses implement constructor,
 * given context, attributes and an int, plus isEdited.
 */
package app.view.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ViewPlugin<T extends View> {

    public T host;

    public ViewPlugin() {
    }

    public T getHost() {
        return this.host;
    }

    public void setHost(T view) {
        this.host = view;
    }

    public abstract void constructor(Context context, AttributeSet attributeSet, int i);

    public abstract boolean isEdited();
}
