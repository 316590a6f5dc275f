/*
 * Public int height and background for a title bar, both defaulting to zero.
 */
package com.ali.user.mobile.common.api;

public class TitleBarStyle {
	public int height;
	public int background;
}
