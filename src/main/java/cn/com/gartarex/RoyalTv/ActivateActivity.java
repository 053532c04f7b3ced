/*
 * Activates the app with a typed code. The enter button trims the field's text and sends it as a
 * GET to the SERVER_URL address, and the reset button clears the field. The callback parses the
 * answer. It either shows a refusal in the message line, or stores the results in SharedKit,
 * starts GuideActivity and finishes this screen. The request carries the tag "activate", which
 * onDestroy uses to cancel it.
 */
package cn.com.gartarex.RoyalTv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gartarex.RoyalTv.data.HttpURLConstant;
import cn.com.gartarex.RoyalTv.data.SharedKit;
import cn.com.gartarex.common.utils.ToastTools;

import com.socks.library.KLog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpClientManager;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the activation code to the middleware. Only an answer with status "200" stores the code,
 * the package id and the expiry message, and opens the main screen.
 */
public class ActivateActivity extends Activity {
	private EditText input;
	private TextView msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate);
		RoyalTvApplication.getInstance().addActivity(this);
		input = (EditText) findViewById(R.id.edt_input_code);
		msg = (TextView) findViewById(R.id.tv_activate);
		findViewById(R.id.activate_enter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activate(input.getText().toString().trim());
			}
		});
		findViewById(R.id.activate_reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				input.setText("");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the request that activate started under the same tag, so it does not go on after
		// the screen closes.
		OkHttpClientManager.getInstance().cancelTag("activate");
	}

	private void activate(final String code) {
		// A code of only spaces is empty here too, since the caller trims it. It shows a toast,
		// sends nothing and leaves the message line as it was.
		if (code.isEmpty()) {
			ToastTools.showToast(this, getString(R.string.activate_code_empty));
			return;
		}
		msg.setText(R.string.activating);
		Map<String, String> params = new HashMap<String, String>();
		params.put("a", code);
		params.put("m", code);
		params.put("s", code);
		params.put("k", "YOUR_API_KEY");
		params.put("p", "activate");
		new OkHttpRequest.Builder().url(HttpURLConstant.getActivate()).params(params).tag("activate").get(new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				KLog.e("activate failed == " + e.getMessage());
				msg.setText(R.string.abnormal);
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject object = new JSONObject(response);
					// optString gives "" when status is missing, so such an answer counts as a
					// refusal. The text shown is the answer's msg, or pwd_error when msg is empty
					// or missing.
					if (!"200".equals(object.optString("status"))) {
						String refusal = object.optString("msg");
						msg.setText(refusal.isEmpty() ? getString(R.string.pwd_error) : refusal);
						return;
					}
					SharedKit.setActivateCode(ActivateActivity.this, code);
					SharedKit.setPackageId(ActivateActivity.this, object.getString("package_id"));
					SharedKit.setMsg(ActivateActivity.this, object.optString("msg"));
					startActivity(new Intent(ActivateActivity.this, GuideActivity.class));
					finish();
				} catch (JSONException e) {
					KLog.e(e.getMessage());
					msg.setText(R.string.pwd_error);
				}
			}
		});
	}
}
