// Stand-in for the media SDK's int annotation ColorModel (com.taobao.tixel.graphics.color): marks a colour model code.
package com.taobao.tixel.graphics.color;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ColorModel {
}
