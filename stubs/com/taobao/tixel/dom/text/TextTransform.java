// Stand-in for the media SDK's text transform style (dom.text.TextTransform).
package com.taobao.tixel.dom.text;

public enum TextTransform {
    NONE,
    UPPERCASE,
    CAPITALIZE
}
