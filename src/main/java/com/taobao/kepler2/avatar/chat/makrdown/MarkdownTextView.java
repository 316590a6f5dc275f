package com.taobao.kepler2.avatar.chat.makrdown;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for the markdown answers of the avatar chat and the home cards' hints and analyses:
 * setMarkdown shows the given markdown text.
 */
public class MarkdownTextView extends AppCompatTextView {
    public MarkdownTextView(Context context) {
        super(context);
    }

    public MarkdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarkdown(String markdown) {
        setText(markdown == null ? "" : markdown);
    }
}
