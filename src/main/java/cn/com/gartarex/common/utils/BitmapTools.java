/*
 * Decodes the resource at full size, then wraps it with res so the drawable scales by that
 * display's density.
 */
package cn.com.gartarex.common.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapTools {
	/** The image resource as a drawable. */
	public static Drawable getBitMap(Resources res, int id) {
		return new BitmapDrawable(res, BitmapFactory.decodeResource(res, id));
	}
}
