/*
 * Supplies the device position to the web page. On construction it registers for GPS updates, but
 * only when GPS is enabled and fine-location permission is granted. Each coordinate getter scans
 * the last known fixes of the enabled providers and takes the most accurate one. Callers end the
 * GPS registration with removeUpdates. Without permission or any fix, both coordinates come back
 * as 0.0.
 */
package com.torravel.nostrumnfc.chrome;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.List;

final class LocationHelper implements LocationListener {

	private final Context context;
	private final LocationManager locationManager;


	LocationHelper(final Context context) {
		this.context = context;
		this.locationManager = (LocationManager) this.context
			.getSystemService(Context.LOCATION_SERVICE);

		boolean isGPSEnabled = false;
		// A NullPointerException here, for example from a missing location service, is logged and
		// treated as GPS disabled, so construction still succeeds.
		try {
			isGPSEnabled = this.locationManager.isProviderEnabled(
				LocationManager.GPS_PROVIDER);
		} catch (NullPointerException e) {
			Log.d(getClass().getName(), "Provider GPS not found");
		}

		// A minimum time and distance of zero ask for every GPS fix, and this object is the
		// listener, so removeUpdates is what unregisters it.
		if (isGPSEnabled && checkLocationPermission()) {
			this.locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 0, 0, this);
		}
	}

	void removeUpdates() {
		this.locationManager.removeUpdates(this);
	}

	private boolean checkLocationPermission() {
		String permission = "android.permission.ACCESS_FINE_LOCATION";
		int res = this.context.checkCallingOrSelfPermission(permission);
		return (res == PackageManager.PERMISSION_GRANTED);
	}


	@Nullable
	private Location getLastKnownLocation() {
		Location bestLocation = null;

		if (checkLocationPermission()) {
			List<String> providers = this.locationManager
				.getProviders(true);

			for (String provider : providers) {
				Location location = this.locationManager.getLastKnownLocation(provider);
				// Accuracy is a radius in metres, so the smaller value wins. For example, fixes of
				// 30 m and 500 m yield the 30 m one.
				if (location != null && (bestLocation == null || location.getAccuracy() <
					bestLocation.getAccuracy())) {
					bestLocation = location;
				}
			}
		}

		return bestLocation;
	}


	double getLatitude() {
		Location location = getLastKnownLocation();
		// Latitude and longitude each rescan the providers, so the two values may come from
		// different fixes.
		return location != null ? location.getLatitude() : 0.0;
	}

	double getLongitude() {
		Location location = getLastKnownLocation();
		return location != null ? location.getLongitude() : 0.0;
	}

	/**
	 * These callbacks are empty. Positions are read from last known fixes instead.
	 */
	@Override public void onLocationChanged(final Location location) {
	}

	@Override
	public void onStatusChanged(final String s, final int i, final Bundle bundle) {
	}

	@Override public void onProviderEnabled(final String s) {
	}

	@Override public void onProviderDisabled(final String s) {
	}
}
