/*
 * Collects event payload types used around ads. Every nested class is static and extends BusEvent,
 * so each can be built on its own. Several constructors set the inherited mEventType, which lets
 * one class carry different kinds of the same event. Campaign and adgroup edit events extend
 * CampaignEvent or AdgroupEvent, so each carries the target IDs plus one new value. Fields are
 * public and mutable, and nothing here validates them.
 */
package com.taobao.kepler.event;

import android.content.Context;

import com.taobao.kepler.event3.BusEvent;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.network.response.GetKeywordByIdV2ResponseData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdEvents {

    public static class InitEvent extends BusEvent {
    }

    /**
     * Both dates start null and type starts at 1; callers fill them in after construction.
     */
    public static class DateRangeEvent extends BusEvent {
        public Date mStartDate;
        public Date mEndDate;
        public int type = 1;

    }

    public static class ItemEvent extends BusEvent {
        public Object mItemDTO;

        public ItemEvent(Object itemDTO) {
            mItemDTO = itemDTO;
        }
    }

    public static class ItemUpdateEvent extends BusEvent {
        public Object mItemDTO;
    }

    public static class SyncEvent extends BusEvent {
    }

    public static class DismissEvent extends BusEvent {
    }

    public static class ResetEvent extends BusEvent {
    }

    public static class ReloadEvent extends BusEvent {
    }

    public static class CourseCommentEvent extends BusEvent {
        public long campId;
        public long courseId;
        /**
         * This is not a constructor argument, so it stays false unless it is set afterwards.
         */
        public boolean isAllComment = false;

        public CourseCommentEvent(long campId, long courseId) {
            this.campId = campId;
            this.courseId = courseId;
        }
    }

    public static class PayTimeoutEvent extends BusEvent {
        public long campId;
        public boolean isPayTimeOut;

        public PayTimeoutEvent(long campId) {
            // Delegates to the two-argument constructor, so isPayTimeOut defaults to false.
            this(campId, false);
        }

        public PayTimeoutEvent(long campId, boolean isPayTimeOut) {
            this.campId = campId;
            this.isPayTimeOut = isPayTimeOut;
        }
    }

    public static class ShowEvent extends BusEvent {
    }

    public static class TargetEvent extends BusEvent {
        public Object mTarget;

        public TargetEvent(int eventType) {
            // Only the inherited event type is set here; mTarget stays null until a caller assigns
            // it.
            mEventType = eventType;
        }
    }

    public static class PriceUpdateEvent extends BusEvent {
        public String mPrice;
        public String mDefPrice;
        public Integer mUpdateType = 0;
        /**
         * Both lists start empty rather than null, so callers can add to them or iterate without a
         * null check.
         */
        public List<String> invalidList = new ArrayList<>();
        public List<String> allList = new ArrayList<>();
        public Double value = 0.0;

        // Maps the selected option index to its update type code; other values leave it unchanged.
        public void setUpdateType(int type) {
            // For example, type 2 sets mUpdateType to 4, while type 6 or -1 matches no branch and
            // keeps the previous value, which starts at 0.
            if (type == 0) {
                mUpdateType = 1;
            } else if (type == 1) {
                mUpdateType = 0;
            } else if (type == 2) {
                mUpdateType = 4;
            } else if (type == 3) {
                mUpdateType = 5;
            } else if (type == 4) {
                mUpdateType = 2;
            } else if (type == 5) {
                mUpdateType = 3;
            }
        }

        public PriceUpdateEvent(int eventType, String price, String defPrice) {
            mEventType = eventType;
            mPrice = price;
            mDefPrice = defPrice;
        }

        /**
         * Leaves mPrice and mDefPrice null.
         */
        public PriceUpdateEvent(int eventType) {
            mEventType = eventType;
        }
    }

    public static class KeywordEvent extends BusEvent {
        public long keywordId;

        public KeywordEvent(long id) {
            keywordId = id;
        }

    }

    public static class KeywordDataEvent extends BusEvent {
        public GetKeywordByIdV2ResponseData mTarget;

        /**
         * Pairs the inherited event type with the fetched response object; the same pattern
         * repeats for the adgroup and campaign data events below.
         */
        public KeywordDataEvent(int eventType, GetKeywordByIdV2ResponseData target) {
            mEventType = eventType;
            mTarget = target;
        }
    }

    public static class AdgroupDataEvent extends BusEvent {
        public GetAdgroupByIdResponseData mTarget;

        public AdgroupDataEvent(int eventType, GetAdgroupByIdResponseData target) {
            mEventType = eventType;
            mTarget = target;
        }
    }

    public static class CampaignDataEvent extends BusEvent {
        public GetCampaignByIdResponseData mTarget;

        public CampaignDataEvent(int eventType, GetCampaignByIdResponseData target) {
            mEventType = eventType;
            mTarget = target;
        }
    }

    public static class CampaignEvent extends BusEvent{
        /**
         * Boxed Long, so it is null until set; unboxing an unset value into a long throws
         * NullPointerException.
         */
        public Long campaignId;
    }

    public static class AdgroupEvent extends BusEvent{
        /**
         * AdgroupEvent does not extend CampaignEvent; it declares its own campaignId alongside
         * adgroupId.
         */
        public Long campaignId;
        public Long adgroupId;
    }
    public static class LiveTitleEvent extends BusEvent{
        public String liveId;
        public String title;
        /**
         * Holds a Context reference for as long as the event object lives.
         */
        public Context context;
    }

    /**
     * Inherits campaignId from CampaignEvent; the schedule, rename and budget events below follow
     * the same shape.
     */
    public static class SpreadTypeEvent extends CampaignEvent{
        public Integer newSpreadType;
    }
    public static class ScheduleEvent extends CampaignEvent{
        public String newStartTime;
        public String newEndTIme;
    }
    public static class RenameCampaignEvent extends CampaignEvent{
        public String newName;
    }
    public static class DayBudgetEvent extends CampaignEvent{
        public Integer newDayBudget;
    }
    /**
     * Inherits both campaignId and adgroupId from AdgroupEvent, as do the two events after it.
     */
    public static class AdboardFilterEvent extends AdgroupEvent{
        public Integer newAdboardFilter;
    }
    public static class IntelligentBidEvent extends AdgroupEvent{
        public Integer newIntelligentBid;
    }
    public static class RenameAdgroupEvent extends AdgroupEvent{
        public String newName;
    }

}
