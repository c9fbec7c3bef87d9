/*
 * Owns the SQLite file that stores notes as rows of one table, with an autoincrement id, a title
 * and a description. The table is created on the file's first open and rebuilt when the version
 * number changes. deleteWord and updateData each obtain a writable handle per call. getAllData
 * runs on a handle the caller supplies, and the caller must close the cursor it returns.
 */
package com.obneza.EasyNote;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// يستخدم لأنشاء قواعد البيانات
public class MyDatabaseHelper extends SQLiteOpenHelper {

    // الثوابت
    private static final String DATABASE_NAME = "language.db";
    private static final int DATABASE_VERSION = 1;

    // جدول القسم
    public static final String TABLE_NAME = "words";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "title";
    public static final String COLUMN_DEC = "dec";

    // سكريبت انشاء قواعد البيانات
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_NAME + " TEXT," +
                    COLUMN_DEC + " TEXT)";


    // الكونستركتور
    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and recreates it empty, so raising DATABASE_VERSION discards every
        // stored note.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    // جلب جميع البيانات
    public Cursor getAllData(SQLiteDatabase db) {
        String query = "SELECT * FROM " + TABLE_NAME;
        // The query has no ORDER BY, so callers get rows in whatever order SQLite returns them.
        return db.rawQuery(query, null);
    }

    public void deleteWord(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is concatenated into the where clause. An id that matches no row deletes nothing
        // and raises no error.
        db.delete(TABLE_NAME, "_id =" + id, null);
    }

    public void updateData(long nameId, String newName, String newDesc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MyDatabaseHelper.COLUMN_NAME, newName);
        values.put(MyDatabaseHelper.COLUMN_DEC, newDesc);
        // The id is bound as a string argument. When no row matches, SQLite compares it against
        // the integer _id and zero rows change.
        db.update(MyDatabaseHelper.TABLE_NAME, values, COLUMN_ID + " = ?", new String[]{String.valueOf(nameId)});
    }
}
