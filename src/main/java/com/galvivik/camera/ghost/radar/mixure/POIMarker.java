/*
 * Places a ghost at a fixed latitude, longitude and altitude and works out where it appears on
 * screen. update turns each fix into a distance and a local offset vector (east, up, south) from
 * the user to the ghost. calcPaint projects that vector through the view camera and records
 * whether the ghost is in front of the camera and within the screen. draw then paints the good or
 * evil bitmap, centred on the projected point, only while it is in sight.
 */
package com.galvivik.camera.ghost.radar.mixure;

import android.graphics.Bitmap;
import android.location.Location;

import com.galvivik.camera.ghost.radar.utils.Utils;

import org.mixare.lib.gui.PaintScreen;
import org.mixare.lib.marker.Marker;
import org.mixare.lib.render.Camera;
import org.mixare.lib.render.MixVector;

/**
 * The ghost: a fixed position around the user, drawn with the good or the evil ghost's bitmap
 * when the camera faces it.
 */
public class POIMarker implements Marker {

	private final Location location = new Location("ghost");
	private final int colour;
	private double distance;
	private boolean active;
	private boolean inSight;
	private final MixVector locationVector = new MixVector();
	private final MixVector screenPos = new MixVector();

	public POIMarker(String id, String title, double latitude, double longitude, double altitude,
			String url, int type, int colour) {
		this.colour = colour;
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
	}

	@Override
	public void update(Location curGPSFix) {
		// A single-element array is reused as the output of the three distanceBetween calls.
		float[] result = new float[1];
		Location.distanceBetween(curGPSFix.getLatitude(), curGPSFix.getLongitude(),
				location.getLatitude(), location.getLongitude(), result);
		distance = result[0];
		// Keeping the latitude fixed measures only the east-west distance, which is negative when
		// the ghost lies west of the user.
		Location.distanceBetween(curGPSFix.getLatitude(), curGPSFix.getLongitude(),
				curGPSFix.getLatitude(), location.getLongitude(), result);
		float east = location.getLongitude() < curGPSFix.getLongitude() ? -result[0] : result[0];
		// Keeping the longitude fixed measures only the north-south distance, which is negative
		// when the ghost lies north. For example, a ghost 100 m north and 50 m east gives (50,
		// altitude difference, -100).
		Location.distanceBetween(curGPSFix.getLatitude(), curGPSFix.getLongitude(),
				location.getLatitude(), curGPSFix.getLongitude(), result);
		float south = location.getLatitude() > curGPSFix.getLatitude() ? -result[0] : result[0];
		locationVector.set(east, (float) (location.getAltitude() - curGPSFix.getAltitude()), south);
	}

	@Override
	public double getDistance() {
		return distance;
	}

	@Override
	public MixVector getLocationVector() {
		return locationVector;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public int getColour() {
		return colour;
	}

	/**
	 * True while the last projection put the ghost in front of the camera and on the screen.
	 */
	public boolean isInSight() {
		return inSight;
	}

	@Override
	public void calcPaint(Camera viewCam, float addX, float addY) {
		viewCam.projectPoint(locationVector, screenPos, addX, addY);
		// Both screen bounds are inclusive, and a negative z is taken to mean the point lies in
		// front of the camera.
		inSight = screenPos.z < 0 && screenPos.x >= 0 && screenPos.x <= viewCam.getWidth()
				&& screenPos.y >= 0 && screenPos.y <= viewCam.getHeight();
	}

	@Override
	public void draw(PaintScreen dw) {
		Bitmap bitmap = Utils.evil ? Utils.btmEvilGhost : Utils.btmGoodGhost;
		if (inSight && bitmap != null) {
			// Subtracting half the bitmap size centres the image on the projected point, and the
			// 2f divisor keeps fractional offsets.
			dw.paintBitmap(bitmap, screenPos.x - bitmap.getWidth() / 2f, screenPos.y - bitmap.getHeight() / 2f);
		}
	}
}
