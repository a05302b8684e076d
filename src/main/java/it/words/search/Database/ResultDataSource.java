/*
 * Stores and reads game results in the SQLite table RISULTATI, one row per level and category
 * pair. open() must run before any query or write, because the database field is set only there;
 * close() releases it through the helper. Rows are turned into Result objects by column position,
 * inserted with all five fields, or updated in place, matched by level and category.
 */
package it.words.search.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ResultDataSource {

    private SQLiteDatabase database;
    private DataBaseHelper dbHelper;
    private final String tabella = "RISULTATI";
    Context context;

    public ResultDataSource(Context context) {
        dbHelper = new DataBaseHelper(context);
        this.context = context;
    }

    public void open() throws SQLException {
        database = dbHelper.openDataBase();
    }

    public void close() {
        dbHelper.close();
    }

    public ArrayList<Result> getAllResults() {
        ArrayList<Result> rows = new ArrayList<Result>();

        // On an empty table, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        Cursor cursor = database.rawQuery("SELECT * FROM " + tabella, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Result row = cursorToRow(cursor);
            rows.add(row);
            cursor.moveToNext();
        }
        //ha finito, chiudo cursore
        cursor.close();
        return rows;
    }

    public long InserisciResult(Result row) {
        ContentValues values = new ContentValues();
        values.put("star", row.getStar());
        values.put("time", row.getTime());
        values.put("points", row.getPoints());
        values.put("categoria", row.getCategoria());
        values.put("livello", row.getLevel());

        // Returns the new row id, or -1 if the insert fails.
        return database.insert(tabella, null, values);
    }

    /**
     * Returns null when no row matches; if several rows match, only the first is used.
     */
    public Result GetResult(String livello, String categoria) {
        Result result = null;

        Cursor cursor = database.rawQuery("SELECT * FROM RISULTATI where livello=? AND categoria=?",
                new String[]{String.valueOf(livello), String.valueOf(categoria)});
        if (cursor.moveToFirst()) {
            result = cursorToRow(cursor);
        }

        //ha finito, chiudo cursore
        cursor.close();
        return result;
    }

    /**
     * Reads columns by position, so indexes 1 to 5 must follow the table's column order, and
     * column 0 is skipped; reordering the schema silently swaps fields.
     */
    private Result cursorToRow(Cursor cursor) {
        Result row = new Result();
        row.setLevel(cursor.getString(1));
        row.setStar(cursor.getInt(2));
        row.setCategoria(cursor.getString(3));
        row.setTime(cursor.getLong(4));
        row.setPoints(cursor.getInt(5));
        return row;
    }

    /**
     * Level and category act as the key and are not changed. Returns the count of rows changed, so
     * 0 means no row exists yet for that pair.
     */
    public int UpdateResult(Result row) {
        ContentValues values = new ContentValues();
        values.put("star", row.getStar());
        values.put("time", row.getTime());
        values.put("points", row.getPoints());
        return database.update(tabella, values, "livello=? AND categoria=?",
                new String[]{String.valueOf(row.getLevel()), String.valueOf(row.getCategoria())});
    }
}
