package com.taobao.kepler.event;

import android.content.Context;

import com.taobao.kepler.event3.BusEvent;

import java.util.Date;

/**
 * Events the screens post and subscribe to on the app bus. Each carries the payload its posters
 * set; mHashCode (from BusEvent) names the screen an event is meant for.
 */
public class AppEvents {

    /** A date range picked on the calendar; type is the calendar style that picked it. */
    public static class CalendarEvent extends BusEvent {
        public Date mStartDate;
        public Date mEndDate;
        public int type;
    }

    /** A day cell tapped on the calendar. */
    public static class DayClickEvent extends BusEvent {
        public Object mItemDTO;
    }

    /** The calendar closed without a pick. */
    public static class CloseEvent extends BusEvent {
    }

    public static class NewNameEvent extends BusEvent {
        public String newName;
        public Long campaignId;
    }

    public static class NewDayBudgetEvent extends BusEvent {
        public int newDayBudget;
        public Long campaignId;
    }

    public static class NewTimeRangeEvent extends BusEvent {
        public String newStartTime;
        public String newEndTIme;
        public Long campaignId;
    }

    public static class SpreadTypeEvent extends BusEvent {
        public Integer newSpreadType;
        public Long campaignId;
    }

    public static class AdgroupNameChangedEvent extends BusEvent {
        public String newName;
        public Long campaignId;
        public Long adgroupId;
    }

    /** Share request of a course or live room. */
    public static class ShareEvent extends BusEvent {
        public Context context;
        public String title;
        public String liveId;
    }

    /** Share request raised in a live room. */
    public static class ShareLiveEvent extends ShareEvent {
    }

    /** A message about a car-club camp. */
    public static class MessageEvent extends BusEvent {
        public long campId;
    }

    /** The followed courses or camps changed. */
    public static class ConcernChangedEvent extends BusEvent {
    }

    public static class AdgroupIntelligentBidEvent extends BusEvent {
        public Integer newIntelligentBid;
        public Long campaignId;
        public Long adgroupId;
    }

    public static class AdboardFilterChangedEvent extends BusEvent {
        public Integer newAdboardFilter;
        public Long campaignId;
        public Long adgroupId;
    }

    /** The calendar selection changed; a null item means it was cleared. */
    public static class SelectChangeEvent extends BusEvent {
        public Object mItemDTO;

        public SelectChangeEvent(Object itemDTO) {
            mItemDTO = itemDTO;
        }
    }
}
