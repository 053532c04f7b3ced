/*
 * Shows the splash screen, decides whether the app may go on to ActivateActivity, and can offer a
 * self-update first. onCreate either posts NEXT_ACTIVITY at once or plays a scale animation. When
 * the animation ends, the code checks the network and then either asks to open the system settings
 * or queries the update service. An offered update is downloaded by a DownLoadTask, which is given
 * this activity's handler. That handler then receives the progress, completion and failure
 * messages, so the progress dialog must already exist before the task starts.
 */
package cn.com.gartarex.RoyalTv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.com.gartarex.RoyalTv.data.HttpURLConstant;
import cn.com.gartarex.RoyalTv.entity.UpgradeInfo;
import cn.com.gartarex.RoyalTv.unit.DialogTools;
import cn.com.gartarex.common.utils.BitmapTools;
import cn.com.gartarex.common.utils.FileTools;
import cn.com.gartarex.common.utils.PhoneInfoTools;
import cn.com.gartarex.common.utils.ToastTools;
import cn.com.gartarex.common.utils.download.DownLoadTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends Activity
{
	private Context context;
	private ImageView imageView;
	/**
	 * These are kept apart from the codes 1–4 that the download path uses, because all of them
	 * share one switch.
	 */
	private final int NEXT_ACTIVITY = 0x10;
	private final int EXIT_ACTIVITY = 0x11;


	private ProgressDialog mypDialog;

	private DownLoadTask task;

	/**
	 * Runs on the main thread and handles download, navigation and exit messages. Case 2 casts to
	 * float before dividing so the ratio is not cut to 0 by integer division. For example,
	 * 2,500,000 of 10,000,000 bytes gives 0.25 and a progress of 25.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 1:
				mypDialog.setMax(100);
				break;
			case 2:
				KLog.i("down size == "+ task.getDownFileSize());
				float temp = (float)task.getDownFileSize()/task.getFileSize();
				int progress = (int) (temp*100);
				mypDialog.setProgress(progress);
				break;
			case 3: // 下载完毕
				mypDialog.dismiss();
				ToastTools.showToast(context, getString(R.string.down_success));
				String fileName = FileTools.getFilePath(context);
				Intent updateIntent = new Intent(Intent.ACTION_VIEW);
				// Opens the downloaded file with the APK MIME type so the system installer handles
				// it. The activity then finishes rather than moving on.
				updateIntent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
				startActivity(updateIntent);
				finish();
				break;
			case 4:
				mypDialog.dismiss();
				ToastTools.showToast(context,getString(R.string.down_failed));
				break;
			case NEXT_ACTIVITY:
				Intent intent = new Intent();
				intent.setClass(WelcomeActivity.this, ActivateActivity.class);
				startActivity(intent);
				finish();
				break;
			case EXIT_ACTIVITY:
				finish();
				break;
				default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		context = this;


		// With this flag value the animation, network check and update query are all skipped. Any
		// other value goes through the animation first.
		if (!PhoneInfoTools.getAppMetaData(context, "CUSTOMER_FLAG").equals("beartv")) {
			startAnim();
		}else {
			handler.sendEmptyMessage(NEXT_ACTIVITY);
		}

		PhoneInfoTools.showScreenInfo(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void startAnim()
	{
		imageView = (ImageView) findViewById(R.id.iv_ads);
		imageView.setBackground(BitmapTools.getBitMap(getResources(),R.drawable.welcome));
		Animation scal = AnimationUtils.loadAnimation(this, R.anim.scale_welcome);
		scal.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The flag is checked again here, so an update is never queried for that customer
				// value.
				if (PhoneInfoTools.isOnline(context))
				{
					if (PhoneInfoTools.getAppMetaData(context, "CUSTOMER_FLAG").equals("beartv")) {
						handler.sendEmptyMessage(NEXT_ACTIVITY);
					}else {
						checkUpdate();
					}
				} else {
					// isShow stops a second network dialog from stacking on one that is still
					// open.
					if (!isShow) {
						showSetDialog();
					}
				}
			}
		});
		imageView.startAnimation(scal);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending delayed exit and navigation messages are dropped, so a destroyed activity cannot
		// still start ActivateActivity or call finish.
		handler.removeMessages(EXIT_ACTIVITY);
		handler.removeMessages(NEXT_ACTIVITY);
	}

	/**
	 * The request sends the customer flag, the device flag and the current version code. The
	 * service decides from these whether an update applies.
	 */
	private void checkUpdate() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("p","autoupdate");
		params.put("cus",PhoneInfoTools.getAppMetaData(context,"CUSTOMER_FLAG"));
		params.put("t",PhoneInfoTools.getAppMetaData(context,"DEVICE_FLAG"));
		params.put("v",String.valueOf(PhoneInfoTools.getVersionCode(context)));
		new OkHttpRequest.Builder().url(HttpURLConstant.getUpdataAppInfo())
				.params(params).get(new ResultCallback<String>() {


			@Override
			public void onError(Request request, Exception e) {
				KLog.e("onError , e = "+e.getMessage());
				ToastTools.showToast(context,getString(R.string.badurl));
				handler.sendEmptyMessageDelayed(EXIT_ACTIVITY,1000);
			}

			@Override
			public void onResponse(String response) {
				KLog.i(response);
				Gson gson = new Gson();
				final UpgradeInfo info;
				try {
					info = gson.fromJson(response,UpgradeInfo.class);
				} catch (JsonSyntaxException e) {
					// A malformed body takes the same path as a network error: a toast, then an
					// exit after one second. That is why the request argument is null here.
					onError(null, e);
					return;
				}
				// Only a parsed status of "200" leads to the update prompt. A null result or any
				// other status goes straight on to the next activity. Cancelling the prompt exits
				// the app instead.
				if (info != null && "200".equals(info.getStatus())) {

					DialogTools.getSingleton().showMsg(context, R.string.has_update_app, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									initDialog();
									// The dialog is built before the download starts, because
									// doDownload shows it and the handler cases touch it.
									doDownload(info.getLink().trim());
									dialogInterface.dismiss();
								}
							},
							new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									handler.sendEmptyMessage(EXIT_ACTIVITY);
								}
							}
					);

				}else {
					handler.sendEmptyMessage(NEXT_ACTIVITY);
				}


			}
		});
	}

	private void initDialog()
	{
		mypDialog = new ProgressDialog(this,R.style.dialogTop);
		mypDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置进度条的形式为水平进度条
		mypDialog.setTitle(getString(R.string.down_apk));
		mypDialog.setIndeterminate(false);// 设置进度条是否为不明确
		// With back-key cancel turned off, the listener below runs only if the dialog is cancelled
		// some other way.
		mypDialog.setCancelable(false);// 设置进度条是否可以按退回按键取消
		mypDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{

			@Override
			public void onCancel(DialogInterface dialog)
			{
				finish();
			}
		});
	}

	private void doDownload(String downloadUrl)
	{
		mypDialog.show();


		int threadNum = 1;
		// The handler's completion case asks for this same path again, so the file that is written
		// is the one handed to the installer.
		String filepath = FileTools.getFilePath(context);

		KLog.i(filepath);
		task = new DownLoadTask(downloadUrl, handler, threadNum, filepath);
		task.start();

	}
	/**
	 * True while the network-settings dialog is showing. It is cleared after either button is
	 * pressed.
	 */
	private boolean isShow = false;
	private void showSetDialog() {
		isShow = true;
		DialogTools.getSingleton().is2NetSetting(context, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					toSystemSet();

				}else if (which == DialogInterface.BUTTON_NEGATIVE) {
					finish();
				}
				isShow = false;
			}
		});
	}

	private final int SET_REQUEST_CODE = 0x12;
	/**
	 * The code tries the settings app's main component directly. If starting it throws, it falls
	 * back to the generic settings action, using the same request code.
	 */
	private void toSystemSet() {

		try {
			Intent intent = new Intent();
			intent.setClassName("com.android.settings" ,
					"com.android.settings.Settings");

			startActivityForResult(intent, SET_REQUEST_CODE);
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivityForResult(intent, SET_REQUEST_CODE);
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// On return from settings the code repeats the post-animation branch but skips the
			// online check, so an offline return shows the error toast and exits.
			case SET_REQUEST_CODE:
				if (!PhoneInfoTools.getAppMetaData(context, "CUSTOMER_FLAG").equals("beartv")) {
					checkUpdate();
				}else {
					handler.sendEmptyMessageDelayed(NEXT_ACTIVITY,500);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long press on Back or Menu is consumed and opens settings from any point on this
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			toSystemSet();
			return true;
		}
		return super.onKeyLongPress(keyCode, event);
	}
}
