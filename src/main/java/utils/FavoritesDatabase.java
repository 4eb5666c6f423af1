/*
 * SQLite store of favourite stations in a single table at version 1, with five text columns that
 * mirror Radio's fields. Rows are inserted, deleted and queried by radio_id. The table has no key
 * or unique constraint, so adding the same station twice stores two rows; removeFavorite deletes
 * both, and getFavoritesById returns both.
 */
package utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalretor.de.honduras.gratis.en.vivo.models.Radio;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite stations, one row a station.
 */
public class FavoritesDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "favorites.db";
    public static final String TABLE_FAVORITES = "favorites";

    public FavoritesDatabase(Context context) {
        // The null argument means the default cursor factory. Version 1 is the number
        // SQLiteOpenHelper compares against the stored database to decide whether onCreate or
        // onUpgrade runs.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (radio_id TEXT, radio_name TEXT, "
                + "category_name TEXT, radio_image TEXT, radio_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavorite(Radio radio) {
        ContentValues values = new ContentValues();
        values.put("radio_id", radio.radio_id);
        values.put("radio_name", radio.radio_name);
        values.put("category_name", radio.category_name);
        values.put("radio_image", radio.radio_image);
        values.put("radio_url", radio.radio_url);
        getWritableDatabase().insert(TABLE_FAVORITES, null, values);
    }

    public void removeFavorite(Radio radio) {
        getWritableDatabase().delete(TABLE_FAVORITES, "radio_id = ?", new String[]{radio.radio_id});
    }

    public List<Radio> getFavoritesById(String radioId) {
        List<Radio> radios = new ArrayList<>();
        // A null column list returns every column in creation order, and the index-based reads
        // below rely on that order: 0 is radio_id through 4 is radio_url.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, null, "radio_id = ?",
                new String[]{radioId}, null, null, null);
        while (cursor.moveToNext()) {
            radios.add(new Radio(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return radios;
    }
}
