/*
 * Robolectric tests of the start of the app: the splash, then the update check against a
 * MiddlewareServer, and from there the activation screen, the update download handed to the
 * installer, the offline dialog or closing after an error toast; also the crash handler. serve()
 * starts the server on a free port and aims the app at it, so it must run before splash(). The
 * data folder is either the shared stubs/server/data or a temporary one a test writes itself.
 * Dialogs and toasts are awaited by the text of their string resource.
 */
package cn.com.gartarex.RoyalTv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import cn.com.gartarex.common.utils.exception.CrashHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import middleware.MiddlewareServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	/**
	 * Each test's own data folder is made here and removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final RoyalTvApplication app = (RoyalTvApplication) RuntimeEnvironment.getApplication();
	private MiddlewareServer server;

	@After
	public void stopServer() {
		// Some tests start no server, so there may be nothing to stop.
		if (server != null) {
			server.stop();
		}
	}

	private int serve(Path data) throws Exception {
		server = new MiddlewareServer(0, data);
		int port = server.start();
		AppSupport.aimAt(port);
		return port;
	}

	/** Starts the welcome screen and plays its splash animation to the end. */
	private WelcomeActivity splash() {
		WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
		AppSupport.idleFor(2100);
		return activity;
	}

	private AlertDialog waitForDialog(int message) {
		// The message must match and the dialog must be showing, because the latest dialog may be
		// one from an earlier splash in the same test that has already been answered.
		AppSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& app.getString(message).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void waitForToast(int text) {
		AppSupport.idleUntil(() -> app.getString(text).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void updateCheckWithoutNewerVersionOpensActivation() throws Exception {
		serve(Paths.get("stubs/server/data"));
		WelcomeActivity activity = splash();
		// The shared data offers no newer version, so the server answers status 304; the welcome
		// screen then starts activation and closes.
		assertEquals(ActivateActivity.class.getName(), AppSupport.nextActivity(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());

		server.stop();
		WelcomeActivity unreachable = splash();
		// With the server down the check fails, the badurl toast shows, and the screen closes
		// about a second later.
		waitForToast(R.string.badurl);
		AppSupport.idleFor(1000);
		assertTrue(unreachable.isFinishing());
	}

	@Test
	public void unreadableUpdateAnswers() throws Exception {
		Path data = folder.newFolder().toPath();
		Files.createDirectory(data.resolve("files"));
		// Three bodies that are not a usable update answer: an empty one, JSON without a status,
		// and an HTML page.
		Files.writeString(data.resolve("files/empty.json"), "");
		Files.writeString(data.resolve("files/nostatus.json"), "{}");
		Files.writeString(data.resolve("files/page.html"), "<html>Service unavailable</html>");
		String files = "http://127.0.0.1:" + serve(data) + "/files/";
		for (String answer : new String[] {"empty.json", "nostatus.json"}) {
			// SERVER_URL points straight at a file; the server's file() reads only the path, so
			// the query the app adds is ignored and the file's text is the answer.
			AppSupport.setMetaData("SERVER_URL", files + answer);
			// An empty body and {} are both taken as no update, so activation follows.
			assertEquals(ActivateActivity.class.getName(), AppSupport.nextActivity(splash()).getComponent().getClassName());
		}
		AppSupport.setMetaData("SERVER_URL", files + "page.html");
		WelcomeActivity page = splash();
		// The HTML page is treated like an unreachable server: the badurl toast shows and the
		// screen closes.
		waitForToast(R.string.badurl);
		AppSupport.idleFor(1000);
		assertTrue(page.isFinishing());
	}

	@Test
	public void beartvGoesStraightToActivation() {
		// With this flag no server is needed and one idle pass is enough, so the update check is
		// skipped.
		AppSupport.setMetaData("CUSTOMER_FLAG", "beartv");
		Activity activity = Robolectric.setupActivity(WelcomeActivity.class);
		AppSupport.idleFor(0);
		assertEquals(ActivateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		Path data = folder.newFolder().toPath();
		Files.createDirectory(data.resolve("files"));
		byte[] apk = new byte[100000];
		// The seed makes the bytes the same on every run; they are compared byte for byte with the
		// downloaded file.
		new Random(7).nextBytes(apk);
		Files.write(data.resolve("files/new.apk"), apk);
		Files.writeString(data.resolve("update.properties"), "version=2\nfile=new.apk\n");
		serve(data);
		WelcomeActivity activity = splash();
		waitForDialog(R.string.has_update_app).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast(R.string.down_success);
		// Once the down_success toast shows, the saved file is handed on as an ACTION_VIEW intent
		// with the APK MIME type; its path is read back below.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));

		// The link now names a file the server lacks, so it answers 404 and the down_failed toast
		// follows.
		Files.writeString(data.resolve("update.properties"), "version=2\nfile=gone.apk\n");
		splash();
		waitForDialog(R.string.has_update_app).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast(R.string.down_failed);
	}

	@Test
	public void offlineOffersTheNetworkSettings() throws Exception {
		serve(Paths.get("stubs/server/data"));
		// With no active network the splash raises the not_online dialog; the setting stays for
		// the rest of the test.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		WelcomeActivity activity = splash();
		waitForDialog(R.string.not_online).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppSupport.idleFor(0);
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.settings.Settings", settings.getComponent().getClassName());
		// Returning from the network settings resumes the start, which goes on to activation.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
		assertEquals(ActivateActivity.class.getName(), AppSupport.nextActivity(activity).getComponent().getClassName());

		WelcomeActivity leaving = splash();
		// The negative button closes the welcome screen instead.
		waitForDialog(R.string.not_online).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppSupport.idleFor(0);
		assertTrue(leaving.isFinishing());
		// A long press on Back is consumed and opens the network settings for a result, even on a
		// closing screen.
		assertTrue(leaving.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("com.android.settings.Settings", shadowOf(leaving).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void uncaughtExceptionIsLoggedAndHandedOn() throws Exception {
		List<Throwable> handedOn = new ArrayList<>();
		// The recorder must be the default handler before init, because the test expects
		// CrashHandler to hand each exception on to it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		try {
			CrashHandler.getInstance().init(app);
			Thread thread = new Thread(() -> {
				throw new IllegalStateException("crash for the log");
			});
			thread.start();
			// The uncaught handler runs on the crashing thread before it ends, so after join the
			// log and the list are final.
			thread.join();
		} finally {
			// The default handler is reset so that later tests' threads do not report to this
			// test's list.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		assertEquals("crash for the log", handedOn.get(0).getMessage());
		// Exactly one log file is written under files/crash in the app's files folder.
		File[] logs = new File(app.getFilesDir(), "crash").listFiles();
		assertEquals(1, logs.length);
		assertTrue(Files.readString(logs[0].toPath()).contains("IllegalStateException: crash for the log"));
	}
}
