// Stand-in for the image SDK's icon-font text view (com.taobao.android.pissarro.view.IconFontTextView): a text view
// showing its text (the SDK's icon font is not shipped, so the glyph's text shows as is).
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {
    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
