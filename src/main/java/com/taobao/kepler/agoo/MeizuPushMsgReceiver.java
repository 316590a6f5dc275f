package com.taobao.kepler.agoo;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族接受消息
 */
public class MeizuPushMsgReceiver extends MeizuPushReceiver {
}
