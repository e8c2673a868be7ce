/*
 * Shows the site in a JavaScript-enabled WebView with a NostrumClient as its chrome client, and
 * opens the welcome tour only on first launch. Push registration runs on its own thread and stores
 * the id in Core, so it may finish after the page has loaded. onDestroy drops the client's
 * location updates.
 */
package com.torravel.nostrumnfc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torravel.nostrumnfc.chrome.NostrumClient;
import com.torravel.nostrumnfc.welcome.NostrumWelcomeActivity;

import java.io.IOException;

public class MainActivity extends Activity {

	private View progressIndicator;
	private NostrumClient client;

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		progressIndicator = findViewById(R.id.progress);

		WebView webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		client = new NostrumClient(this);
		webView.setWebChromeClient(client);
		webView.loadUrl(Config.URL_PRO);

		registerForPush();

		SharedPreferences prefs = getSharedPreferences("com.torravel.nostrumnfc", MODE_PRIVATE);
		if (!prefs.getBoolean("welcome_shown", false)) {
			// The flag is set before the tour starts, so the tour shows at most once even if the
			// user leaves it early.
			prefs.edit().putBoolean("welcome_shown", true).apply();
			startActivity(new Intent(this, NostrumWelcomeActivity.class));
		}
	}

	private void registerForPush() {
		final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// register blocks, so it runs off the main thread; on IOException setPushId is skipped and
		// only a debug log remains.
		new Thread(new Runnable() {
			@Override public void run() {
				try {
					Core.getInstance().setPushId(gcm.register(Config.GCM_SENDER_ID));
				} catch (IOException e) {
					Log.d(getClass().getName(), "Push registration failed", e);
				}
			}
		}).start();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		client.removeLocationUpdates();
	}

	public void hideProgressIndicator() {
		progressIndicator.setVisibility(View.GONE);
	}
}
