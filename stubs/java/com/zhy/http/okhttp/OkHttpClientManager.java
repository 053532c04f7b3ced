/*
 * Stand-in for the okhttp wrapper library of this package, which no registry serves: the members
 * that the app calls, handing on to okhttp 2.7.5.
 */
package com.zhy.http.okhttp;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OkHttpClientManager {
	private static OkHttpClientManager instance;
	private final OkHttpClient client = new OkHttpClient();
	/** The tags of the calls whose answers are not handed on yet; used on the main thread only. */
	private final Map<Call, Object> undelivered = new HashMap<>();

	public static synchronized OkHttpClientManager getInstance() {
		if (instance == null) {
			instance = new OkHttpClientManager();
		}
		return instance;
	}

	public OkHttpClient getOkHttpClient() {
		return client;
	}

	/** Cancels the requests of that tag; their callbacks are not called, even when the answer has come. */
	public void cancelTag(Object tag) {
		client.cancel(tag);
		for (Iterator<Object> tags = undelivered.values().iterator(); tags.hasNext(); ) {
			if (tag.equals(tags.next())) {
				tags.remove();
			}
		}
	}

	public void track(Call call, Object tag) {
		undelivered.put(call, tag);
	}

	/** Whether the call's answer is still to be handed on; it is not afterwards. */
	public boolean untrack(Call call) {
		boolean pending = undelivered.containsKey(call);
		undelivered.remove(call);
		return pending;
	}
}
