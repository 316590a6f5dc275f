// Stand-in for the mini-app kit's "change it in settings" tip (com.alibaba.garbero.extensions.SettingTipDialog):
// a small dialog with one line of text; a tap on it runs the callback and closes the tip.
package com.alibaba.garbero.extensions;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taobao.kepler.R;

public class SettingTipDialog extends Dialog {
    public interface ClickCallback {
        void onClick();
    }

    public SettingTipDialog(Context context, final ClickCallback callback) {
        super(context);
        TextView text = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.garbero_auth_setting_tip);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClick();
                }
                dismiss();
            }
        });
        setContentView(text);
    }
}
