/*
 * Creates and opens the SQLite file of game results, which holds one table, RISULTATI, whose _id
 * SQLite assigns by itself.
 */
package it.words.search.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "risultati.db";

    public DataBaseHelper(Context context) {
        // Version 1 with no cursor factory; a higher version would call onUpgrade, which leaves
        // the table as it is.
        super(context, DB_NAME, null, 1);
    }

    public SQLiteDatabase openDataBase() {
        // getWritableDatabase creates the file and calls onCreate on its first open.
        return getWritableDatabase();
    }

    /**
     * The column order is the one ResultDataSource.cursorToRow reads.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE RISULTATI (_id INTEGER PRIMARY KEY AUTOINCREMENT, livello TEXT, "
                + "star INTEGER, categoria TEXT, time INTEGER, points INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only version 1.
    }
}
