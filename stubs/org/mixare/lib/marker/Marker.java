/*
 * Replacement for the mixare AR library's marker (written for this app, not the published
 * library): a point of interest placed around the user and drawn through the camera.
 */
package org.mixare.lib.marker;

import android.location.Location;

import org.mixare.lib.gui.PaintScreen;
import org.mixare.lib.render.Camera;
import org.mixare.lib.render.MixVector;

public interface Marker {
    /** Recomputes the distance and the location vector from the user's fix. */
    void update(Location curGPSFix);

    /** Distance from the user's fix, in metres. */
    double getDistance();

    /** Position relative to the user, in metres east, up and south. */
    MixVector getLocationVector();

    boolean isActive();

    void setActive(boolean active);

    int getColour();

    void calcPaint(Camera viewCam, float addX, float addY);

    void draw(PaintScreen dw);
}
