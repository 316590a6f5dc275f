// Stand-in for the media SDK's property-id marker (PropertyId): an int that names a node property.
package com.taobao.tixel.dom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PropertyId {
}
