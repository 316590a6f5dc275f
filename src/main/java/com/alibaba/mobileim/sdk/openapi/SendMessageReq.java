/*
 * Request that carries one WWMessage, turned into a Bundle for sending and rebuilt from one on
 * receipt. toBundle stores the message's concrete class name under a key. fromBundle loads that
 * class by reflection, creates it with its no-argument constructor and lets it read its own
 * fields.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

/**
 * 消息请求类
 * @see WWAPIImpl#sendReq(BaseReq)
 *
 * @see WWMessage
 */
public class SendMessageReq extends BaseReq implements WWConstants {
	private WWMessage mMessage;

	private static final String OBJECT_IDENTIFY = "object_identify";

	private static final String TAG = SendMessageReq.class.getSimpleName();

	public SendMessageReq() {

	}

	public SendMessageReq(WWMessage message) {
		mMessage = message;
	}

	public SendMessageReq(Bundle data) {
		fromBundle(data);
	}

	@Override
	public void fromBundle(Bundle data) {
		super.fromBundle(data);
		// If the name is missing, the class is not a WWMessage or cannot be instantiated, the
		// exception is only printed; for a new request mMessage then stays null and checkArgs
		// returns false.
		String className = data.getString(OBJECT_IDENTIFY);
		try {
			Class<? extends WWMessage> messageClass = Class.forName(className, false,
					SendMessageReq.class.getClassLoader()).asSubclass(WWMessage.class);
			mMessage = messageClass.newInstance();
			mMessage.fromBundle(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void toBundle(Bundle data) {
		// Rejects a null message before writing anything, so the Bundle is never half-filled.
		if (mMessage == null) {
			throw new IllegalArgumentException("message is null");
		}
		super.toBundle(data);
		data.putString(OBJECT_IDENTIFY, mMessage.getClass().getName());
		// The message writes its own fields after the base fields and the class name, into the
		// same Bundle.
		mMessage.toBundle(data);
	}

	@Override
	protected boolean checkArgs() {
		if (mMessage == null) {
			Log.d(TAG, "message is null");
			return false;
		} else {
			return mMessage.checkArgs();
		}
	}

	@Override
	public int getType() {
		// 2 is the same number handlerIntent uses to recognise a send-message response.
		return 2;
	}
}
