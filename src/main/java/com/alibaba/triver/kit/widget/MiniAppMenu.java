/*
 * Provides a bottom sheet dialog for the mini-app menu, together with the listener type and the
 * item data it uses. The dialog can show or hide an extra title section inside its content view.
 * Both toggles do nothing while mContentView is null, and showing also requires hasExtraView to be
 * true.
 */
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.res.IdRes2;

public class MiniAppMenu extends BottomSheetDialog {


    public interface MenuListener {
        void onSelectMenu(MenuItem2 menuItem);
    }

    MenuListener mMenuListener = null;
    View mContentView;
    boolean hasExtraView;


    public MiniAppMenu(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public void hideExtraView() {
        if (mContentView != null) {
            View view = mContentView.findViewById(IdRes2.title_extra_div);
            // Only a VISIBLE section is hidden here, and showExtraView only reveals a GONE one, so
            // an INVISIBLE section is left as it is by both.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                mContentView.findViewById(IdRes2.title_extra_div).setVisibility(View.GONE);
            }
        }
    }

    public void showExtraView() {
        if (mContentView != null) {
            View view = mContentView.findViewById(IdRes2.title_extra_div);
            // Without hasExtraView the section stays hidden, even when it exists in the content
            // view.
            if (view != null && hasExtraView && view.getVisibility() == View.GONE) {
                mContentView.findViewById(IdRes2.title_extra_div).setVisibility(View.VISIBLE);
            }
        }
    }


    public static class MenuItem2 {
        public String name = null;
        public String logo = null;
        public int localResouceImg = -1;
        public String openUrl = null;
        public String eventName = null;
        public IMenuAction.MENU_TYPE menuType = null;
        public boolean outer;
    }
}
