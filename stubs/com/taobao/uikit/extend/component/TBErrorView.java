// Stand-in for the UI kit's error view: an icon, title, subtitle and error code over two buttons (left: the
// action the caller sets; right: feedback, which opens the error's feedback link).
package com.taobao.uikit.extend.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.taobao.uikit.extend.component.error.Error;

public class TBErrorView extends LinearLayout {
    public enum ButtonType {
        BUTTON_LEFT, BUTTON_RIGHT
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView subTitle;
    private final TextView code;
    private final Button leftButton;
    private final Button rightButton;
    private Error error;

    public TBErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        subTitle = new TextView(context);
        code = new TextView(context);
        addView(icon);
        addView(title);
        addView(subTitle);
        addView(code);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new Button(context);
        rightButton = new Button(context);
        rightButton.setText("反馈");
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (error != null && !TextUtils.isEmpty(error.url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(error.url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        addView(buttons);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }

    public void setIconUrl(String url) {
        RVProxy.get(IImageProxy.class).loadImage(url, null, new IImageProxy.ImageListener() {
            @Override
            public void onImageFinish(android.graphics.drawable.Drawable drawable) {
                icon.setImageDrawable(drawable);
            }
        });
    }

    public void setError(Error error) {
        this.error = error;
        code.setText(error == null || error.errorCode == null ? "" : error.errorCode);
    }

    public void setButton(ButtonType type, String text, OnClickListener listener) {
        Button button = type == ButtonType.BUTTON_LEFT ? leftButton : rightButton;
        button.setText(text);
        button.setOnClickListener(listener);
    }

    public void setButtonVisibility(ButtonType type, int visibility) {
        (type == ButtonType.BUTTON_LEFT ? leftButton : rightButton).setVisibility(visibility);
    }
}
