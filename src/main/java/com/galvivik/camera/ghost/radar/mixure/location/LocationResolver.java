package com.galvivik.camera.ghost.radar.mixure.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Listens to one provider while LocationMgrImpl looks for the best one, and reports each of its
 * fixes to it.
 */
class LocationResolver implements LocationListener {

	private final String provider;
	private final LocationMgrImpl parent;

	public LocationResolver(LocationManager lm, String provider, LocationMgrImpl parent) {
		this.provider = provider;
		this.parent = parent;
	}

	@Override
	public void onLocationChanged(Location location) {
		parent.locationCallback(provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
