/*
 * Forwards every location fix from the provider it listens to straight to
 * LocationMgrImpl.setPosition, and ignores status and provider-enabled changes.
 */
package com.galvivik.camera.ghost.radar.mixure.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Listens to the best provider and hands each fix to LocationMgrImpl.
 */
class LocationObserver implements LocationListener {

	/**
	 * The controller that receives every fix, fixed at construction.
	 */
	private final LocationMgrImpl myController;

	public LocationObserver(LocationMgrImpl myController) {
		this.myController = myController;
	}

	@Override
	public void onLocationChanged(Location location) {
		myController.setPosition(location);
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
