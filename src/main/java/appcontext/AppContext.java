package appcontext;

import android.content.Context;

import appinfo.ApplicationHolder;

/**
 * The application context for code that has no context of its own; taken from the application
 * holder that the application fills in attachBaseContext.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    public Context context;

    public static AppContext getInstance() {
        if (INSTANCE.context == null) {
            INSTANCE.context = ApplicationHolder.getApplication();
        }
        return INSTANCE;
    }
}
