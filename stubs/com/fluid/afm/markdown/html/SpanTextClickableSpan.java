// Stands in for the markdown renderer SDK's tappable text span.
package com.fluid.afm.markdown.html;

import android.text.style.ClickableSpan;

public abstract class SpanTextClickableSpan extends ClickableSpan {
    public enum ClickableTextType {
    }
}
