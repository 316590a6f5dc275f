/*
 * Checks the bid and time-select events of the display-ads screens in plain JUnit, without
 * Robolectric. A PriceEvent built from one crowd or ad-zone row copies its price only onto a row
 * of the same kind and id, and reports whether it did. An AdzoneDTOPriceEvent built from a
 * crowd-and-zone pair carries the zone's price and both ids but changes no single row. On the
 * shared RxEventBus, one post each of a TimedEvent, a TimedEventCopy and a PriceEvent reaches each
 * of three listener types exactly once. The copy keeps the index, the dto and a hash check that
 * matches only the asking screen's hash code.
 */
package com.taobao.kepler.zuanzhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.zuanzhan.c.PriceEvent;
import com.taobao.kepler.zuanzhan.c.TimedEvent;
import com.taobao.kepler.zuanzhan.c.TimedEventCopy;
import com.taobao.kepler.zuanzhan.event.AdgroupStatusChangedEvent;
import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;
import com.taobao.kepler.zuanzhan.event.TimeSelectEvent;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdXAdzoneEffectDTO;

import org.junit.Test;

import rx.observers.TestSubscriber;

/** Bid and time-select events of the display-ads screens, as the screens post and read them. */
public class ZzEventsTest {

    /**
     * Campaign 1 and ad group 2 are fixed for every row, so rows differ only in id and price.
     */
    private static CrowdHmDTO crowd(long id, String price) {
        CrowdHmDTO dto = new CrowdHmDTO();
        dto.campaignId = 1L;
        dto.adgroupId = 2L;
        dto.crowHmId = id;
        dto.matrixPrice = price;
        return dto;
    }

    /**
     * The same fixed campaign and ad group are used as for crowd rows, so only the kind, the id
     * and the price differ.
     */
    private static AdzoneHmDTO adzone(long id, String price) {
        AdzoneHmDTO dto = new AdzoneHmDTO();
        dto.campaignId = 1L;
        dto.adgroupId = 2L;
        dto.adzoneHmId = id;
        dto.matrixPrice = price;
        return dto;
    }

    @Test
    public void aSavedBidUpdatesOnlyTheSameRowOfTheSameKind() {
        // The event keeps the bid of crowd row 3.
        PriceEvent crowdEvent = new PriceEvent(crowd(3L, "1.50"));
        CrowdHmDTO shown = crowd(3L, "0.80");
        // Same kind and same id: the event reports true and the row takes the event's price.
        assertTrue(crowdEvent.setCrowdDTOPrice(shown));
        assertEquals("1.50", shown.matrixPrice);

        CrowdHmDTO other = crowd(4L, "0.80");
        // A different id reports false and leaves the row's price as it was.
        assertFalse(crowdEvent.setCrowdDTOPrice(other));
        assertEquals("0.80", other.matrixPrice);
        // a crowd's bid is no ad zone's bid, even with the same id
        AdzoneHmDTO sameId = adzone(3L, "0.80");
        assertFalse(crowdEvent.setAdzoneDTOPrice(sameId));
        assertEquals("0.80", sameId.matrixPrice);

        PriceEvent adzoneEvent = new PriceEvent(adzone(5L, "2.00"));
        // A row with no price still takes the event's price when kind and id match.
        AdzoneHmDTO zone = adzone(5L, null);
        assertTrue(adzoneEvent.setAdzoneDTOPrice(zone));
        assertEquals("2.00", zone.matrixPrice);
        // An event built from an ad-zone row is typed as an ad-zone event.
        assertEquals(AdzoneDTOPriceEvent.TYPE_ADZONE, adzoneEvent.mEventType);
    }

    @Test
    public void aPairBidCarriesTheAdzonePriceAndChangesNoSingleRow() {
        CrowdXAdzoneEffectDTO pair = new CrowdXAdzoneEffectDTO();
        pair.mCrowdHmDTO = crowd(3L, "1.00");
        pair.mAdzoneHmDTO = adzone(5L, "2.50");
        // An event built from a pair is typed as the crowd-by-zone kind. It takes the zone's
        // price, 2.50, and keeps the crowd id 3 and the zone id 5.
        AdzoneDTOPriceEvent event = new AdzoneDTOPriceEvent(pair);
        assertEquals(AdzoneDTOPriceEvent.TYPE_CROWD_X_ADZONE, event.mEventType);
        assertEquals("2.50", event.matrixPrice);
        assertEquals(Long.valueOf(3L), event.crowdId);
        assertEquals(Long.valueOf(5L), event.adzoneId);
        // Even with the matching zone id 5, a pair event reports false and changes no single zone
        // row.
        assertFalse(event.setAdzoneDTOPrice(adzone(5L, "2.00")));
    }

    @Test
    public void aPickedTimeReachesEachKindOfListenerOnceAndOnlyTheAskingScreen() {
        TestSubscriber<TimeSelectEvent> lists = new TestSubscriber<>();
        TestSubscriber<AdgroupStatusChangedEvent> screens = new TestSubscriber<>();
        TestSubscriber<AdzoneDTOPriceEvent> bids = new TestSubscriber<>();
        // The null activity is cast to pick the RxAppCompatActivity overload of onEvent.
        RxEventBus.getDefault().onEvent(TimeSelectEvent.class, (com.trello.rxlifecycle.components.support.RxAppCompatActivity) null).subscribe(lists);
        RxEventBus.getDefault().onEvent(AdgroupStatusChangedEvent.class, (com.trello.rxlifecycle.components.support.RxAppCompatActivity) null).subscribe(screens);
        RxEventBus.getDefault().onEvent(AdzoneDTOPriceEvent.class, (com.trello.rxlifecycle.components.support.RxAppCompatActivity) null).subscribe(bids);

        TimedEvent picked = new TimedEvent();
        picked.mHashCode = 42;
        picked.index = 2;
        picked.dto = new MKeyValueDTO();
        picked.dto.value = "7";
        // Three events are posted in a row. The counts below show that each listener type receives
        // exactly one of them.
        RxEventBus.getDefault().post(picked);
        RxEventBus.getDefault().post(new TimedEventCopy(picked));
        RxEventBus.getDefault().post(new PriceEvent(crowd(3L, "1.00")));

        assertEquals(1, lists.getOnNextEvents().size());
        assertEquals(1, screens.getOnNextEvents().size());
        assertEquals(1, bids.getOnNextEvents().size());
        // The event the screens receive keeps the picked index 2 and dto value "7".
        AdgroupStatusChangedEvent copy = screens.getOnNextEvents().get(0);
        assertEquals(2, copy.index);
        assertEquals("7", copy.dto.value);
        // hash is true only for 42, the hash code set on the picked event, so only the screen that
        // asked acts on it.
        assertTrue(copy.hash(42));
        assertFalse(copy.hash(43));
        // The bus is shared, so unsubscribing keeps these subscribers from taking events posted by
        // other tests.
        lists.unsubscribe();
        screens.unsubscribe();
        bids.unsubscribe();
    }
}
