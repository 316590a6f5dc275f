/*
 * Declares an empty final class that has no fields or methods.
 */
package com.taobao.kepler2.debug;

public final class ConstructorMarker {

}
