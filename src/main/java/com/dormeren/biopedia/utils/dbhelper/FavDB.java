/*
 * Stores favourites in a single SQLite table, one row per id with title, type and category. The
 * constructor opens one writable database that every query and write then uses. Callers check a
 * single id with isFav, add one with addtoFavorite, drop one with removeFav, or read all rows back
 * as BioModel objects with getFavBios.
 */
package com.dormeren.biopedia.utils.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dormeren.biopedia.model.BioModel;

import java.util.ArrayList;

public class FavDB extends SQLiteOpenHelper {

    public static final String TABLE_FAV_BIOS = "FavBios";
    private static String DB_NAME = "biofav.db";

    private static String TAG_ID = "id";
    private static String TAG_Content = "title";
    private static String TAG_type = "type";
    private static String TAG_category = "category";

    /**
     * The id is an INTEGER primary key, but callers pass it as a String. SQLite's integer affinity
     * turns numeric text into an integer when it is stored.
     */
    private static final String CREATE_TABLE_FAV =
            "create table " + TABLE_FAV_BIOS + "(" + TAG_ID + " integer PRIMARY KEY AUTOINCREMENT,"
                    + TAG_Content + " TEXT,"
                    + TAG_type + " TEXT,"
                    + TAG_category + " TEXT"
                    + ");";

    private SQLiteDatabase db;
    private final Context context;
    /**
     * Column order used by every query; values are read by name, not by position.
     */
    private String[] columns = new String[]{TAG_ID, TAG_Content, TAG_type, TAG_category};

    public FavDB(Context context) {
        // The schema version is 5. Raising it calls onUpgrade, which only logs, so the table is
        // left unchanged.
        super(context, DB_NAME, null, 5);
        this.context = context;
        this.db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file is first created. A failure is printed and
        // swallowed, so the table may not exist afterwards.
        try {
            db.execSQL(CREATE_TABLE_FAV);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<BioModel> getFavBios() {

        ArrayList<BioModel> favList = new ArrayList<>();
        // The selection is just the column name, so SQLite keeps only rows whose id is non-zero
        // and non-null. No ORDER BY is given, so rows come back in whatever order SQLite returns
        // them.
        Cursor cursor1 = this.db.query(TABLE_FAV_BIOS, columns, TAG_ID, null,
                null, null, null);
        if (cursor1 != null && cursor1.getCount() > 0) {
            cursor1.moveToFirst();
            // Steps the cursor exactly getCount times from the first row, reading one row per
            // pass.
            for (int i = 0; i < cursor1.getCount(); i++) {

                // The integer id is read back as text, so it matches the String ids that callers
                // pass in.
                String id = cursor1.getString(cursor1.getColumnIndex(TAG_ID));
                String title = cursor1.getString(cursor1.getColumnIndex(TAG_Content));
                String type = cursor1.getString(cursor1.getColumnIndex(TAG_type));
                String category = cursor1.getString(cursor1.getColumnIndex(TAG_category));

                BioModel bioModel = new BioModel(id, title, type, category);
                favList.add(bioModel);
                cursor1.moveToNext();
            }
        }
        if (cursor1 != null) {
            cursor1.close();
        }
        return favList;
    }

    /**
     * Returns true when a row with this id exists. The else branch closes the cursor inside try,
     * so a null cursor is caught rather than thrown.
     */
    public Boolean isFav(String id) {
        String selection = TAG_ID + "=?";
        String[] selectionArgs = {id};
        Cursor cursor = this.db.query(TABLE_FAV_BIOS, columns, selection,
                selectionArgs, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Callers supply the id themselves. Inserting an id already present breaks the primary key, so
     * insert returns -1 and adds no row.
     */
    public void addtoFavorite(String id, String name, String type, String category) {
        ContentValues values = new ContentValues();
        values.put(TAG_ID, id);
        values.put(TAG_Content, name);
        values.put(TAG_type, type);
        values.put(TAG_category, category);
        db.insert(TABLE_FAV_BIOS, null, values);
    }

    public void removeFav(String id) {
        // Deleting an id that is not stored removes nothing and raises no error.
        db.delete(TABLE_FAV_BIOS, TAG_ID + "=?", new String[]{id});
    }

    @Override

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only logs the versions; the schema and data are left as they are.
        Log.e("aaa", "upgrade");
        Log.e("aaa -oldVersion", "" + oldVersion);
        Log.e("aaa -newVersion", "" + newVersion);
    }
}
