/*
 * Contract for components that initialize themselves from an Android Context.
 */
package app.router;

import android.content.Context;

public interface Initializer {
    void init(Context context);
}
