/*
 * Public int fields for text size, color and background, each defaulting to zero.
 */
package com.ali.user.mobile.common.api;

public class TextStyle {
	public int textSize;
	public int textColor;
	public int textBackground;
}
