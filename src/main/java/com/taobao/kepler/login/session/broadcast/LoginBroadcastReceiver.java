/*
 * Receives login-related broadcasts, returns at once on a null intent, and turns the intent's
 * action string into a LoginAction constant before switching on it.
 */
package com.taobao.kepler.login.session.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pnf.this_.object.does.not.Exist;

public class LoginBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
        Exist.b(Exist.a()?1:0);
		if (null == intent) {
			return;
		}

		String action = intent.getAction();
		String currentAction = "" + action;
		LoginAction loginAction = null;
		try {
			// valueOf throws for a null action or for a name that matches no constant, and the
			// catch then returns early, so unrecognised actions are dropped.
			loginAction = LoginAction.valueOf(action);
			if (null == loginAction) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		switch (loginAction) {
		case NOTIFY_LOGIN_SUCCESS:
			break;
		case NOTIFY_LOGIN_CANCEL:
			break;
		case NOTIFY_LOGIN_FAILED:
			break;
		case NOTIFY_USER_LOGIN:
			break;
		case NOTIFY_LOGOUT:
			break;
		case NOTIFY_RESET_STATUS:
			break;
		default:
			break;
		}
	}
}
