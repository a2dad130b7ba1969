/*
 * Formats millisecond timestamps as date or date-and-time strings, and parses "yyyy-MM-dd HH:mm"
 * strings into milliseconds, with some results shifted by the device's current UTC offset. Two
 * static formatters are created lazily and shared: sdf serves the date-only methods, and sdfTime
 * serves the time methods. getAppointmentTime replaces sdfTime on every call, so getFormatedTime
 * and getFormattedScheduleTime then print in whichever 12-hour or 24-hour pattern that call last
 * chose. The parsing methods return 0 when a string does not match.
 */
package com.nortevo.cricae.ptvsports.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    private static final String date_formate = "MMM dd, yyyy";
    private static final String time_formate = "MMM dd, yyyy, hh:mm aa";
    /**
     * The 24-hour pattern ends with a space, so every string formatted with it ends with a
     * trailing space.
     */
    private static final String time_formate_24 = "MMM dd, yyyy, HH:mm ";
    private static SimpleDateFormat sdf;
    private static SimpleDateFormat sdfTime;

    public static String getFormatedDate(long milliSecond) {

        if (sdf == null)
            sdf = new SimpleDateFormat(date_formate, Locale.getDefault());

        String date = sdf.format(milliSecond);

        return date;
    }

    public static String getAppointmentTime(long milliSecond, Context context) {
        int timeFormat = 0;
        try {
            // If the TIME_12_24 setting is absent, the exception is caught and timeFormat stays 0,
            // which selects the 24-hour pattern; only the exact value 12 selects the 12-hour
            // pattern.
            timeFormat = Settings.System.getInt(context.getContentResolver(), Settings.System.TIME_12_24);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        Log.i("TIME FORMAT", "Time format: " + timeFormat);
        if (timeFormat == 12) {
            sdfTime = new SimpleDateFormat(time_formate, Locale.getDefault());
        } else {
            sdfTime = new SimpleDateFormat(time_formate_24, Locale.getDefault());
        }
        // The current offset is added before formatting, and formatting applies the default zone
        // as well, so at UTC+5 an instant of 10:00 UTC prints as 20:00.
        milliSecond += getCurrentTimezoneOffset();
        String date = sdfTime.format(milliSecond);

        return date;
    }

    public static String getFormatedTime(long milliSecond) {

        if (sdfTime == null)
            sdfTime = new SimpleDateFormat(time_formate, Locale.getDefault());

        String date = sdfTime.format(milliSecond);

        return date;
    }

    public static String getFormattedScheduleTime(long milliSecond) {

        if (sdfTime == null)
            sdfTime = new SimpleDateFormat(time_formate, Locale.getDefault());

        String date = sdfTime.format(milliSecond);

        return date;
    }


    /**
     * The birth date is a fixed string that parses to 1 January 2000. Since no month comes before
     * January and no day comes before the 1st, neither decrement ever runs, and the result is the
     * current year minus 2000. If the parse failed, birth would remain today and the result would
     * be 0.
     */
    public static int getAge() {

        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("dd/mm/yyyyy").parse("1/1/2000"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar today = Calendar.getInstance();

        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)) {
            age--;
        } else if (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }


    public static String getChatMessageTime(long milliSecond) {

        if (sdf == null)
            sdf = new SimpleDateFormat(date_formate, Locale.getDefault());
        String date = sdf.format(milliSecond);

        return date;
    }


    /**
     * The pattern is parsed in the device's default time zone, and "HH" is the 0–23 hour field.
     * A string that does not parse gives 0.
     */
    public static long getDate(String buildTime) {

        String DATE_FORMAT = "yyyy-MM-dd HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

        Date buildDate;

        try {
            buildDate = sdf.parse(buildTime);
        } catch (ParseException e) {
            e.printStackTrace();
            buildDate = null;

        }

        return buildDate == null ? 0 : buildDate.getTime();
    }

    /**
     * Parses in the default zone like getDate, then adds the offset in effect now, so at UTC+5:30
     * the result is 19,800,000 ms later than getDate's result for the same string. A failed parse
     * gives 0, with no offset added.
     */
    public static long getCompareDate(String buildTime) {

        String DATE_FORMAT = "yyyy-MM-dd HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

        Date buildDate;

        try {
            buildDate = sdf.parse(buildTime);
        } catch (ParseException e) {
            e.printStackTrace();
            buildDate = null;

        }
        long mintime = buildDate == null ? 0 : buildDate.getTime() + getCurrentTimezoneOffset();
        return mintime;
    }

    /**
     * Returns the same value as getCompareDate for the same string: the string parsed in the
     * default zone plus the current offset, or 0 if the parse fails.
     */
    public static long getDateGMT(String buildTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            formatter.parse(buildTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");

        dateFormat.setTimeZone(TimeZone.getDefault());

        Date buildDate;

        try {
            buildDate = dateFormat.parse(buildTime);
        } catch (ParseException e) {
            e.printStackTrace();
            buildDate = null;

        }

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);

        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());
        // shift the parsed local time by the current zone offset
        return buildDate == null ? 0 : buildDate.getTime() + offsetInMillis;


    }

    /**
     * Returns the default zone's total offset from UTC in milliseconds at the current moment,
     * daylight saving included, for example 18,000,000 for UTC+5; it is the offset for now, not
     * for the date being converted.
     */
    public static long getCurrentTimezoneOffset() {

        long offsetFromUTC = 0;

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        offsetFromUTC = tz.getOffset(cal.getTimeInMillis());
        return offsetFromUTC;
    }
}
