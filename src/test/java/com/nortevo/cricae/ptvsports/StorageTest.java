/*
 * Covers two storage pieces. One is the facade library's response cache: a second add under the
 * same request replaces the first, and a request never stored gives the placeholder timestamp and
 * an empty byte array. The other is DbHelper's standings table: it must exist once the database is
 * opened, and DbContract's select-all query must order rows by points and then by net run rate,
 * both descending.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.nortevo.cricae.ptvsports.db.DbContract;
import com.nortevo.cricae.ptvsports.db.DbContract.StandingEntry;
import com.nortevo.cricae.ptvsports.db.DbHelper;
import com.nortevo.cricae.ptvsports.facadelibrary.DataBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void responseCacheKeepsTheLastReplyPerRequest() {
        DataBaseHandler cache = new DataBaseHandler(RuntimeEnvironment.getApplication());
        // The same key is added twice on purpose; the second add, with a later timestamp and the
        // bytes {3}, must replace both stored values rather than keep two rows.
        cache.add(200, "videos?appId=1", "2024-03-05 10:00:00", new byte[]{1, 2});
        assertEquals("2024-03-05 10:00:00", cache.getTimeStamp("videos?appId=1"));
        assertArrayEquals(new byte[]{1, 2}, cache.getModel("videos?appId=1"));

        cache.add(200, "videos?appId=1", "2024-03-06 11:00:00", new byte[]{3});
        assertEquals("2024-03-06 11:00:00", cache.getTimeStamp("videos?appId=1"));
        assertArrayEquals(new byte[]{3}, cache.getModel("videos?appId=1"));
    }

    @Test
    public void responseCacheGivesThePlaceholderAndNoModelWhenAbsent() {
        DataBaseHandler cache = new DataBaseHandler(RuntimeEnvironment.getApplication());
        assertEquals("0000-00-00 00:00:00", cache.getTimeStamp("ads?appId=1"));
        // Unlike a null, an absent model here comes back as a zero-length array.
        assertEquals(0, cache.getModel("ads?appId=1").length);
    }

    /**
     * Inserts one standings row with only the team, net run rate and points columns set.
     * insertOrThrow raises an exception on a failed insert instead of returning -1, so a rejected
     * row fails the test.
     */
    private static void standing(SQLiteDatabase db, String team, double nrr, int pts) {
        ContentValues row = new ContentValues();
        row.put(StandingEntry.COLUMN_STANDING_TEAM, team);
        row.put(StandingEntry.COLUMN_STANDING_NRR, nrr);
        row.put(StandingEntry.COLUMN_STANDING_PTS, pts);
        db.insertOrThrow(StandingEntry.TABLE_STANDING, null, row);
    }

    @Test
    public void standingsAreCreatedOnOpenAndReadByPointsThenNetRunRate() {
        // Opening the database writable is what runs the table creation, so the sqlite_master
        // count must be exactly 1 right afterwards.
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(1, DatabaseUtils.longForQuery(db,
                "SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{StandingEntry.TABLE_STANDING}));
        // Points decide first: IND has 6 and comes first, and AFG has 0 and comes last. SL, PAK
        // and BAN tie on 4 and are ordered by net run rate, 0.9, 0.5 and -0.3, giving IND, BAN,
        // PAK, SL, AFG. The rows are inserted in a different order so that insertion order cannot
        // produce this result.
        standing(db, "SL", -0.3, 4);
        standing(db, "PAK", 0.5, 4);
        standing(db, "IND", 1.2, 6);
        standing(db, "AFG", -1.1, 0);
        standing(db, "BAN", 0.9, 4);

        List<String> order = new ArrayList<>();
        // try-with-resources closes the cursor before the database is closed.
        try (Cursor c = db.rawQuery(DbContract.SQL_SELECT_ALL_STANDING, null)) {
            while (c.moveToNext()) {
                order.add(c.getString(c.getColumnIndexOrThrow(StandingEntry.COLUMN_STANDING_TEAM)));
            }
        }
        db.close();
        assertEquals(Arrays.asList("IND", "BAN", "PAK", "SL", "AFG"), order);
    }
}
