/*
 * Exposes the Android resource ID constant for the wangxin_share_icon drawable.
 */
package com.alibaba.android.shareframework.plugin.wangxin;

public final class R {
	public static final class drawable {
		public static final int wangxin_share_icon = 0x7f0203d6;
	}

}
