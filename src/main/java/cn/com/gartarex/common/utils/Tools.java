/*
 * Stateless helpers for dp-to-pixel conversion, the language of the resources, and icons scaled to
 * a size.
 */
package cn.com.gartarex.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Locale;

public class Tools {
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds instead of truncating. For example, 3 dp at density
		// 1.5 is 4.5, plus 0.5 gives 5 px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Makes locale the language of the app's resources. */
	public static void setLanguage(Context context, Locale locale) {
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		config.locale = locale;
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/** The image resource decoded at no more than it needs, then scaled to width × height. */
	public static Bitmap getIconBitmapR(Resources res, int id, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, id, options);
		// A 400 × 300 image asked for at 100 × 100 gives min(4, 3) = 3, so the image decodes
		// smaller but not below the target. A target larger than the image gives 0, which is
		// raised to 1.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
		options.inJustDecodeBounds = false;
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, id, options), width, height, true);
	}
}
