package com.taobao.kepler.utils;

/**
 * The name some screens import for {@link SysUtils}: input method, popup and launch helpers.
 */
public class InputMethodUtils extends SysUtils {
}
