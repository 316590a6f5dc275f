// Stand-in for the markdown renderer SDK's text view (com.fluid.afm.markdown.widget.PrinterMarkDownTextView).
// No renderer: setMarkdownText shows the markdown source as plain text; init keeps the styles and listener.
// No typing effect: startPrinting shows the text at once, appendPrinting adds to it, stopPrinting ends.
package com.fluid.afm.markdown.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fluid.afm.styles.MarkdownStyles;

import listener.MarkdownListener;

public class PrinterMarkDownTextView extends AppCompatTextView {
    private MarkdownStyles styles;
    private MarkdownListener listener;

    public PrinterMarkDownTextView(Context context) {
        super(context);
    }

    public PrinterMarkDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(MarkdownStyles styles, MarkdownListener listener) {
        this.styles = styles;
        this.listener = listener;
    }

    public void setMarkdownText(String markdown) {
        setText(markdown == null ? "" : markdown);
    }

    public void setPrintParams(int speedMs, int chunkSize) {
    }

    public void startPrinting(String markdown) {
        setMarkdownText(markdown);
    }

    public void appendPrinting(String delta) {
        if (delta != null) append(delta);
    }

    public void stopPrinting(String endMark) {
    }
}
