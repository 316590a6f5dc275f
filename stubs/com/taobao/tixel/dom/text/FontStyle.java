// Stand-in for the media SDK's font style (dom.text.FontStyle).
package com.taobao.tixel.dom.text;

public enum FontStyle {
    NORMAL,
    ITALIC
}
