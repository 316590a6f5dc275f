// Stand-in for the media SDK's pass-through GL filter (alimedia.filter.DefaultFilter).
package com.taobao.android.alimedia.filter;

public class DefaultFilter extends ImageFilter {
}
