/*
 * Builds the app's two confirmation dialogs from resource strings on one shared instance. The
 * instance keeps nothing between calls, so each call shows a fresh AlertDialog on the given
 * context.
 */
package cn.com.gartarex.RoyalTv.unit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.gartarex.RoyalTv.R;

public class DialogTools {
	private static DialogTools singleton;

	public static synchronized DialogTools getSingleton() {
		if (singleton == null) {
			singleton = new DialogTools();
		}
		return singleton;
	}

	/**
	 * A question with OK and Cancel. Cancel, like the back key, cancels the dialog, which calls
	 * cancelListener.
	 */
	public void showMsg(Context context, int messageRes, DialogInterface.OnClickListener okListener,
			DialogInterface.OnCancelListener cancelListener) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.dialog_title)
				.setMessage(messageRes)
				.setPositiveButton(R.string.dialog_btn_sure, okListener)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Calls cancel rather than dismiss, because only cancel fires the
						// OnCancelListener. With a null listener the dialog just closes.
						dialog.cancel();
					}
				})
				.setOnCancelListener(cancelListener)
				.show();
	}

	/**
	 * Offers the network settings; listener gets BUTTON_POSITIVE to open them and BUTTON_NEGATIVE to
	 * leave.
	 */
	public void is2NetSetting(Context context, DialogInterface.OnClickListener listener) {
		// One listener handles both buttons and tells them apart by which. setCancelable(false)
		// keeps the back key and outside touches from closing the dialog, so the user has to pick
		// a button.
		new AlertDialog.Builder(context)
				.setTitle(R.string.network_setting_title)
				.setMessage(R.string.not_online)
				.setPositiveButton(R.string.jump_to_sure, listener)
				.setNegativeButton(R.string.jump_to_no, listener)
				.setCancelable(false)
				.show();
	}
}
