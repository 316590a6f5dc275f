// Stand-in for the unserved GuideView library's guide (com.blog.www.guideview.Guide): shows a dimmed overlay
// with the components' views over the activity, dismissed by a tap or a click-to-dismiss view.
package com.blog.www.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class Guide {
    public enum Type { Normal, Activities_C }

    /** Only guides of these types are shown. */
    public static final Set<Type> typesCanShow = new HashSet<>();

    static {
        typesCanShow.add(Type.Normal);
        typesCanShow.add(Type.Activities_C);
    }

    private final GuideBuilder builder;
    private FrameLayout overlay;
    private boolean shouldCheckLocInWindow;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public void setClickToDismiss(View view) {
        if (view != null) view.setOnClickListener(v -> dismiss());
    }

    public void show(Activity activity) {
        if (activity == null || !typesCanShow.contains(builder.type)) return;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : builder.components) {
            View v = c.getView(inflater);
            if (v != null && v.getParent() == null) overlay.addView(v);
        }
        overlay.setOnClickListener(v -> {
            if (builder.autoDismiss) dismiss();
        });
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShown();
    }

    public void dismiss() {
        if (overlay == null) return;
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) parent.removeView(overlay);
        overlay = null;
        if (builder.listener != null) builder.listener.onDismiss();
    }
}
