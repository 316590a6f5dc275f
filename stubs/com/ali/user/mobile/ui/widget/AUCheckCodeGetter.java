// Stand-in for the sign-in SDK's check-code widget (com.ali.user.mobile.ui.widget.AUCheckCodeGetter):
// an input box and the code image; tapping the image asks the callback for a new code.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AUCheckCodeGetter extends LinearLayout {
    public interface CheckCodeGetCallback {
        void onRefresh();
    }

    private final AUInputBox input;
    private final ImageView image;
    private CheckCodeGetCallback callback;

    public AUCheckCodeGetter(Context context) {
        this(context, null);
    }

    public AUCheckCodeGetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new AUInputBox(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRefresh();
                }
            }
        });
    }

    public AUInputBox getCheckCodeInput() {
        return input;
    }

    public void setCheckCallback(CheckCodeGetCallback callback) {
        this.callback = callback;
    }

    public void setCheckCodeImg(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void stopAnimation() {
        image.clearAnimation();
    }
}
