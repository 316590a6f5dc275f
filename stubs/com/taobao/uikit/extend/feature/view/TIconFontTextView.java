// Stand-in for the UI kit's icon-font text view (com.taobao.uikit.extend.feature.view.TIconFontTextView): a
// TextView; the kit's icon font is not shipped, so its glyph text shows in the default font.
package com.taobao.uikit.extend.feature.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TIconFontTextView extends AppCompatTextView {
    public TIconFontTextView(Context context) {
        super(context);
    }

    public TIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
