/*
 * Groups the event classes posted on the app's event bus; each extends BusEvent and carries its
 * data in public fields that subscribers read directly. The editor events pair an mEventType code,
 * inherited from BusEvent, with a loaded campaign, ad group or keyword response. The other events
 * carry an id, a nick or a price batch, or nothing at all, in which case they act as plain
 * signals.
 */
package com.taobao.kepler.common.event;

import com.taobao.kepler.event3.BusEvent;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.network.response.GetKeywordByIdV2ResponseData;

import java.util.ArrayList;
import java.util.List;

public class RxBusEventSets {

    /**
     * Carries the account nick given at construction.
     */
    public static class AccountSwitchEvent extends BusEvent {
        public String accountNick;

        public AccountSwitchEvent(String nick) {
            accountNick = nick;
        }
    }

    /**
     * mEventType says what happened to the campaign, and mTarget holds the campaign response data
     * it applies to.
     */
    public static class EditorCampEvent extends BusEvent {
        public GetCampaignByIdResponseData mTarget;
        public EditorCampEvent(int eventType, GetCampaignByIdResponseData target) {
            mEventType = eventType;
            mTarget = target;
        }
    }

    public static class EditorAdgEvent extends BusEvent {
        public GetAdgroupByIdResponseData mTarget;
        public EditorAdgEvent(int eventType, GetAdgroupByIdResponseData target) {
            mEventType = eventType;
            mTarget = target;
        }
    }

    public static class EditorKwEvent extends BusEvent {
        public GetKeywordByIdV2ResponseData mTarget;
        public EditorKwEvent(int eventType, GetKeywordByIdV2ResponseData target) {
            mEventType = eventType;
            mTarget = target;
        }
    }

    /**
     * Both lists start empty and value starts at 0.0, so subscribers can add to or read them
     * without null checks.
     */
    public static class MgrAdgEvent extends BusEvent {
        public List<String> invalidList = new ArrayList<>();
        public List<String> allList = new ArrayList<>();
        public String mPrice;
        public String mDefPrice;
        public Double value = 0.0;
        public Integer mUpdateType = 0;

        /**
         * Maps an index in the range 0 to 5 to an update type code: 0→1, 1→0, 2→4, 3→5, 4→2, 5→3.
         * For example, index 2 sets mUpdateType to 4. Any other index leaves the current value
         * unchanged, which starts at 0.
         */
        public void setUpdateType(int index) {
            if (index == 0) {
                mUpdateType = 1;
            } else if (index == 1) {
                mUpdateType = 0;
            } else if (index == 2) {
                mUpdateType = 4;
            } else if (index == 3) {
                mUpdateType = 5;
            } else if (index == 4) {
                mUpdateType = 2;
            } else if (index == 5) {
                mUpdateType = 3;
            }
        }

        /**
         * Only sets the event type; mPrice and mDefPrice stay null.
         */
        public MgrAdgEvent(int eventType) {
            mEventType = eventType;
        }




        public MgrAdgEvent(int eventType, String mPrice, String mDefPrice) {
            this.mEventType = eventType;
            this.mPrice = mPrice;
            this.mDefPrice = mDefPrice;
        }
    }


    public static class EditorAdgDataEvent extends BusEvent {
        /**
         * Untyped, so subscribers must cast it to the type they expect.
         */
        public Object mTarget;

        public EditorAdgDataEvent(int eventType) {
            mEventType = eventType;
        }
    }

    public static class SignInResultEvent extends BusEvent {
        /**
         * Id passed in at construction, exposed unchanged to subscribers.
         */
        public long applyId;

        public SignInResultEvent(long applyId) {
            this.applyId = applyId;
        }
    }

    public static class LearnRedDotEvent extends BusEvent {
        public LearnRedDotEvent() {

        }
    }


    public static class CarApplyStatusChange extends BusEvent {
        /**
         * Campaign id the status change refers to.
         */
        public long campId;

        public CarApplyStatusChange(long campId) {
            this.campId = campId;
        }
    }


    /**
     * 消息小红点事件
     */
    public static class MsgCenterReddot extends BusEvent{
        public MsgCenterReddot(){}
    }

    /**
     * 消息设置页面 更改配置的事件
     */
    public static class MsgSettingsChange extends BusEvent{
        public MsgSettingsChange(){}
    }

    /**
     * Carries no data.
     */
    public static class RxEventStub extends BusEvent {
    }

}
