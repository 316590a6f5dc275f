/*
 * Opens the calendar app's new-event screen through an ACTION_INSERT intent, prefilled with start
 * and end times in epoch milliseconds, title, description and location; the user saves the event
 * there.
 */
package com.taobao.kepler.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.Toast;

import java.util.Calendar;

public class CalendarEventInserter {	
	public static void useIntentToInsertEvent(Context ctx, Calendar start, Calendar end
			, String title, String desc, String location){
		try{
			ctx.startActivity(new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)		
					.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTimeInMillis())
					.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTimeInMillis())
					.putExtra(CalendarContract.Events.TITLE, title)
					.putExtra(CalendarContract.Events.DESCRIPTION,desc)
					.putExtra(CalendarContract.Events.EVENT_LOCATION, location)
			);
		}catch(ActivityNotFoundException e){
			// No app handles the insert intent, so only a toast is shown.
			Toast.makeText(ctx, "抱歉，您的手机没有日历应用", Toast.LENGTH_SHORT).show();
		}catch(Throwable e){
			// Any other failure is reported by its localized message rather than thrown.
			Toast.makeText(ctx, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
