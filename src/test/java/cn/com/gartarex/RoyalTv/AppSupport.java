/*
 * Test helpers around Robolectric's main looper. They change the package's meta-data so
 * HttpURLConstant finds the test server. They also advance the looper clock while real time
 * passes, so answers from network threads get delivered.
 */
package cn.com.gartarex.RoyalTv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Runs the main looper for the tests and the try, and points the app at a server.
 */
public final class AppSupport {
	private AppSupport() {
	}

	/** Sets the manifest's meta-data of that name, as a build for another server or customer would. */
	public static void setMetaData(String key, String value) {
		// Writing into the shadow's package info changes what the next getAppMetaData call reads.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData.putString(key, value);
	}

	public static void aimAt(int port) {
		setMetaData("SERVER_URL", "http://127.0.0.1:" + port + "/api");
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper, its clock going with real time, until done holds, for 10 s at most. */
	public static void idleUntil(BooleanSupplier done) {
		// Each round runs 10 ms on the looper clock and sleeps 10 ms of real time, so the network
		// thread can answer while the looper keeps pace.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			idleFor(10);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Waits for the next activity that activity starts, and takes it. */
	public static Intent nextActivity(Activity activity) {
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent it returns, so a later call waits for the next
		// start.
		return shadowOf(activity).getNextStartedActivity();
	}
}
