package com.galvivik.camera.ghost.radar.mixure;

import android.content.ContextWrapper;

import com.galvivik.camera.ghost.radar.MainActivity;
import com.galvivik.camera.ghost.radar.mixure.location.LocationFinder;
import com.galvivik.camera.ghost.radar.mixure.location.LocationFinderFactory;

import org.mixare.lib.render.Matrix;

/**
 * The scanner's context: its activity, the location finder and the latest rotation matrix.
 */
public class MixContext extends ContextWrapper {

	private final MainActivity mixView;
	private LocationFinder locationFinder;
	private final Matrix rotationM = new Matrix();

	public MixContext(MainActivity mixView) {
		super(mixView);
		this.mixView = mixView;
	}

	public MainActivity getActualMixView() {
		return mixView;
	}

	public LocationFinder getLocationFinder() {
		if (locationFinder == null) {
			locationFinder = LocationFinderFactory.makeLocationFinder(this);
		}
		return locationFinder;
	}

	/**
	 * Stores the rotation matrix that turns world vectors (east, up, south) into camera
	 * coordinates, row by row.
	 */
	public synchronized void setRotation(float[] rotation) {
		rotationM.set(rotation);
	}

	public synchronized void getRM(Matrix dest) {
		dest.set(rotationM);
	}

	/**
	 * The data URI the scanner was started with, "" when none.
	 */
	public String getStartUrl() {
		String url = mixView.getIntent().getDataString();
		return url == null ? "" : url;
	}
}
