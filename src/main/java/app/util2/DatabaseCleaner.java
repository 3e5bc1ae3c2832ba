/*
 * Static helpers for database housekeeping; deleteLegacyDatabases removes a fixed list of older
 * database files by name through the context.
 */
package app.util2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCleaner {

	public static void onUpgrade(final Context context, final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}

	public static void deleteLegacyDatabases(final Context context, final SQLiteDatabase db) {
		// Context.deleteDatabase returns false for a name that does not exist, so running this
		// after the files are gone changes nothing.
		context.deleteDatabase("zdatabase");
		context.deleteDatabase("zdatabase2");
		context.deleteDatabase("zdatabase3");
		context.deleteDatabase("zdatabase4");
		context.deleteDatabase("zdatabase5");
		context.deleteDatabase("zdatabase6");
		context.deleteDatabase("channel.db");
		context.deleteDatabase("epg7");
		context.deleteDatabase("recordings5");
		context.deleteDatabase("zdatabase7");
		context.deleteDatabase("zdatabase8");
		context.deleteDatabase("zdatabase9");
		context.deleteDatabase("zdatabase10");
	}
}
