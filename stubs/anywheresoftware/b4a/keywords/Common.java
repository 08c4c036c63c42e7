/*
 * Stand-in for the B4A runtime's keywords (class Common), which no package registry serves: only the
 * keywords that the app's modules call. CallSub calls a module's static "_sub" method by name.
 */
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final File File = new File();
	public static final Regex Regex = new Regex();

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	public static Object LastException(BA ba) {
		return ba.lastException;
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static void StartActivity(BA ba, Object activity) {
		// This stub accepts only a Class; an activity given by name or as an Intent fails the
		// cast, whereas the B4A keyword also takes those.
		Intent in = new Intent(ba.context, (Class<?>) activity);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(in);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) throws Exception {
		return callSub(component, sub, arg1);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
		return callSub(component, sub, arg1, arg2);
	}

	/** Calls the sub later, on the main thread. */
	public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					callSub(component, sub);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	private static Object callSub(Object component, String sub, Object... args) throws Exception {
		for (Method m : ((Class<?>) component).getDeclaredMethods()) {
			if (m.getName().equals("_" + sub.toLowerCase()) && m.getParameterTypes().length == args.length) {
				try {
					return m.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		return "";
	}
}
