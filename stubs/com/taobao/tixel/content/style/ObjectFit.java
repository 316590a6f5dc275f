// Stand-in for the media SDK's object-fit marker (ObjectFit): an int that names how content fits its box.
package com.taobao.tixel.content.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ObjectFit {
}
