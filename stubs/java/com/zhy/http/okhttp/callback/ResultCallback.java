/*
 * Stand-in for the okhttp wrapper library of this package (see OkHttpClientManager): the answer's
 * body is handed on as a String, on the main thread.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class ResultCallback<T> {
	public abstract void onError(Request request, Exception e);

	public abstract void onResponse(T response);
}
