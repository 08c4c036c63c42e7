/*
 * Stand-in for the B4A runtime's BA class, which no package registry serves: only the members that
 * the app's modules and the PhotoAnimator library call. Events are the module's "_sub" methods,
 * found by reflection and called by their lower-case names.
 */
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	@Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface ActivityObject { }
	@Retention(RetentionPolicy.RUNTIME) public @interface Hide { }

	public static Context applicationContext;
	public final Context context;
	public Object service;
	public final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	public Exception lastException;
	private volatile boolean paused;
	private final ThreadLocal<Object> sender = new ThreadLocal<Object>();

	public BA(Context context, Object layout, BA processBA, String packageName, String className) {
		this.context = context;
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase());
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub of that event; none while the module is paused, unless allowDuringPause. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		Method m = htSubs.get(event.toLowerCase());
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (paused && !allowDuringPause) {
			LogInfo("ignoring event (paused): " + event);
			return null;
		}
		Object before = this.sender.get();
		this.sender.set(sender);
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			this.sender.set(before);
		}
	}

	/** The object that raised the event now running on this thread. */
	public Object getSender() {
		return sender.get();
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	/** No hooks are registered in this runtime. */
	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static String NumberToString(double value) {
		return value == (long) value ? Long.toString((long) value) : Double.toString(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	/** Index of the first value equal to test, -1 when none is. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}
}
