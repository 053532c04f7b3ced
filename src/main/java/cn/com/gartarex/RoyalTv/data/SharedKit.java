/*
 * Keeps every setting in one private SharedPreferences file, each under its own key. The getters
 * return -1 or "" when nothing was stored yet. The setters write with apply, so a value reads back
 * at once while the disk write finishes in the background.
 */
package cn.com.gartarex.RoyalTv.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: background, language and what the activation gave.
 */
public class SharedKit {
	private static final String NAME = "royaltv";
	private static final String BACKGROUND = "background";
	private static final String LANGUAGE = "language";
	private static final String ACTIVATE_CODE = "activate_code";
	private static final String MSG = "msg";
	private static final String PACKAGE_ID = "package_id";

	/**
	 * Fetched again on each call instead of kept in a field, so any Context of the app works and
	 * no Context is held.
	 */
	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** A drawable id, -1 when unset. */
	public static int getBackground(Context context) {
		return get(context).getInt(BACKGROUND, -1);
	}

	public static void setBackgroud(Context context, int background) {
		get(context).edit().putInt(BACKGROUND, background).apply();
	}

	/** A position in R.array.countrys, -1 when unset. */
	public static int getLanguage(Context context) {
		return get(context).getInt(LANGUAGE, -1);
	}

	public static void setLanguage(Context context, int language) {
		get(context).edit().putInt(LANGUAGE, language).apply();
	}

	/**
	 * Stays "" until ActivateActivity stores an accepted code.
	 */
	public static String getActivateCode(Context context) {
		return get(context).getString(ACTIVATE_CODE, "");
	}

	public static void setActivateCode(Context context, String code) {
		get(context).edit().putString(ACTIVATE_CODE, code).apply();
	}

	/** The expiry message of the activation. */
	public static String getMsg(Context context) {
		return get(context).getString(MSG, "");
	}

	public static void setMsg(Context context, String msg) {
		get(context).edit().putString(MSG, msg).apply();
	}

	/**
	 * Written from the answer's package_id when an activation succeeds.
	 */
	public static String getPackageId(Context context) {
		return get(context).getString(PACKAGE_ID, "");
	}

	public static void setPackageId(Context context, String packageId) {
		get(context).edit().putString(PACKAGE_ID, packageId).apply();
	}
}
