/*
 * Stand-in for the okhttp wrapper library of this package (see OkHttpClientManager): a GET with the
 * params as its query, answered on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpClientManager;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.IOException;
import java.util.Map;

public class OkHttpRequest {

	public static class Builder {
		private String url;
		private Map<String, String> params;
		private Object tag;

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		public Builder params(Map<String, String> params) {
			this.params = params;
			return this;
		}

		public Builder tag(Object tag) {
			this.tag = tag;
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> void get(final ResultCallback<T> callback) {
			final Handler main = new Handler(Looper.getMainLooper());
			HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					query.addQueryParameter(param.getKey(), param.getValue());
				}
			}
			final Request request = new Request.Builder().url(query.build()).tag(tag).get().build();
			final OkHttpClientManager manager = OkHttpClientManager.getInstance();
			final Call call = manager.getOkHttpClient().newCall(request);
			manager.track(call, tag);
			call.enqueue(new Callback() {
				public void onFailure(Request failed, final IOException e) {
					deliver(null, e);
				}

				public void onResponse(Response response) throws IOException {
					String body = response.body().string();
					if (response.isSuccessful()) {
						deliver(body, null);
					} else {
						deliver(null, new IOException("HTTP " + response.code()));
					}
				}

				private void deliver(final String body, final Exception e) {
					main.post(new Runnable() {
						public void run() {
							if (!manager.untrack(call)) {
								return;
							}
							if (e != null) {
								callback.onError(request, e);
							} else {
								// This stub always passes the raw body, cast unchecked to T; the
								// library instead parses it into T with Gson when T is not String.
								callback.onResponse((T) body);
							}
						}
					});
				}
			});
		}
	}
}
