/*
 * Adds a one-hour event with a reminder to the device calendar through the calendar content
 * provider. insertEvent first asks findCalendarId for a target calendar, then inserts the event
 * row, then inserts a reminder row keyed by the new event id. A null return from insertEvent means
 * that no calendar was found or that one of the inserts returned null.
 */
package com.elnotra.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;

public class CalendarHelper {

	private static String calendarsUri = "content://com.android.calendar/calendars";
	private static String eventsUri = "content://com.android.calendar/events";
	private static String remindersUri = "content://com.android.calendar/reminders";

	private static int findCalendarId( Context context) {

		// 查询日历的Id
		int calendar_id = -1;
		ContentResolver resulter = context.getContentResolver();
		Uri url = Uri.parse(calendarsUri);
		// Rows are sorted by access level in ascending order and the last row is taken, so the
		// calendar with the highest access level wins; -1 is returned for a null cursor or no
		// rows.
		Cursor cursor = resulter.query(url, null, null, null, "calendar_access_level ASC ");
		if(cursor == null){
			if(cursor != null){
				cursor.close();
			}
			return calendar_id;
		}

		try {
			if (cursor.getCount() > 0) {
				cursor.moveToLast();
				calendar_id = cursor.getInt(cursor.getColumnIndex("_id"));
			}
		}finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return calendar_id;

	}

	public static Uri insertEvent( Context context, String title, String description, long time) {
		
		int calendar_id =  findCalendarId(context);
		if(calendar_id < 0 )
			return null;
		
		ContentValues values = new ContentValues();

		// data
		values.put(CalendarContract.Events.TITLE, title);
		values.put(CalendarContract.Events.DESCRIPTION, description);
		values.put(CalendarContract.Events.CALENDAR_ID, calendar_id);
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		long start = mCalendar.getTime().getTime();
		// The end is one hour after the start: a time of 0 gives a start of 0 and an end of
		// 3,600,000 ms.
		mCalendar.setTimeInMillis(start + 1000 * 60 * 60 * 1);
		long end = mCalendar.getTime().getTime();
		values.put(CalendarContract.Events.DTSTART, start);
		values.put(CalendarContract.Events.DTEND, end);
		values.put(CalendarContract.Events.HAS_ALARM, 1);// 设置有闹钟提醒
		values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); // 时区

		// insert
		Uri uri = context.getContentResolver().insert(Uri.parse(eventsUri), values);
		if (uri == null) {
			return null;
		}

		// 事件提醒的设定
		long eventID = ContentUris.parseId(uri);
		// The event id parsed from the URI returned by the first insert links this reminder row to
		// the new event; the reminder fires one minute before the start as an alert.
		ContentValues values2 = new ContentValues();
		values2.put(CalendarContract.Reminders.EVENT_ID, eventID);
		values2.put(CalendarContract.Reminders.MINUTES, 1); // 设置提前时间  
		values2.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT); // 设置事件提醒方式为通知警报
		Uri uri2 = context.getContentResolver().insert(Uri.parse(remindersUri), values2);
		if (null == uri2) { // 添加闹钟提醒失败
			return null;
		}

		return uri;

	}
	
}
