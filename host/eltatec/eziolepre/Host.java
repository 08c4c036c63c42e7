package eltatec.eziolepre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part of one device, which Android does and Robolectric only records: it creates each
 * service and activity that the app starts, and lets time pass on the main looper. Used by the start
 * (Device) and by the tests.
 */
public class Host {
	/**
	 * All modules share this one Application, so every started service and activity is read from
	 * its records.
	 */
	public final Application app = RuntimeEnvironment.getApplication();
	private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
	private int startId;

	/** A new process of the app, its external storage in that folder. */
	public Host(File storage) throws Exception {
		storage.mkdirs();
		// The app's external storage paths resolve into the given folder, and the storage reads as
		// mounted.
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// These static fields outlive a Host. Clearing them makes each module build its BA again
		// on its next create, as in a new process.
		main.processBA = serverservice.processBA = startpoweron.processBA = usbserialservice.processBA = null;
		// The flag is private and only ever set to true, so reflection resets it; otherwise
		// initializeProcessGlobals would skip the defaults on the next start.
		Field globals = main.class.getDeclaredField("processGlobalsRun");
		globals.setAccessible(true);
		globals.setBoolean(null, false);
		// The next main create then raises activity_create with true, as the first one in a
		// process.
		main.isFirst = true;
	}

	/** The launcher's tap on the app. */
	public void tap() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, main.class);
		activities.add(Robolectric.buildActivity(main.class, launch).setup());
		run(0);
	}

	public void powerOn() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		run(0);
	}

	/** Lets that much device time pass, creating what the app starts meanwhile. */
	public void run(long millis) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// Starting one component can start more; main's activity_create starts two services.
		// Passes repeat until one finds nothing, and idle() runs what they posted.
		for (boolean started = true; started; shadowOf(Looper.getMainLooper()).idle()) {
			started = false;
			for (Intent in; (in = shadowOf(app).getNextStartedService()) != null; started = true) {
				Class<? extends Service> type = Class.forName(in.getComponent().getClassName()).asSubclass(Service.class);
				// One controller per service class: a second start of a running service gets only
				// startCommand, as on Android.
				ServiceController<? extends Service> service = services.get(type.getName());
				if (service == null)
					services.put(type.getName(), service = Robolectric.buildService(type, in).create());
				// startId counts across all services and increases with every start.
				service.withIntent(in).startCommand(0, ++startId);
			}
			for (Intent in; (in = shadowOf(app).getNextStartedActivity()) != null; started = true) {
				Class<? extends Activity> type = Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class);
				activities.add(Robolectric.buildActivity(type, in).setup());
			}
		}
	}

	public Service service(Class<? extends Service> type) {
		ServiceController<? extends Service> service = services.get(type.getName());
		// Null when that service was never started or the Host was shut down.
		return service == null ? null : service.get();
	}

	public int activitiesOpened() {
		return activities.size();
	}

	/** Stops the services and closes the activities, as at power-off. */
	public void shutdown() {
		// Services are destroyed before the activities are closed.
		for (ServiceController<? extends Service> service : services.values())
			service.destroy();
		for (ActivityController<? extends Activity> activity : activities)
			activity.pause().stop().destroy();
		services.clear();
		activities.clear();
	}
}
