/* Stand-in for the B4A runtime's Timer, which no package registry serves: while enabled it raises
 * <name>_tick on the main thread every interval. */
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;
	private Handler handler;
	private final Runnable tick = new Runnable() {
		public void run() {
			if (!enabled)
				return;
			handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, event);
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase() + "_tick";
		this.interval = interval;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public void setEnabled(boolean value) {
		enabled = value;
		handler.removeCallbacks(tick);
		if (value)
			handler.postDelayed(tick, interval);
	}
}
