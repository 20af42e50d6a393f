package com.galvivik.camera.ghost.radar.mixure.location;

import com.galvivik.camera.ghost.radar.mixure.MixContext;

/**
 * This class is a Factory for getting the location
 */
public class LocationFinderFactory {

	/**
	 * This method creates a LocationFinder backed by the Android
	 * LocationManager.
	 * 
	 * @param mixContext
	 * @return the LocationFinder
	 */
	public static LocationFinder makeLocationFinder(MixContext mixContext) {
		// Every call builds a new finder with its own state and listeners, so callers should keep
		// the returned instance.
		return new LocationMgrImpl(mixContext);
	}
}
