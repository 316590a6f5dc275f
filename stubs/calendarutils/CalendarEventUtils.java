// Stand-in for the mini-app engine's calendar helper (calendar ability utilities): adds, finds and
// removes events in the device calendar through the platform's CalendarContract provider.
package calendarutils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarEventUtils {
    private static final String MATCH = CalendarContract.Events.TITLE + "=? AND "
            + CalendarContract.Events.DTSTART + "=? AND " + CalendarContract.Events.DTEND + "=?";

    private static long calendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static String[] args(String title, Calendar start, Calendar end) {
        return new String[]{title, String.valueOf(start.getTimeInMillis()), String.valueOf(end.getTimeInMillis())};
    }

    public static boolean addCalendarEvent(Context context, String title, String description, Calendar start, Calendar end, int remindMinutes) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = calendarId(resolver);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
        event.put(CalendarContract.Events.DTEND, end.getTimeInMillis());
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    public static boolean checkCalendarEvent(Context context, String title, String description, Calendar start, Calendar end) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, MATCH, args(title, start, end), null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    public static int deleteCalendarEvent(Context context, String title, Calendar start, Calendar end) {
        int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, MATCH, args(title, start, end));
        return rows > 0 ? 1 : 0;
    }
}
