/*
 * Watches the WebView's load progress. Once a load reaches 100, it calls the page's showJackpot
 * and push JavaScript functions and hides MainActivity's progress indicator. The push call carries
 * the stored push ID, the client name and coordinates from a fresh LocationHelper. That helper
 * replaces the previous one after unregistering it.
 */
package com.torravel.nostrumnfc.chrome;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torravel.nostrumnfc.Core;
import com.torravel.nostrumnfc.MainActivity;

public class NostrumClient extends WebChromeClient {

	private final MainActivity context;
	private LocationHelper locationHelper;

	public NostrumClient(final MainActivity context) {
		this.context = context;
	}

	@Override public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);

		// At full load the page scripts are called and the progress indicator is hidden.
		if (newProgress >= 100) {
			enableJackpotSectionInMenu(view);
			updatePushNotificationData(view);
			this.context.hideProgressIndicator();
		}
	}

	private void updatePushNotificationData(final WebView view) {
		Core core = Core.getInstance();
		// A missing push ID becomes an empty string, so the script receives '' rather than 'null'.
		String pushId = core.getPushId() == null ? "" : core.getPushId();
		String javaclient = "Android";

		// Each full load replaces the helper, which may register for GPS updates.
		removeLocationUpdates();
		locationHelper = new LocationHelper(this.context);
		double latitude = locationHelper.getLatitude();
		double longitude = locationHelper.getLongitude();

		// For example, this yields javascript:push('abc','Android',41.38,2.17). With no fix, both
		// numbers are 0.0.
		String javaScriptCommand = "javascript:push('" + pushId + "','" +
			javaclient + "'," + latitude + "," + longitude + ")";
		view.loadUrl(javaScriptCommand);
	}

	/**
	 * This does nothing before the first full load, because the helper is still null until then.
	 */
	public void removeLocationUpdates() {
		if (locationHelper != null) {
			locationHelper.removeUpdates();
		}
	}

	private void enableJackpotSectionInMenu(final WebView view) {
		view.loadUrl("javascript:showJackpot()");
	}
}
