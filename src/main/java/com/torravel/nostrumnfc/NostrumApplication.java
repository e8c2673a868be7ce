/*
 * Application class that installs MultiDex as soon as the base context is attached, so classes in
 * secondary dex files can load before other app code runs.
 */
package com.torravel.nostrumnfc;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class NostrumApplication extends MultiDexApplication {

	@Override protected void attachBaseContext(final Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
}
