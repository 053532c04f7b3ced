/*
 * Names the update file RoyalTv.apk in the app's external files directory; every call gives the
 * same path.
 */
package cn.com.gartarex.common.utils;

import android.content.Context;

import java.io.File;

public class FileTools {
	/** Where the downloaded update is saved. */
	public static String getFilePath(Context context) {
		return new File(context.getExternalFilesDir(null), "RoyalTv.apk").getAbsolutePath();
	}
}
