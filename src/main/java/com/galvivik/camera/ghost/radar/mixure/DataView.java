/*
 * Draws an augmented-reality frame holding one marker plus a radar overlay. init must run first,
 * because draw uses the camera and radar lines it sets up. The first draw after doStart or refresh
 * loads the data. It builds a single marker at a random offset from the current location, keeps it
 * in the static markerFinal for later loads, and hands it to a new DataHandler. Every draw updates
 * the camera transform and the bearing, projects and paints the active markers within radius
 * kilometres, and paints the radar. Each draw ends by leaving the state PROCESSING, so reloading
 * waits for the next doStart or refresh.
 */
package com.galvivik.camera.ghost.radar.mixure;

import android.graphics.Color;
import android.location.Location;

import com.galvivik.camera.ghost.radar.R;
import com.galvivik.camera.ghost.radar.utils.Constants;
import com.galvivik.camera.ghost.radar.utils.RadarPoints;
import com.galvivik.camera.ghost.radar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.mixare.lib.gui.PaintScreen;
import org.mixare.lib.gui.ScreenLine;
import org.mixare.lib.marker.Marker;
import org.mixare.lib.render.Camera;

/**
 * a data view is the system to show the results
 *
 */
public class DataView {

    private List<Marker> markers;
    private MixContext mixContext;
    private Location curFix;
    private MixState state;
    /**
     * Drawing range in kilometres, compared with the marker distance divided by 1000 in draw.
     */
    private float radius = 2;
    private boolean isInit;
    private boolean isLauncherStarted;
    private ScreenLine leftRadarLine;
    private ScreenLine rightRadarLine;
    /**
     * rx and ry give the screen position where the radar is painted; the radar centre used by both
     * lines is offset from it by the radar size.
     */
    private float rx = 10;
    private float ry = 20;
    private int width;
    private int height;
    /**
     * Offsets passed to calcPaint; nothing in this class changes them from 0.
     */
    private float addX = 0;
    private float addY = 0;
    private Camera cam;
    /**
     * While true, draw neither reloads nor recomputes marker screen positions; it repaints the
     * last computed ones.
     */
    private boolean frozen;
    private DataHandler dataHandler;
    private RadarPoints radarPoints;

    /**
     * Instantiates a new data view.
     *
     * @param ctx
     */
    public DataView(MixContext ctx) {
        this.state = new MixState();
        this.leftRadarLine = new ScreenLine();
        this.rightRadarLine = new ScreenLine();
        this.mixContext = ctx;
        this.radarPoints = new RadarPoints(ctx);

    }

    /**
     * Gets the context.
     *
     * @return the context
     */
    public MixContext getContext() {
        return mixContext;
    }

    /**
     * Checks if is launcher started.
     *
     * @return true, if is launcher started
     */
    public boolean isLauncherStarted() {
        return isLauncherStarted;
    }

    /**
     * Checks if is frozen.
     *
     * @return true, if is frozen
     */
    public boolean isFrozen() {
        return frozen;
    }

    /**
     * Sets the frozen.
     *
     * @param frozen
     *            the new frozen
     */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }



    /**
     * Gets the radius.
     *
     * @return the radius
     */
    public float getRadius() {
        return radius;
    }




    /**
     * Sets the radius.
     *
     * @param radius
     *            the new radius
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Checks if is details view.
     *
     * @return true, if is details view
     */
    public boolean isDetailsView() {
        return state.isDetailsView();
    }

    /**
     * Static, so all instances share it. Once created, later loads reuse the same marker instead
     * of placing a new one.
     */
    public static Marker markerFinal;

    /**
     * Sets the details view.
     *
     * @param detailsView
     *            the new details view
     */
    public void setDetailsView(boolean detailsView) {
        state.setDetailsView(detailsView);
    }

    /**
     * Do start.
     */
    public void doStart() {
        // NOT_STARTED makes the next draw load the marker. curFix is still null if no frame has
        // been drawn yet.
        this.state.nextLStatus = MixState.NOT_STARTED;
        mixContext.getLocationFinder().setLocationAtLastDownload(curFix);
    }

    /**
     * Checks if is inits the.
     *
     * @return true, if is inits the
     */
    public boolean isInited() {
        return isInit;
    }

    /**
     * Inits the.
     *
     * @param widthInit
     *            the width
     * @param heightInit
     *            the height
     */
    public void init(int widthInit, int heightInit) {
        try {
            this.width = widthInit;
            this.height = heightInit;

            this.cam = new Camera(width, height, true);
            cam.setViewAngle(Camera.DEFAULT_VIEW_ANGLE);

            // Each line starts as an upward vector of radar-size length, is rotated by half the
            // camera view angle, and is moved to the radar centre. The two lines therefore mark
            // the left and right edges of the field of view.
            leftRadarLine.set(0, -mixContext.getResources().getDimension(R.dimen.radar_size));
            leftRadarLine.rotate(Camera.DEFAULT_VIEW_ANGLE / 2);
            leftRadarLine.add(rx + mixContext.getResources().getDimension(R.dimen.radar_size), ry + mixContext.getResources().getDimension(R.dimen.radar_size));

            rightRadarLine.set(0, -mixContext.getResources().getDimension(R.dimen.radar_size));
            rightRadarLine.rotate(-Camera.DEFAULT_VIEW_ANGLE / 2);
            rightRadarLine.add(rx + mixContext.getResources().getDimension(R.dimen.radar_size), ry + mixContext.getResources().getDimension(R.dimen.radar_size));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // These run outside the try, so isInited reports true even if setup threw.
        this.frozen = false;
        this.isInit = true;

    }

    /**
     * Draw.
     *
     * @param dw
     *            the dw
     */
    public void draw(PaintScreen dw) {
        // The camera transform is passed to getRM before calcPitchBearing reads it, so these two
        // calls must stay in this order.
        mixContext.getRM(cam.transform);
        curFix = mixContext.getLocationFinder().getCurrentLocation();

        state.calcPitchBearing(cam.transform);

        // Data is loaded only when doStart or refresh has set NOT_STARTED and the view is not
        // frozen.
        if (state.nextLStatus == MixState.NOT_STARTED && !frozen) {
            loadDrawLayer();

            markers = new ArrayList<Marker>();

            if (markerFinal == null) {
                // Each offset is 4 plus a random value in [0, 11), divided by 1000, giving [0.004,
                // 0.015) degrees with a random sign. Example: a random value of 0.5 gives 9.5 /
                // 1000 = 0.0095 degrees, about 1 km of latitude.
                double randomLat = 4 + (Math.random() * 11);
                double randomLon = 4 + (Math.random() * 11);
                randomLat = randomLat / 1000;
                randomLon = randomLon / 1000;
                if (Math.random() > 0.5) {
                    randomLat = -randomLat;
                }
                if (Math.random() > 0.5) {
                    randomLon = -randomLon;
                }
                // curFix must be non-null here, so a location has to exist before the first load.
                double newLat = curFix.getLatitude() + randomLat;
                double newLon = curFix.getLongitude() + randomLon;
                double newAlt = curFix.getAltitude();
                int color;
                if (Utils.evil) {
                    color = Color.parseColor(Constants.COLORS_GHOST_EVIL);
                } else {
                    color = Color.parseColor(Constants.COLORS_GHOST_GOOD);
                }
                markerFinal = new POIMarker("0", "", newLat, newLon, newAlt, null, -1, color);
            }
            markers.add(markerFinal);
            state.nextLStatus = MixState.DONE;
            // A new DataHandler is built on every load. It is created only in this branch, so the
            // first draw has to pass through it before dataHandler is used below.
            dataHandler = new DataHandler();
            dataHandler.addMarkers(markers);
            dataHandler.onLocationChanged(curFix);
        }

        dataHandler.updateActivationStatus(mixContext);

        // The loop runs from the last index to the first. A marker is painted only if it is active
        // and nearer than radius; with the default of 2, that means a distance under 2000.
        for (int i = dataHandler.getMarkerCount() - 1; i >= 0; i--) {
            Marker ma = dataHandler.getMarker(i);
            if (ma.isActive() && (ma.getDistance() / 1000.0 < radius)) {
                if (!frozen) {
                    ma.calcPaint(cam, addX, addY);
                }
                ma.draw(dw);
            }
        }

        drawRadar(dw);
        // Set after every draw, so the load branch above runs again only after doStart or refresh.
        state.nextLStatus = MixState.PROCESSING;

    }

    /**
     * Look for data to show.
     *
     */
    private void loadDrawLayer() {

        // A non-empty start URL sets isLauncherStarted and leaves NOT_STARTED, which becomes DONE
        // below; an empty one sets PROCESSING. Either way, draw then sets DONE after building the
        // marker.
        if (mixContext.getStartUrl().length() > 0) {
            isLauncherStarted = true;
        } else {
            state.nextLStatus = MixState.PROCESSING;
        }

        if (state.nextLStatus == MixState.NOT_STARTED) {
            state.nextLStatus = MixState.DONE;
        }
    }

    /**
     * Paints the radar on the canvas.
     *
     * @param dw
     *            the paintScreen (canvas)
     */
    private void drawRadar(PaintScreen dw) {

        // The radar drawing gets this view for reading, and it is rotated by the negative bearing
        // so the radar turns against the heading.
        radarPoints.view = this;
        dw.paintObj(radarPoints, rx, ry, -state.getCurBearing(), 1);

        dw.setFill(false);
        dw.setColor(Color.parseColor(Constants.COLORS_LINES_RADAR));

        dw.paintLine(leftRadarLine.x, leftRadarLine.y, rx + mixContext.getResources().getDimension(R.dimen.radar_size), ry + mixContext.getResources().getDimension(R.dimen.radar_size));
        dw.paintLine(rightRadarLine.x, rightRadarLine.y, rx + mixContext.getResources().getDimension(R.dimen.radar_size), ry + mixContext.getResources().getDimension(R.dimen.radar_size));

        dw.setColor(Color.parseColor(Constants.COLORS_LINES_RADAR));
    }

    /**
     * Refreshes the drawing.
     *
     */

    public void refresh() {
        this.state.nextLStatus = MixState.NOT_STARTED;
    }


}
