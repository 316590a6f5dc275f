package com.alibaba.wireless.security;

public final class R {
	public static final class anim {
		public static final int sg_bottom_slide_in = 0x7f010071;
		public static final int sg_bottom_slide_out = 0x7f010072;

		private anim() {
		}
	}

	private R() {
		super();
	}

	public static final class drawable {
		public static final int sg_rounded_top = 0x7f080399;

		private drawable() {
		}
	}

	public static final class string {
		public static final int app_name = 0x7f11016a;
		public static final int sg_app_store_not_exist = 0x7f1103c6;
		public static final int sg_app_store_select = 0x7f1103c7;
		public static final int sg_dialog_ok = 0x7f1103c8;
		public static final int sg_permission_failed = 0x7f1103c9;

		private string() {
		}
	}

	public static final class xml {
		public static final int sg_apk_path = 0x7f140007;

		private xml() {
		}
	}
}
