/*
 * Checks DateUtil's formatting and parsing with the default zone pinned to Asia/Karachi (UTC+5)
 * and the locale pinned to US. Before each test, the original zone and locale are saved and the
 * cached static formatter is cleared by reflection, so that it is rebuilt under the pinned
 * settings. After each test, the zone and locale are restored.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import com.nortevo.cricae.ptvsports.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    /**
     * The fixed offset of Karachi from UTC, in milliseconds.
     */
    private static final long FIVE_HOURS = 5 * 3600_000L;
    /** 2024-03-05 14:30 in Karachi (UTC+5, no daylight saving). */
    private static final long AFTERNOON = 1709631000_000L;
    private TimeZone zone;
    private Locale locale;

    @Before
    public void karachi() throws Exception {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        Locale.setDefault(Locale.US);
        // DateUtil keeps its date formatter, with the zone and locale it was made in
        Field sdf = DateUtil.class.getDeclaredField("sdf");
        sdf.setAccessible(true);
        // Nulls the static field, so the next DateUtil call creates a formatter for Karachi and
        // Locale.US.
        sdf.set(null, null);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void formatsAndParsesInTheDefaultZone() {
        assertEquals("Mar 05, 2024", DateUtil.getFormatedDate(AFTERNOON));
        // 02:30 is read as 02:30 local time, 12 hours before the 14:30 of AFTERNOON.
        assertEquals(AFTERNOON - 12 * 3600_000L, DateUtil.getDate("2024-03-05 02:30"));
        assertEquals(FIVE_HOURS, DateUtil.getCurrentTimezoneOffset());
        // getCompareDate adds the five-hour offset to the parsed time: 02:30 becomes 07:30 in
        // epoch terms.
        assertEquals(AFTERNOON - 12 * 3600_000L + FIVE_HOURS, DateUtil.getCompareDate("2024-03-05 02:30"));
    }

    @Test
    public void theParsersReadNoonAsNoonAndAnUnreadableDateAsZero() {
        // 12:30 local time is two hours before 14:30, so a "12" hour must be read as noon, not as
        // midnight.
        long noon = AFTERNOON - 2 * 3600_000L;
        assertEquals(noon, DateUtil.getDate("2024-03-05 12:30"));
        assertEquals(noon + FIVE_HOURS, DateUtil.getCompareDate("2024-03-05 12:30"));
        assertEquals(noon + FIVE_HOURS, DateUtil.getDateGMT("2024-03-05 12:30"));
        // A day/month/year string does not match the pattern, and all three parsers return 0 for
        // it.
        assertEquals(0, DateUtil.getDate("05/03/2024"));
        assertEquals(0, DateUtil.getCompareDate("05/03/2024"));
        assertEquals(0, DateUtil.getDateGMT("05/03/2024"));
    }

    @Test
    public void appointmentTimeFollowsThe12Or24HourSettingAndAddsTheOffset() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putInt(context.getContentResolver(), Settings.System.TIME_12_24, 12);
        // 14:30 plus the five-hour offset is 19:30, shown as 07:30 PM under the 12-hour setting.
        assertEquals("Mar 05, 2024, 07:30 PM", DateUtil.getAppointmentTime(AFTERNOON, context));
        Settings.System.putInt(context.getContentResolver(), Settings.System.TIME_12_24, 24);
        // Under the 24-hour setting the hour reads 19, and the string keeps a trailing space where
        // the AM/PM marker would be.
        assertEquals("Mar 05, 2024, 19:30 ", DateUtil.getAppointmentTime(AFTERNOON, context));
    }
}
