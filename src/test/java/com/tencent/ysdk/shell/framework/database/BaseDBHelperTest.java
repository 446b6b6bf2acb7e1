/*
 * Runs insert, update, query and delete through a BaseDBHelper subclass on a real SQLite file.
 * DBQueryParams carries the table, columns, selection, arguments and order into queryInfo. On a
 * missing table, insert gives -1 and queryInfo gives null instead of throwing.
 */
package com.tencent.ysdk.shell.framework.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDBHelperTest {

    /**
     * A module's table, as a caller of BaseDBHelper writes it.
     */
    static class ScoreDB extends BaseDBHelper {
        ScoreDB(Context context) {
            super(context, "scores.db", 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE score (open_id TEXT, points INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Builds one row for the score table from an open id and its points.
     */
    private static ContentValues score(String openId, int points) {
        ContentValues values = new ContentValues();
        values.put("open_id", openId);
        values.put("points", points);
        return values;
    }

    @Test
    public void rowsAreInsertedQueriedUpdatedAndDeleted() {
        ScoreDB db = new ScoreDB(RuntimeEnvironment.getApplication());
        // insert returns the new row id, which is positive on success.
        assertTrue(db.insert("score", null, score("openA", 10)) > 0);
        assertTrue(db.insert("score", null, score("openB", 20)) > 0);
        assertEquals(-1, db.insert("missing", null, score("openA", 1)));
        // update returns the number of rows changed: only openA's, now 15 points.
        assertEquals(1, db.update("score", score("openA", 15), "open_id = ?", new String[]{"openA"}));

        DBQueryParams params = new DBQueryParams();
        params.setTable("score");
        params.setColumns(new String[]{"open_id", "points"});
        params.setSelection("points > ?");
        // The bound "12" is compared as a number because points has INTEGER affinity, so both rows
        // match: openB at 20 and openA at 15.
        params.setSelectionArgs(new String[]{"12"});
        // Descending order puts openB (20) first and openA (15) second, as the cursor reads show.
        params.setOrderBy("points DESC");
        try (Cursor cursor = db.queryInfo(params)) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("openB", cursor.getString(0));
            cursor.moveToNext();
            assertEquals(15, cursor.getInt(1));
        }

        assertEquals(1, db.delete("score", "open_id = ?", new String[]{"openB"}));
        // With openB deleted and the threshold at 0, only openA is left, so the count is 1.
        params.setSelectionArgs(new String[]{"0"});
        try (Cursor cursor = db.queryInfo(params)) {
            assertEquals(1, cursor.getCount());
        }
        params.setTable("missing");
        assertNull(db.queryInfo(params));
    }
}
