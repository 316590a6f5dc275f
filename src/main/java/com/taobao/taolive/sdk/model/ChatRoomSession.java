/*
 * Runs one chat room topic. enterChatRoom and exitChatRoom issue asynchronous join and leave calls
 * whose callbacks post numbered messages through messageHandler, and handleMessage turns those
 * into results, retries or listener events. start and stop attach and detach dispatchListener. The
 * static activeRooms map records which session last entered each topic, and only that session
 * leaves it.
 */
package com.taobao.taolive.sdk.model;

import android.os.Message;
import android.text.TextUtils;

import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.tao.powermsg.a.b_2;
import com.taobao.taolive.sdk.core.LiveSdk;
import com.taobao.taolive.sdk.core.callback.UserIdentity;
import com.taobao.taolive.sdk.util.TaoLog2;
import com.taobao.taolive.sdk.util.WeakMessageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomSession extends BaseChatSession implements EnterRoomListener, LeaveRoomListener{
	private static final String logTag = ChatRoomSession.class.getSimpleName();
	/**
	 * Shared across instances: maps a topic to the toString of the last session that entered it. A
	 * newer session on the same topic overwrites the entry, so an older session's exit then skips
	 * unsubscribing.
	 */
	private static HashMap<String, String> activeRooms = new HashMap<String, String>();
	private String topic;
	private String subTopic;

	/**
	 * Count retries after failed enter or leave results; each is capped at 3 and reset to 0 on
	 * reaching it.
	 */
	private int enterRetryCount = 0;
	private int leaveRetryCount = 0;
	private boolean ignoreMessages = false;
	private boolean fastFetch = false;

	public ChatRoomSession(final String topic, final String subTopic, boolean fastFetch, final ChatSessionListener listener) {
		super(listener);
		this.topic = topic;
		this.subTopic = subTopic;
		this.fastFetch = fastFetch;
	}

	/**
	 * 拉取20条消息，按时间戳排序后只保留聊天消息
	 */
	public void pullChatMessage() {

		com.taobao.tao.powermsg.a.f.sendRequest(1, topic, 404, 0, 20,
				new b_2() {

					@Override
					public void onResult(int resultCode,
							Map<String, Object> attrs, Object... target) {
						// 按类型过滤
						List<com.taobao.tao.powermsg.a.e> entityList = new ArrayList<com.taobao.tao.powermsg.a.e>();
						// Null attrs or a non-List data value still posts a message, just with an
						// empty list.
						if (attrs != null) {
							Object objListData = attrs.get("data");
							if (objListData != null
									&& objListData instanceof List) {
								// Unchecked cast; the list is sorted in place, oldest first,
								// before filtering.
								List<com.taobao.tao.powermsg.a.e> dataList = (List<com.taobao.tao.powermsg.a.e>) objListData;
								// 按照时间戳 进行排序
								Collections.sort(dataList, new MessageTimestampComparator());
								for (com.taobao.tao.powermsg.a.e tempEntity : dataList) {
									// 101: 聊天消息
									if (tempEntity.type == 101) {
										entityList.add(tempEntity);
									}
								}
							}
						}

						// The handler may still be null when a callback fires, so each callback
						// here creates it on demand.
						if (messageHandler == null) {
							messageHandler = new WeakMessageHandler(ChatRoomSession.this);
						}
						Message msg = messageHandler.obtainMessage(1004);
						msg.obj = entityList;
						msg.sendToTarget();
					}
				});
	}

	@Override
	protected void onPowerMessage(com.taobao.tao.powermsg.a.e message) {
		TaoLog2.Logi(logTag, "handlePowerMessage---");
		// Passed on only for this exact topic while ignoreMessages is false. Another topic,
		// including an empty one against a set topic, is reported with 502, and a matching message
		// during ignoreMessages is dropped silently.
		if (!TextUtils.isEmpty(message.topic)
				&& message.topic.equals(topic) && !ignoreMessages) {
			super.onPowerMessage(message);
		} else if(!TextUtils.equals(message.topic, topic)){
			com.taobao.tao.powermsg.a.f.report(1, message, 502);
		}
	}

	@Override
	public void enterChatRoom() {
		super.enterChatRoom();
		String nick = "";
		UserIdentity identity = LiveSdk.getInstance().getLoginStrategy();
		if (identity != null) {
			nick = identity.getNick();
		}
		com.taobao.tao.powermsg.a.f.setMsgFetchMode(1, topic,
				fastFetch ? 4 : 3);
		b_2 callBack = new b_2() {

			public void onResult(int result,
					Map<String, Object> attrs, Object... target) {
				TaoLog2.Logi(logTag, "subscribe onResult----- result = " + result);
				if (messageHandler == null) {
					messageHandler = new WeakMessageHandler(ChatRoomSession.this);
				}
				// The result code rides in arg1; handleMessage case 1001 hands it to
				// handleEnterResult.
				Message m = messageHandler.obtainMessage(1001);
				m.arg1 = result;
				m.sendToTarget();
			}
		};
		// A non-empty subTopic selects the overloads that take it; exitChatRoom, start and stop
		// apply the same rule, so the calls stay paired.
		if (!TextUtils.isEmpty(subTopic)) {
			com.taobao.tao.powermsg.a.f.subscribe(1, topic, subTopic, nick, "tb",
					callBack);
		} else {
			com.taobao.tao.powermsg.a.f.subscribe(1, topic, nick, "tb", callBack);
		}
		// Set as soon as the call is issued, before its result arrives.
		activeRooms.put(topic, this.toString());
	}

	@Override
	public void exitChatRoom() {
		super.exitChatRoom();
		String value = activeRooms.get(topic);
		// Only the owning session unsubscribes. Its entry is removed up front, which is why
		// onLeaveFail puts it back before retrying.
		if (this.toString().equals(value)) {
			activeRooms.remove(topic);
			String nick = "";
			UserIdentity identity = LiveSdk.getInstance().getLoginStrategy();
			if (identity != null) {
				nick = identity.getNick();
			}
			b_2 callBack = new b_2() {

				public void onResult(int result,
						Map<String, Object> attrs, Object... target) {
					TaoLog2.Logi(logTag, "unSubscribe onResult----- result = " + result);
					if (messageHandler == null) {
						messageHandler = new WeakMessageHandler(ChatRoomSession.this);
					}
					Message m = messageHandler.obtainMessage(1002);
					m.arg1 = result;
					m.sendToTarget();
				}
			};
			if (!TextUtils.isEmpty(subTopic)) {
				com.taobao.tao.powermsg.a.f.unSubscribe(1, topic, subTopic, nick, "tb",
						callBack);
			} else {
				com.taobao.tao.powermsg.a.f.unSubscribe(1, topic, nick, "tb", callBack);
			}
		}
	}

	// 1000 表示成功
	private void handleEnterResult(int code) {
		if (code == 1000) {
			onEnterSuccess();
		} else {
			onEnterFail();
		}
	}

	private void handleLeaveResult(int code) {
		if (code == 1000) {
			onLeaveSuccess();
		} else {
			onLeaveFail();
		}
	}

	public void start() {
		super.start();
		if (!TextUtils.isEmpty(subTopic)) {
			com.taobao.tao.powermsg.a.f.registerDispatcher(1, subTopic, dispatchListener);
		} else {
			com.taobao.tao.powermsg.a.f.registerDispatcher(1, dispatchListener);
		}
	}

	@Override
	public void stop() {
		super.stop();
		if (!TextUtils.isEmpty(subTopic)) {
			com.taobao.tao.powermsg.a.f.registerDispatcher(1, subTopic, null);	
		} else {
			com.taobao.tao.powermsg.a.f.registerDispatcher(1, null);			
		}
		
	}

	@Override
	public void onEnterSuccess() {
		if (listener != null) {
			listener.onMessageReceived(1005, 0);
		}
	}

	@Override
	public void onEnterFail() {
		// Failures at counts 0, 1 and 2 each re-enter, so at most four attempts run. The fourth
		// failure calls TBS.Adv.ctrlClicked, sends 1006 and resets the count. A success leaves the
		// count as it is.
		if (enterRetryCount < 3) {
			enterRetryCount++;
			enterChatRoom();
		} else {
			TBS.Adv.ctrlClicked(CT.Button, "RetryFaild");
			if (listener != null) {
				listener.onMessageReceived(1006, 0);
			}
			enterRetryCount = 0;
		}
	}

	@Override
	public void onLeaveSuccess() {
		// do nothing
	}

	@Override
	public void onLeaveFail() {
		if (leaveRetryCount < 3) {
			leaveRetryCount++;
			// Restores the entry that exitChatRoom removed, so the retry passes its ownership
			// check. If another session has since taken the topic, the entry stays and the retry
			// does nothing.
			if (!activeRooms.containsKey(topic)) {
				activeRooms.put(topic, this.toString());
			}
			exitChatRoom();
		} else {
			// A leave that fails four times resets silently; no listener event is sent.
			leaveRetryCount = 0;
		}
	}

	private com.taobao.tao.powermsg.a.c dispatchListener = new com.taobao.tao.powermsg.a.c() {
		@Override
		public void onError(int errorCode, Object obj) {
			// Only error -3006 is handled. It posts 1003, which handleMessage turns into listener
			// event 1028; other codes are ignored.
			if (errorCode == -3006) {
				if (messageHandler == null) {
					messageHandler = new WeakMessageHandler(ChatRoomSession.this);						}
					messageHandler.obtainMessage(1003).sendToTarget();
				}
			}

		@Override
		public void onDispatch(final com.taobao.tao.powermsg.a.e message) {
			dispatchMessage(message);
		}
	};

	private class MessageTimestampComparator implements Comparator<com.taobao.tao.powermsg.a.e> {
		@Override
		public int compare(com.taobao.tao.powermsg.a.e o1, com.taobao.tao.powermsg.a.e o2) {
			return compareTimestamp(o1, o2);
		}

		public int compareTimestamp(com.taobao.tao.powermsg.a.e o1, com.taobao.tao.powermsg.a.e o2) {
			// Never returns 0: 5 vs 9 gives -1, 9 vs 5 gives 1, and equal timestamps also give 1,
			// keeping the order ascending.
			return o1.timestamp < o2.timestamp ? -1 : 1;
		}
	}
 

	@Override
	public void handleMessage(Message msg) {
		// Codes 1001 to 1004 come from this class's callbacks; unknown codes fall through to
		// default and are ignored.
		switch (msg.what) {
		case 1000:
			onPowerMessage((com.taobao.tao.powermsg.a.e) msg.obj);
			break;
		case 1001:
			handleEnterResult(msg.arg1);
			break;
		case 1002:
			handleLeaveResult(msg.arg1);
			break;
		case 1003:
			// 注册消息分发失败
			if (listener != null) {
				listener.onMessageReceived(1028, null);
			}
			break;
		case 1004:
			// 拉取到的聊天消息
			if (listener != null) {
				listener.onMessageReceived(1030, msg.obj);
			}
			break;
		default:
			break;
		}
	}
	
}
