/*
 * Carries the table, columns, filter, grouping, ordering and limit of a query as plain fields with
 * getters and setters. Nothing is checked or copied, and any field left unset stays null.
 */
package com.tencent.ysdk.shell.framework.database;

/**
 * The arguments of SQLiteDatabase.query, for BaseDBHelper.queryInfo.
 */
public class DBQueryParams {
    private String mTable;
    private String[] mColumns;
    private String mSelection;
    /**
     * Fills the '?' placeholders of mSelection, in order.
     */
    private String[] mSelectionArgs;
    private String mGroupBy;
    private String mHaving;
    private String mOrderBy;
    /**
     * Kept as text because the limit clause is passed as a string, for example "10".
     */
    private String mLimit;

    public String getTable() {
        return mTable;
    }

    public void setTable(String table) {
        mTable = table;
    }

    public String[] getColumns() {
        return mColumns;
    }

    public void setColumns(String[] columns) {
        // The array is stored as given, so a caller that changes it afterwards changes this query.
        mColumns = columns;
    }

    public String getSelection() {
        return mSelection;
    }

    public void setSelection(String selection) {
        mSelection = selection;
    }

    public String[] getSelectionArgs() {
        return mSelectionArgs;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        mSelectionArgs = selectionArgs;
    }

    public String getGroupBy() {
        return mGroupBy;
    }

    public void setGroupBy(String groupBy) {
        mGroupBy = groupBy;
    }

    public String getHaving() {
        return mHaving;
    }

    public void setHaving(String having) {
        mHaving = having;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public void setOrderBy(String orderBy) {
        mOrderBy = orderBy;
    }

    public String getLimit() {
        return mLimit;
    }

    public void setLimit(String limit) {
        mLimit = limit;
    }
}
