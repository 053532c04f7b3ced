/*
 * Keeps favourite channels and movies in two SQLite tables of one database, opened through a
 * single SQLiteOpenHelper per application context. addFavorite puts channels in, delFavorite takes
 * them out, isFavorite tests for one and queryStreams lists them. Both tables are keyed by id, so
 * a channel or movie appears at most once. Each call opens the database through
 * getReadableDatabase or getWritableDatabase.
 */
package cn.com.gartarex.RoyalTv.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.gartarex.RoyalTv.entity.StreamItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite channels and movies, kept in SQLite.
 */
public class DBManager extends SQLiteOpenHelper {
	private static final String DB_NAME = "royaltv.db";
	private static final String FAVORITE = "favorite";
	private static final String FAVORITE_MOVIE = "favorite_movie";
	private static DBManager instance;
	private final Context context;

	private DBManager(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/** One instance for the application it was first asked with. */
	public static synchronized DBManager getInstance(Context context) {
		// Holding the application context instead of an Activity keeps the singleton from holding
		// on to a screen. Being asked with a different application context replaces the instance.
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new DBManager(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + FAVORITE + " (id TEXT PRIMARY KEY, number TEXT, caption TEXT, icon_url TEXT,"
				+ " streaming_url TEXT, tv_category_id TEXT, category_caption TEXT)");
		db.execSQL("CREATE TABLE " + FAVORITE_MOVIE + " (id TEXT PRIMARY KEY, caption TEXT, poster_url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Stores the channel with the caption of the category it was added from. */
	public void addFavorite(StreamItem item, String categoryCaption) {
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("number", item.getNumber());
		values.put("caption", item.getCaption());
		values.put("icon_url", item.getIcon_url());
		values.put("streaming_url", item.getStreaming_url());
		values.put("tv_category_id", item.getTv_categories());
		values.put("category_caption", categoryCaption);
		// REPLACE deletes the old row with the same id and inserts a new one. Re-adding a channel
		// therefore updates its fields and gives it a new rowid, which moves it to the end of
		// queryStreams.
		getWritableDatabase().insertWithOnConflict(FAVORITE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void delFavorite(String id) {
		getWritableDatabase().delete(FAVORITE, "id = ?", new String[] {id});
	}

	public boolean isFavorite(String id) {
		return exists(FAVORITE, id);
	}

	public boolean isFavoriteMoive(String id) {
		return exists(FAVORITE_MOVIE, id);
	}

	private boolean exists(String table, String id) {
		Cursor cursor = getReadableDatabase().query(table, new String[] {"id"}, "id = ?", new String[] {id}, null, null, null);
		try {
			// True when at least one row has the id. The finally block closes the cursor even if
			// moveToFirst throws.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/** The favourite channels, in the order they were added. */
	public List<StreamItem> queryStreams() {
		List<StreamItem> items = new ArrayList<>();
		// Ordering by rowid gives the order of insertion. category_caption is stored but not read
		// back into the items.
		Cursor cursor = getReadableDatabase().query(FAVORITE, null, null, null, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				StreamItem item = new StreamItem();
				item.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
				item.setNumber(cursor.getString(cursor.getColumnIndexOrThrow("number")));
				item.setCaption(cursor.getString(cursor.getColumnIndexOrThrow("caption")));
				item.setIcon_url(cursor.getString(cursor.getColumnIndexOrThrow("icon_url")));
				item.setStreaming_url(cursor.getString(cursor.getColumnIndexOrThrow("streaming_url")));
				item.setTv_categories(cursor.getString(cursor.getColumnIndexOrThrow("tv_category_id")));
				items.add(item);
			}
		} finally {
			cursor.close();
		}
		return items;
	}
}
