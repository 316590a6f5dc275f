/*
 * Empty final class with no fields or methods, so it holds no data.
 */
package com.taobao.kepler2.ui.main.home;

public final class HomePlaceholder{
}
