/* Stand-in for the B4A runtime's ServiceHelper, which no package registry serves: the foreground notification. */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	static final String CHANNEL = "b4a_service";
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Creates the notification channel of the services' notifications. */
	public static void init() {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Service", NotificationManager.IMPORTANCE_LOW));
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}
}
