package com.alibaba.android.shareframework.plugin.wangxin;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int wangxin_share_icon = 2131232262;
	}
}
