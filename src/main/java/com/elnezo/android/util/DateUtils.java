package com.elnezo.android.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * The timestamp is in seconds; the zone offset is added on top of a zone-aware calendar,
	 * shifting the instant, which is then formatted in UTC so the local date is shown.
	 */
	public static String getDateCurrentTimeZone(long timestamp) {
		try {
			Calendar calendar = Calendar.getInstance();
			TimeZone tz = TimeZone.getDefault();
			calendar.setTimeInMillis(timestamp * 1000);
			calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
			java.text.DateFormat sdf = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date currentTimeZone = calendar.getTime();
			return sdf.format(currentTimeZone);
		} catch (Exception e) {
		}
		return "";
	}
}
