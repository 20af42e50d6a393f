package com.galvivik.camera.ghost.radar.mixure;

import android.location.Location;

import org.mixare.lib.marker.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the markers the scanner shows.
 */
public class DataHandler {

	private final List<Marker> markerList = new ArrayList<Marker>();

	public void addMarkers(List<Marker> markers) {
		markerList.addAll(markers);
	}

	/**
	 * Updates each marker's distance and location vector from the fix.
	 */
	public void onLocationChanged(Location location) {
		for (Marker ma : markerList) {
			ma.update(location);
		}
	}

	public void updateActivationStatus(MixContext mixContext) {
		for (Marker ma : markerList) {
			ma.setActive(true);
		}
	}

	public int getMarkerCount() {
		return markerList.size();
	}

	public Marker getMarker(int index) {
		return markerList.get(index);
	}
}
