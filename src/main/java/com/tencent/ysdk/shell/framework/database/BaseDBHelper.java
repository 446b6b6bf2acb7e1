/*
 * Abstract SQLiteOpenHelper base that subclasses extend with their own schema callbacks. It adds
 * synchronized insert, delete, update and query wrappers, which serialise on the helper instance
 * and open the database on each call. Each wrapper catches any exception, prints it and returns a
 * sentinel value instead of throwing, so callers must check the result.
 */
package com.tencent.ysdk.shell.framework.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDBHelper extends SQLiteOpenHelper {

    public BaseDBHelper(Context context, String name, int version) {
        // Passing null as the CursorFactory makes SQLite use its default cursor class.
        super(context, name, null, version);
    }

    /**
     * @param table       表名
     * @param nullColumn  values为空时需要显式赋空值的column名，此column必须存在
     * @param initValues  要插入的数据
     * @return insert的行号，如果为-1，则插入失败
     */
    public synchronized long insert(String table, String nullColumn, ContentValues initValues) {
        // Stays -1 when an exception is caught, the same value SQLiteDatabase.insert returns on
        // its own failure.
        long count = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            count = db.insert(table, nullColumn, initValues);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return count;

    }

    /**
     * @param table
     * @param whereClause
     * @param whereArgs
     * @return 删除的行数，失败时为0
     */
    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        // A failure also yields 0, which cannot be told apart from a where clause that matched no
        // rows.
        int count = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            count = db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the number of rows changed, or 0 both on failure and when nothing matched.
     */
    public synchronized int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        int count = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            count = db.update(table, contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns null if opening or querying throws, so callers must null-check. The caller owns the
     * returned Cursor and must close it. The lock is released before the cursor is read.
     */
    public synchronized Cursor queryInfo(DBQueryParams params) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.query(params.getTable(),params.getColumns(),params.getSelection(),params.getSelectionArgs(),params.getGroupBy(),params.getHaving(),params.getOrderBy(),params.getLimit());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

}
