/*
 * Installs itself once as the default uncaught-exception handler and keeps the one it replaced. On
 * a crash it writes the trace to files/crash/crash-<millis>.log, then calls that earlier handler.
 */
package cn.com.gartarex.common.utils.exception;

import android.content.Context;

import com.socks.library.KLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to a file under the app's files/crash, then
 * hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping when already installed keeps a second init from storing this handler as its own
		// successor, which would make a crash loop.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// init has to run before any crash, since context supplies the files directory.
		File dir = new File(context.getFilesDir(), "crash");
		dir.mkdirs();
		try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")))) {
			ex.printStackTrace(writer);
		} catch (IOException e) {
			KLog.e("cannot write the crash log: " + e);
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
