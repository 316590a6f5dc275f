/*
 * Empty class with no fields or methods.
 */
package com.taobao.kepler2.ui.main.home;

public class HomeGlobal {

}
