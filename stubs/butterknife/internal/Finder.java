// Stands in for butterknife.internal.Finder of ButterKnife 8.0-8.3 (not in the served 10.x
// runtime): finds views by id in a View, Activity or Dialog source and casts them.
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public enum Finder {
    VIEW {
        @Override
        public View findView(Object source, int id) {
            return ((View) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return ((View) source).getContext();
        }
    },
    ACTIVITY {
        @Override
        public View findView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return (Activity) source;
        }
    },
    DIALOG {
        @Override
        public View findView(Object source, int id) {
            return ((Dialog) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return ((Dialog) source).getContext();
        }
    };

    public abstract View findView(Object source, int id);

    public abstract Context getContext(Object source);

    public View findRequiredView(Object source, int id, String who) {
        View view = findView(source, id);
        if (view != null) {
            return view;
        }
        String name = getResourceEntryName(source, id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional'"
                + " (methods) annotation.");
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        return castView(view, id, who, cls);
    }

    public <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            String name = getResourceEntryName(view, id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    private String getResourceEntryName(Object source, int id) {
        Context context = source instanceof View ? ((View) source).getContext() : getContext(source);
        if (context == null || id == View.NO_ID) {
            return String.valueOf(id);
        }
        try {
            return context.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    /** The view a source stands for: the view itself, or the decor view of an activity or dialog. */
    public View getView(Object source) {
        if (source instanceof View) {
            return (View) source;
        }
        if (source instanceof Activity) {
            return ((Activity) source).getWindow().getDecorView();
        }
        return ((Dialog) source).getWindow().getDecorView();
    }
}
