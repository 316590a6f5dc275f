// Stand-in for the media SDK's font-weight marker (dom.text.FontWeight): an int weight, 400 normal, 700 bold.
package com.taobao.tixel.dom.text;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FontWeight {
}
