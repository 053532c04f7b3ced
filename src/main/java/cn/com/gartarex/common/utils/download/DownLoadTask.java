/*
 * Runs on its own thread. It asks for the size with HEAD, makes the target file that long, and
 * starts threadNum Part threads that each fetch and write their own byte range. The parts share
 * the url, path, handler and the atomic byte counter. run joins them all and reports success only
 * when every part wrote its whole range.
 */
package cn.com.gartarex.common.utils.download;

import android.os.Handler;

import com.socks.library.KLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads url into path in threadNum parts, each asked for by an HTTP Range. The handler gets
 * 1 when the size is known, 2 as bytes arrive, then 3 when the whole file is saved or 4 when it
 * failed.
 */
public class DownLoadTask extends Thread {
	private final String url;
	private final Handler handler;
	private final int threadNum;
	private final String path;
	private int fileSize;
	private final AtomicInteger downFileSize = new AtomicInteger();

	public DownLoadTask(String url, Handler handler, int threadNum, String path) {
		this.url = url;
		this.handler = handler;
		this.threadNum = threadNum;
		this.path = path;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getDownFileSize() {
		return downFileSize.get();
	}

	@Override
	public void run() {
		try {
			HttpURLConnection head = (HttpURLConnection) new URL(url).openConnection();
			head.setRequestMethod("HEAD");
			// A missing length reads as -1. Both a non-200 answer and an unknown size therefore
			// end in message 4 before the file is touched.
			if (head.getResponseCode() != HttpURLConnection.HTTP_OK || head.getContentLength() <= 0) {
				throw new IOException("HTTP " + head.getResponseCode() + " for " + url);
			}
			fileSize = head.getContentLength();
			head.disconnect();
			try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
				// Setting the full length first lets each part seek to its own offset and write in
				// any order.
				file.setLength(fileSize);
			}
			handler.sendEmptyMessage(1);
			// Division rounded up. For example, 10 bytes over 3 threads gives blocks of 4, so the
			// ranges are 0-3, 4-7 and 8-9, the last one cut short by fileSize.
			int block = (fileSize + threadNum - 1) / threadNum;
			Part[] parts = new Part[threadNum];
			for (int i = 0; i < threadNum; i++) {
				parts[i] = new Part(i * block, Math.min(fileSize, (i + 1) * block) - 1);
				parts[i].start();
			}
			boolean done = true;
			for (Part part : parts) {
				part.join();
				done &= part.done;
			}
			handler.sendEmptyMessage(done ? 3 : 4);
		} catch (IOException | InterruptedException e) {
			KLog.e("download failed: " + e);
			handler.sendEmptyMessage(4);
		}
	}

	private class Part extends Thread {
		private final int start;
		private final int end;
		private volatile boolean done;

		Part(int start, int end) {
			this.start = start;
			this.end = end;
		}

		@Override
		public void run() {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
				// A server that ignores Range answers 200 with the whole file, and this part
				// counts that as a failure.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					throw new IOException("HTTP " + connection.getResponseCode() + " for a range of " + url);
				}
				try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(path, "rw")) {
					out.seek(start);
					byte[] buffer = new byte[8192];
					int remaining = end - start + 1;
					int len;
					// remaining caps each read, so a part never writes past end even if the server
					// sends more.
					while (remaining > 0 && (len = in.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
						out.write(buffer, 0, len);
						remaining -= len;
						downFileSize.addAndGet(len);
						handler.sendEmptyMessage(2);
					}
					done = remaining == 0;
				}
			} catch (IOException e) {
				KLog.e("download of bytes " + start + "-" + end + " failed: " + e);
			}
		}
	}
}
