// Stand-in for LitePal's org.litepal.LitePal: the app hands over its Context here and gets the one database file,
// litepal.db, that every model class keeps its table in.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context c) {
        context = c.getApplicationContext();
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
