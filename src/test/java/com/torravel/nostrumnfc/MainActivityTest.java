/*
 * Runs MainActivity under Robolectric from first launch through destroy and relaunch. It checks
 * the loaded URL and the tour start, waits for the push id, then feeds progress events to the
 * installed chrome client and inspects the page URLs and location listeners. A granted location
 * permission and a fake last GPS fix are set up first, because the push script carries 41.5 and
 * 2.25. Shared preferences survive within the test, so the second launch finds welcome_shown
 * already set and starts nothing.
 */
package com.torravel.nostrumnfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torravel.nostrumnfc.welcome.NostrumWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test public void startLoadsSiteRegistersForPushAndCallsPageScripts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(41.5);
		location.setLongitude(2.25);
		ShadowLocationManager locations =
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

		ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class);
		MainActivity activity = started.setup().get();
		WebView webView = activity.findViewById(R.id.webview);
		assertEquals(Config.URL_PRO, shadowOf(webView).getLastLoadedUrl());
		assertEquals(NostrumWelcomeActivity.class.getName(),
			shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		View progress = activity.findViewById(R.id.progress);

		// Waits up to 500 × 10 ms, about 5 seconds, for the registration thread; if that thread
		// never finishes, pushId stays null.
		for (int i = 0; i < 500 && Core.getInstance().getPushId() == null; i++) {
			Thread.sleep(10);
		}
		String pushId = Core.getInstance().getPushId();
		final List<String> loaded = new ArrayList<>();
		// Records loadUrl calls instead of loading them, so the test sees the script URLs that the
		// client sends to the page.
		WebView page = new WebView(activity) {
			@Override public void loadUrl(String url) {
				loaded.add(url);
			}
		};
		WebChromeClient client = shadowOf(webView).getWebChromeClient();
		client.onProgressChanged(page, 10);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onProgressChanged(page, 100);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(Arrays.asList("javascript:showJackpot()",
			"javascript:push('" + pushId + "','Android',41.5,2.25)"), loaded);
		// A repeated completion must not add a second location listener.
		client.onProgressChanged(page, 100);
		assertEquals(1, locations.getLocationUpdateListeners().size());
		started.destroy();
		assertEquals(0, locations.getLocationUpdateListeners().size());

		MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(second).getNextStartedActivity());
	}
}
