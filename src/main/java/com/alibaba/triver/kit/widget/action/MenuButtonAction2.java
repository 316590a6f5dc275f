/*
 * Inflates a menu layout holding one text button. The button's text, click handler and colors are
 * set after getView; until then, setStyle and setButton skip the button and getTextView returns
 * null.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import titlebar.Action;
import res.DrawableIds;
import app.res.IdRes2;
import app.resources2.LayoutIds;

public class MenuButtonAction2 extends Action {
    public View view;
    public TextView button;

    @Override
    public View getView(Context context) {
        if (view == null) {
            view = View.inflate(context, LayoutIds.garbero_menu_layout, null);
            button = view.findViewById(IdRes2.menu_button);
        }
        return view;
    }

    @Override
    public void setStyle(String style) {
        super.setStyle(style);
        if (button != null) {
            // isDark from the base class picks black text on the dark border; otherwise the text
            // is white on the plain round border.
            button.setTextColor(isDark(style) ? Color.BLACK : Color.WHITE);
            button.setBackgroundResource(isDark(style) ? DrawableIds.garbero_round_border_dark : DrawableIds.garbero_round_border);
        }
    }

    public void setButton(int textRes, View.OnClickListener onClickListener) {
        if (button != null) {
            // Forces the button visible, whatever visibility the layout gave it.
            button.setVisibility(View.VISIBLE);
            button.setText(textRes);
            button.setOnClickListener(onClickListener);
        }
    }

    public TextView getTextView() {
        return button;
    }
}
