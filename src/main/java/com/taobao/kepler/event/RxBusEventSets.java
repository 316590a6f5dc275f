/*
 * Groups the event payload classes used with the RxBus, each a static nested subclass of
 * RxBusEvent with public fields that the sender fills in and the receiver reads. Campaign and
 * adgroup change events share small base classes that carry the ids, and each subclass adds one
 * new value. The editor and management events store their type code in the inherited mEventType
 * through their constructors and carry either an untyped target or a typed response object. No
 * class here posts or consumes events; it only defines the payload shapes.
 */
package com.taobao.kepler.event;

import android.content.Context;

import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.network.response.GetKeywordByIdV2ResponseData;
import com.taobao.kepler.rxbus.RxBusEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RxBusEventSets {


    public static class TaoliveShareEvent extends RxBusEvent {
        public Context context;

        public String title;

        public String liveId;
    }

    /**
     * Base for campaign change events; campaignId is a boxed Long and stays null unless the sender
     * sets it.
     */
    public static class CampaignBusEvent extends RxBusEvent {
        public Long campaignId;
    }

    /**
     * Base for adgroup change events; both ids are boxed and null until assigned, so receivers
     * should check before unboxing.
     */
    public static class AdgroupBusEvent extends RxBusEvent {
        public Long adgroupId;
        public Long campaignId;
    }

    /** 计划变化 */
    public static class AdgroupAdboardFilterChange extends AdgroupBusEvent {
        public Integer newAdboardFilter;
    }

    /** 计划变化 */
    public static class AdgroupIntelligentBidChange extends AdgroupBusEvent {
        public Integer newIntelligentBid;
    }

    /** 计划变化 */
    public static class AdgroupNameChange extends AdgroupBusEvent {
        public String newName;
    }

    /** 推广计划变化 */
    public static class CampaignSpreadTypeChange extends CampaignBusEvent {
        public Integer newSpreadType;
    }

    /** 推广计划变化 */
    public static class CampaignTimeChange extends CampaignBusEvent {
        public String newStartTime;
        public String newEndTIme;
    }

    /** 推广计划变化 */
    public static class CampaignNameChange extends CampaignBusEvent {
        public String newName;
    }

    /** 推广计划变化 */
    public static class CampaignDayBudgetChange extends CampaignBusEvent {
        public Integer newDayBudget;
    }

    public RxBusEventSets() {}

    public static class CalSelNone extends RxBusEvent {}

    public static class CalConfirm extends RxBusEvent {

        /**
         * Defaults to 1 unless the sender overwrites it after construction.
         */
        public int type = 1;

        public java.util.Date mStartDate;
        public java.util.Date mEndDate;
    }

    public static class RxEventCalendarWidget extends RxBusEvent {

        /**
         * Keeps the item as a plain Object, so receivers must cast it to the type they expect.
         */
        public RxEventCalendarWidget(Object item){
            mItemDTO = item;
        }

        public Object mItemDTO;


    }

    public static class RxEventCalendar extends RxBusEvent {


        /**
         * There is no constructor here, so mItemDTO is null until the sender assigns it.
         */
        public Object mItemDTO;

    }

    public static class RxEventStub extends RxBusEvent {

    }

    public static class MsgCenterReddot extends RxBusEvent {}

    public static class MsgSettingsChange extends RxBusEvent {}

    public static class CarApplyCourseStatusChange extends RxBusEvent {

        public long courseId;
        public long campId;
        /**
         * Not set by either constructor, so it stays false unless changed afterwards.
         */
        public boolean isAllComment = false;

        /**
         * The parameter order is campId then courseId, which differs from the field declaration
         * order; callers must pass the camp id first.
         */
        public CarApplyCourseStatusChange(long campId, long courseId){
            this.campId = campId;
            this.courseId = courseId;
        }
    }

    public static class CarApplyStatusChange extends RxBusEvent {

        public long campId;
        public boolean isPayTimeOut = false;

        public CarApplyStatusChange(long campId){
            // Delegates with timeOut false, so the pay-timeout flag is cleared unless the
            // two-argument form is used.
            this(campId, false);
        }

        public CarApplyStatusChange(long campId, boolean timeOut){
            this.campId = campId;
            this.isPayTimeOut = timeOut;
        }
    }

    public static class LearnRedDotEvent extends RxBusEvent{

    }

    public static class SignInResultEvent extends RxBusEvent {

        public long applyId;

        public SignInResultEvent(long applyId){
            this.applyId = applyId;
        }
    }

    /**
     * 计划关键词系列
     *
     * */
    public static class EditorAdgDataEvent extends RxBusEvent {

        public Object mTarget;

        /**
         * Stores the type code in the inherited mEventType; mTarget stays null until it is
         * assigned.
         */
        public EditorAdgDataEvent(int eventType) {
            mEventType = eventType;
        }

    }

    /**
     * 长尾词标记无用
     *
     * */
    public static class MgrAdgEvent extends RxBusEvent {

        /**
         * Leaves both price strings null and both lists empty.
         */
        public MgrAdgEvent(int eventType) {
            mEventType = eventType;
        }
        /**
         * 时间段分时折扣时间段价格
         */
        public List<String> invalidList = new ArrayList<>();
        /**
         * Both lists start as empty lists rather than null, so receivers can iterate them without
         * a null check.
         */
        public List<String> allList = new ArrayList<>();
        public String mPrice;
        public String mDefPrice;
        /**
         * Defaults are value 0.0 and mUpdateType 0, which is also what setUpdateType yields for
         * item view type 1.
         */
        public Double value = 0d;
        public Integer mUpdateType = 0;

        /**
         * Maps an item view type to an update code: 0 becomes 1, 1 becomes 0, 2 becomes 4, 3
         * becomes 5, 4 becomes 2 and 5 becomes 3. For example, itemViewType 4 sets mUpdateType to
         * 2, while any value outside 0 to 5 leaves the current code unchanged.
         */
        public void setUpdateType(int itemViewType) {
            if (itemViewType == 0) {
                mUpdateType = 1;
            }else if (itemViewType == 1) {
                mUpdateType = 0;
            }else if (itemViewType == 2) {
                mUpdateType = 4;
            }else if (itemViewType == 3) {
                mUpdateType = 5;
            } else if (itemViewType == 4) {
                mUpdateType = 2;
            } else if (itemViewType == 5) {
                mUpdateType = 3;
            }
        }

        /**
         * Sets the type and both price strings; invalidList and allList remain empty.
         */
        public MgrAdgEvent(int eventType, String mPrice, String defPrice) {
            mEventType = eventType;
            this.mPrice = mPrice;
            this.mDefPrice = defPrice;
        }

    }


    public static class EditorKwEventGrey extends RxBusEvent {
        /**
         * The keyword id is a primitive long, so it can never be null, unlike the boxed ids in the
         * campaign and adgroup events.
         */
        public EditorKwEventGrey(long keywordId) {
            this.keywordId = keywordId;
        }
        public long keywordId;
    }

    /**
     * 计划关键词系列 关键词
     *
     * */
    public static class EditorKwEvent extends RxBusEvent {

        public GetKeywordByIdV2ResponseData mTarget;

        /**
         * Stores the given response object as the target, so a null target reaches receivers as
         * null.
         */
        public EditorKwEvent(int eventType,GetKeywordByIdV2ResponseData target) {
            mEventType = eventType;
            mTarget = target;
        }

    }

    /**
     * 计划基础系列
     *
     * */
    public static class EditorAdgEvent extends RxBusEvent {

        public GetAdgroupByIdResponseData mTarget;

        public EditorAdgEvent(int eventType,GetAdgroupByIdResponseData target) {
            mEventType = eventType;
            mTarget = target;
        }

    }


    /**
     * 推广计划系列
     *
     * */
    public static class EditorCampEvent extends RxBusEvent {

        public GetCampaignByIdResponseData mTarget;
        /**
         * As with the other editor events, the type code goes to mEventType and the campaign
         * response becomes the target.
         */
        public EditorCampEvent(int eventType, GetCampaignByIdResponseData target) {
            mEventType = eventType;
            this.mTarget = target;
        }

    }

}
