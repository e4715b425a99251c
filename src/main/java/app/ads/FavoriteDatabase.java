package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourite wallpapers, one row each in favorite_wallpapers. version is the schema version.
 */
public final class FavoriteDatabase extends SQLiteOpenHelper {
    public FavoriteDatabase(Context context, int version) {
        super(context, "favorites.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite_wallpapers (id INTEGER PRIMARY KEY AUTOINCREMENT, image_id TEXT, file_name TEXT, thumb_url TEXT, image_url TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /** The database is left open: callers go on with getWritableDatabase(), the same instance. */
    public boolean isFavorite(String imageId) {
        Cursor cursor = getReadableDatabase().query("favorite_wallpapers", null, "image_id = ?", new String[]{imageId}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }
}
