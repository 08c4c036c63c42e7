/* Stand-in for the B4A runtime's Notification object, which no package registry serves. */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification.Builder builder;

	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext, ServiceHelper.CHANNEL);
	}

	public void setIcon(String drawableName) {
		builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(drawableName, "drawable",
				BA.applicationContext.getPackageName()));
	}

	/** Title, text, and the activity that a tap on the notification opens. */
	public void SetInfo(BA ba, String title, String body, Object activity) {
		builder.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(ba.context, 0,
				new Intent(ba.context, (Class<?>) activity), PendingIntent.FLAG_IMMUTABLE));
	}

	public Notification getObject() {
		return builder.build();
	}
}
