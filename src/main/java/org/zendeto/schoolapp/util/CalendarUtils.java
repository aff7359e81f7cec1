/*
 * Writes an event with one alert reminder into the device calendar provider. addCalendarEvent
 * first resolves a calendar id through getCalendarId, which takes the first calendar row or else
 * creates a local calendar account named ACCOUNT_NAME. It then inserts the event, reads the new
 * event id from the last segment of the returned URI, and inserts a reminder pointing at that id.
 * A missing calendar or any null insert result makes it return false.
 */
package org.zendeto.schoolapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * @desc 系统日历：添加带提醒的日程（需要日历读写权限）
 */
public class CalendarUtils {

	private static final String ACCOUNT_NAME = "schoolapp";

	/**
	 * @param remindMinutes 开始前多少分钟提醒
	 * @param allDay        是否全天
	 * @return 是否添加成功
	 */
	public static boolean addCalendarEvent(Context context, String title, String description, long startMillis,
										   long endMillis, int remindMinutes, boolean allDay) {
		// A negative id means no calendar row existed and creating one failed.
		long calendarId = getCalendarId(context);
		if (calendarId < 0) {
			return false;
		}
		ContentValues event = new ContentValues();
		event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
		event.put(CalendarContract.Events.TITLE, title);
		event.put(CalendarContract.Events.DESCRIPTION, description);
		event.put(CalendarContract.Events.DTSTART, startMillis);
		event.put(CalendarContract.Events.DTEND, endMillis);
		event.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
		event.put(CalendarContract.Events.HAS_ALARM, 1);
		event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
		if (eventUri == null) {
			return false;
		}
		ContentValues reminder = new ContentValues();
		// The insert returns the new row's URI, whose last path segment is the event id the
		// reminder has to reference.
		reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
		reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
		reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
		return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
	}

	/**
	 * 第一个日历账户；没有时建一个本地账户
	 */
	private static long getCalendarId(Context context) {
		// Try-with-resources closes the cursor before the fallback insert below.
		try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		}
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
		values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
		values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
		values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
		values.put(CalendarContract.Calendars.VISIBLE, 1);
		values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
		values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
		values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
		// Creating a calendar through the provider needs sync-adapter mode, with the account name
		// and type repeated as query parameters.
		Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
				.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
				.build();
		Uri result = context.getContentResolver().insert(uri, values);
		// Same last-segment id extraction as for events; -1 tells the caller that creation failed.
		return result == null ? -1 : Long.parseLong(result.getLastPathSegment());
	}
}
