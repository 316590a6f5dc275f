/*
 * Each overload builds a new KeplerEvent and sets its page, given directly or resolved by
 * KeplerUtPage.getPageName from an object or class. It adds an optional duration and one property,
 * then calls send.
 */
package com.taobao.kepler.usertrack;

/**
 * 使用现有的{@link KeplerEvent}进行封装
 */
public class KeplerUtEvent {
    private static void utEvent(String page, String event) {
        new KeplerEvent(event).setEventPage(page).send();
    }

    public static void utEvent(Object obj, String event) {
        // Uses the runtime class of obj, so a subclass needs its own mapping or else reports its
        // simple name.
        new KeplerEvent(event).setEventPage(KeplerUtPage.getPageName(obj)).send();
    }

    public static void utEvent(Class<?> clz, String event) {
        new KeplerEvent(event).setEventPage(KeplerUtPage.getPageName(clz)).send();
    }

    public static void utEvent(String page, String event, int duration) {
        new KeplerEvent(event).setEventPage(page).setDuration(duration).send();
    }

    public static void utEvent(String page, String event, int duration, String k, String v) {
        new KeplerEvent(event).setEventPage(page).setDuration(duration).addProperty(k, v).send();
    }
}
