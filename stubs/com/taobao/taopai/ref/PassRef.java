// Stands in for the media SDK's marker annotation: the reference passes to the callee.
package com.taobao.taopai.ref;

import java.lang.annotation.Documented;

@Documented
public @interface PassRef {
}
