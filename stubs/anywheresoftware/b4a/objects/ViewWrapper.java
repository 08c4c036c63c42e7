/* Stand-in for the B4A runtime's View wrapper, base of the views that B4A programs use; no registry serves it. */
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
	private T object;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(), false);
	}

	/** Unless keepOldObject, the wrapper gets a new plain View. */
	@SuppressWarnings("unchecked")
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		// B4A also hooks click events here; this stub does not.
		if (!keepOldObject)
			setObject((T) new View(ba.context));
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
