/*
 * Reads facts about the installed app and the device: manifest meta-data, network state, the app's
 * own version and the screen metrics. Each call asks the system services again and nothing is
 * cached.
 */
package cn.com.gartarex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.socks.library.KLog;

public class PhoneInfoTools {

	/** The manifest's meta-data of that name, "" when absent. */
	public static String getAppMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Both checks matter. metaData is null when the manifest declares none, and toString
			// also turns a number or boolean value into text.
			if (info.metaData != null && info.metaData.get(key) != null) {
				return info.metaData.get(key).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			KLog.e(e.getMessage());
		}
		return "";
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, the same as a network that is
		// still connecting.
		return info != null && info.isConnected();
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is installed while it runs, so the checked exception becomes
			// an unchecked one instead of reaching every caller.
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static void showScreenInfo(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		KLog.i("screen " + metrics.widthPixels + "x" + metrics.heightPixels + ", density " + metrics.density);
	}
}
