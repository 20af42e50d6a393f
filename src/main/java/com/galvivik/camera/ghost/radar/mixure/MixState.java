package com.galvivik.camera.ghost.radar.mixure;

import org.mixare.lib.render.Matrix;

/**
 * State of the scanner's drawing: whether the markers are to be built, and the heading.
 */
public class MixState {

	public static final int NOT_STARTED = 0;
	public static final int PROCESSING = 1;
	public static final int DONE = 2;

	public int nextLStatus = NOT_STARTED;

	private float curBearing;
	private boolean detailsView;

	/**
	 * Takes the camera's viewing direction from the rotation matrix (its third row is the camera's
	 * z axis in east, up, south) and keeps its bearing in degrees from north, 0 to 360.
	 */
	public void calcPitchBearing(Matrix rotationM) {
		float east = -rotationM.c1;
		float north = rotationM.c3;
		curBearing = (float) ((Math.toDegrees(Math.atan2(east, north)) + 360) % 360);
	}

	public float getCurBearing() {
		return curBearing;
	}

	public boolean isDetailsView() {
		return detailsView;
	}

	public void setDetailsView(boolean detailsView) {
		this.detailsView = detailsView;
	}
}
