/*
 * Opens the system calendar's insert-event screen, prefilled with begin and end times, title,
 * description and location. The event is saved only if the user confirms it in that app.
 */
package com.taobao.kepler.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.Toast;

import java.util.Calendar;

public class CalendarUtils {

	public static void useIntentToInsertEvent(Context ctx, Calendar startCal, Calendar endCal, String event, String description, String location) {
		try {
			Intent intent = new Intent(Intent.ACTION_INSERT)
					.setData(CalendarContract.Events.CONTENT_URI)
					.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startCal.getTimeInMillis())
					.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCal.getTimeInMillis())
					.putExtra(CalendarContract.Events.TITLE, event)
					.putExtra(CalendarContract.Events.DESCRIPTION, description)
					.putExtra(CalendarContract.Events.EVENT_LOCATION, location);

			// Failures become a short toast: a fixed message when no app handles the insert,
			// otherwise the throwable's own message.
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(ctx, "抱歉，您的手机没有日历应用", Toast.LENGTH_SHORT).show();
		} catch (Throwable t) {
			Toast.makeText(ctx, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
