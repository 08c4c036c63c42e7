/*
 * Stand-in for the B4A AsyncStreams object, which no package registry serves: reads a stream on its own
 * thread and raises <event>_NewData(bytes) on the main thread with each block, <event>_Terminated at its end.
 */
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class AsyncStreams {
	private InputStream in;

	/**
	 * out is ignored in this stub, unlike B4A's AsyncStreams, which writes to it.
	 */
	public void Initialize(final BA ba, final InputStream in, OutputStream out, String eventName) {
		this.in = in;
		final String event = eventName.toLowerCase();
		final Handler main = new Handler(Looper.getMainLooper());
		Thread reader = new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[1024];
				try {
					for (int n; (n = in.read(buffer)) > 0;) {
						final byte[] data = Arrays.copyOf(buffer, n);
						main.post(new Runnable() {
							public void run() {
								ba.raiseEvent(AsyncStreams.this, event + "_newdata", data);
							}
						});
					}
				} catch (IOException e) {
				}
				main.post(new Runnable() {
					public void run() {
						ba.raiseEvent(AsyncStreams.this, event + "_terminated");
					}
				});
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public void Close() {
		try {
			in.close();
		} catch (IOException e) {
		}
	}
}
