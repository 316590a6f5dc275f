/*
 * Builds a dialog from the settings collected by its Builder. The constructor stacks an optional
 * inflated custom view, which can sit inside a ScrollView, above a right-aligned row of text
 * buttons. It sets this as the whole content on a transparent window, so the root's theme colour
 * forms the visible background. A tap on a button calls the SingleButtonCallback given for it, if
 * any, with the dialog and its DialogAction. Builder setters only store values and return the
 * builder; nothing is created until build() or show().
 */
package com.taobao.kepler.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A dialog built from a custom view with optional positive and negative buttons under it.
 */
public class TBMaterialDialog extends Dialog {

    /**
     * The tap does not dismiss the dialog, so a callback that should close it must call dismiss
     * itself.
     */
    public interface SingleButtonCallback {
        void onClick(@NonNull TBMaterialDialog dialog, @NonNull DialogAction which);
    }

    protected TBMaterialDialog(Builder builder) {
        super(builder.context);
        // Window features must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean dark = builder.theme == Theme.DARK;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(dark ? Color.rgb(0x42, 0x42, 0x42) : Color.WHITE);
        if (builder.customViewRes != 0) {
            // Passing root as the parent gives the view layout params from its XML, and false
            // keeps it unattached until it is added below.
            View custom = LayoutInflater.from(builder.context).inflate(builder.customViewRes, root, false);
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(builder.context);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom);
        }
        // The button row is made only if at least one text is set; with no custom view and no
        // texts the root stays empty.
        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(builder.context);
            buttons.setGravity(Gravity.END);
            // Negative is added first, so with END gravity the positive button sits at the far
            // right.
            addButton(buttons, builder.negativeText, builder.negativeColor, dark, builder.onNegative, DialogAction.NEGATIVE);
            addButton(buttons, builder.positiveText, builder.positiveColor, dark, builder.onPositive, DialogAction.POSITIVE);
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(builder.cancelable);
    }

    private void addButton(LinearLayout parent, CharSequence text, int color, boolean dark,
                           SingleButtonCallback callback, DialogAction action) {
        // A null text means no button, so a callback set without text is never called.
        if (text == null) {
            return;
        }
        TextView button = new TextView(getContext());
        button.setText(text);
        // A colour of 0 counts as unset and falls back to white on DARK and black on LIGHT.
        button.setTextColor(color != 0 ? color : (dark ? Color.WHITE : Color.BLACK));
        // Converts 12dp to pixels, truncated. At density 2.0 pad is 24, which gives 48px of side
        // padding and 24px at top and bottom.
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
        });
        parent.addView(button);
    }

    public static class Builder {
        protected final Context context;
        protected Theme theme = Theme.LIGHT;
        protected boolean cancelable = true;
        protected int customViewRes;
        protected boolean wrapInScrollView;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected int negativeColor;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder theme(@NonNull Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public TBMaterialDialog build() {
            return new TBMaterialDialog(this);
        }

        /**
         * Each call builds a new dialog, so calling show twice shows two dialogs.
         */
        public TBMaterialDialog show() {
            TBMaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
