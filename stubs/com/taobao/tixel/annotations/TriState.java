// Stand-in for the media SDK's int annotation TriState (com.taobao.tixel.annotations): marks a three-state int value (false, true, unknown).
package com.taobao.tixel.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TriState {
}
