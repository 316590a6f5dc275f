// Stand-in for the media SDK's unit marker (UnitType): an int that names the unit of a length.
package com.taobao.tixel.dom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UnitType {
}
