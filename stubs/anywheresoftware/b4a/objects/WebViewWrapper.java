/* Stand-in for the B4A runtime's WebView object, which no package registry serves. */
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new WebView(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}
}
