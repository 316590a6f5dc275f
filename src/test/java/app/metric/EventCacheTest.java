package app.metric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.alibaba.appmonitor.event.EventType;
import com.alibaba.appmonitor.event.d_2;

import org.junit.Test;

/** Events are cached per metric: the same module and points give the same event, another point a new one. */
public class EventCacheTest {

    @Test
    public void oneEventPerMetric() {
        EventCache cache = new EventCache();
        int counter = EventType.COUNTER.getEventId();
        d_2 first = cache.getEvent(counter, "mod", "point", "sub", d_2.class);
        assertSame(first, cache.getEvent(counter, "mod", "point", "sub", d_2.class));
        assertEquals("point", first.monitorPoint);
        assertNotSame(first, cache.getEvent(counter, "mod", "point", "other", d_2.class));
        assertEquals(2, cache.getEvents().size());
    }
}
