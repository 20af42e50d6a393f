package com.galvivik.camera.ghost.radar.mixure.location;

import android.app.DownloadManager;
import android.hardware.GeomagneticField;
import android.location.Location;

/**
 * Source of the user's position. LocationFinderFactory builds the implementation used in this
 * package.
 */
public interface LocationFinder {

	/**
	 * In LocationMgrImpl, Inactive is the state before switchOn and after switchOff. Confused
	 * covers getting the manager and swapping providers. Active is set once updates from the best
	 * provider are posted.
	 */
	public enum LocationFinderState {
		Active, Inactive, Confused,
	}

	/**
	 * Starts listening to all enabled providers and takes the last known
	 * location of the best provider as the current location. A fixed
	 * position is used if that fails.
	 */
	void findLocation();

	/**
	 * This method is called when a provider has found a location. The
	 * location is kept if there is no best provider yet or if it is more
	 * accurate than the one of the best provider.
	 * 
	 * @param provider
	 *            the provider that found the location
	 */
	void locationCallback(String provider);

	/**
	 * This method is called to get the current Location. The synchronized is
	 * used because many access to the position will cause errors otherwise
	 * 
	 * @return the current gps location otherwise (LAT,LON,ALT) throws a
	 *         RuntimeException if no location is known
	 */
	Location getCurrentLocation();

	/**
	 * This methods returns the position at the last data download
	 * 
	 * @return location at last data download
	 */
	Location getLocationAtLastDownload();

	/**
	 * This method sets the last download to the passed location
	 * 
	 * @param locationAtLastDownload
	 *            location to be saved
	 */
	void setLocationAtLastDownload(Location locationAtLastDownload);

	/**
	 * This method returns the geomagnetic field of the current coordinates
	 * 
	 * @return currentCoord currentCoordinates Variable in GeomagneticField
	 */
	GeomagneticField getGeomagneticField();

	/**
	 * This methods enables the LocationManager
	 */
	void switchOn();

	/**
	 * This methods disables the LocationManager
	 */
	void switchOff();

	/**
	 * This methods shows the current state of the LocationManager
	 * 
	 * @return inactive, active or confused
	 */
	LocationFinderState getStatus();

	/**
	 * @param downloadManager
	 *            the downloadManager
	 */
	void setDownloadManager(DownloadManager downloadManager);


}
