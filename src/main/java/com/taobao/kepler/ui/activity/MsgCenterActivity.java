/*
 * Uses a MsgCenterPage as the whole content view. When an intent's extras carry isFromNotify true,
 * it asks whether to switch to the shop named by shopName. Confirming starts AuthActivity with
 * canGoback set and the active user id as hid; either button dismisses the dialog. launchActivity
 * starts this activity and applies the slide-in transition on the activity that ContextHelper
 * resolves from the given context.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.login.AccountManager;
import com.taobao.kepler.ui.utils.ZtcDialogHelper;
import com.taobao.kepler.ui.view.msgcenter.MsgCenterPage;
import com.taobao.kepler.video.util.ContextHelper;

public class MsgCenterActivity extends BaseActivity{

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		handlerIntent(getIntent());
	}



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents delivered to an existing instance go through the same notification check.
		handlerIntent(intent);
	}
	private void init(){
		setContentView(new MsgCenterPage(this));
	}

	/**
	 * Returns false on every path, whether or not the prompt was shown.
	 */
	private boolean handlerIntent(Intent intent){
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				boolean ISFROMNOTIFY = bundle.getBoolean("isFromNotify");
				String shopName = bundle.getString("shopName");
				if (ISFROMNOTIFY) {
					showConfirm(shopName);
				}
			}

		}
		return false;
	}

	private void showConfirm(String shopName) {
		String msg = "消息来自 "+shopName+"店铺，立即切换店铺去处理吧";
		// A helper of its own: the page's loads close whatever mDialogHepler shows.
		final ZtcDialogHelper confirmHelper = new ZtcDialogHelper(this);
		confirmHelper.confirm("提醒", msg, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchShop();
				confirmHelper.dismiss();
			}
		}, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmHelper.dismiss();
			}
		});
	}

	private void switchShop() {
		Intent intent = new Intent();
		intent.setClass(ApplicationHelper.getApplication(),
				AuthActivity.class);
		intent.putExtra("canGoback",true);
		// The active user id is passed as a string, built by concatenating it with "".
		intent.putExtra("hid", ""+AccountManager.getInstance().getActiveUserId());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}


	public static void launchActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context  , MsgCenterActivity.class);
		context.startActivity(intent);
		ContextHelper.getActivity(context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);



	}

	/** Row holder named by the old-API binder; the page's rows are bound by MsgCenterPage, so it binds no view. */
	static class ItemViewVH {
	}

}
