// Stand-in for the media SDK's int annotation ColorPrimaries (com.taobao.tixel.graphics.color): marks a colour primaries code.
package com.taobao.tixel.graphics.color;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ColorPrimaries {
}
