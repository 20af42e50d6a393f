/*
 * Runs the ghost scanner screen by stacking, in one FrameLayout, a camera preview surface, an
 * overlay that redraws the data view every frame, and an inflated layout holding the scan result
 * text. Accelerometer and magnetometer readings are combined into a rotation matrix, remapped to
 * the display's current rotation, and stored in MixContext. After each overlay draw, the activity
 * checks whether the final marker is in sight and updates the text and sound only when that
 * changes. onResume switches location on, starts the data view, registers both sensors and opens
 * the camera; onPause switches location off, unregisters the sensors and releases the camera.
 */
package com.galvivik.camera.ghost.radar;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvivik.camera.ghost.radar.dialogs.DialogSupport;
import com.galvivik.camera.ghost.radar.mixure.DataView;
import com.galvivik.camera.ghost.radar.mixure.MixContext;
import com.galvivik.camera.ghost.radar.mixure.POIMarker;
import com.galvivik.camera.ghost.radar.mixure.location.LocationFinder;
import com.galvivik.camera.ghost.radar.utils.Analytics;
import com.galvivik.camera.ghost.radar.utils.Utils;

import org.mixare.lib.gui.PaintScreen;

/**
 * The ghost scanner: the camera preview, the radar and the ghost drawn over it, and the scan
 * result text on top.
 */
public class MainActivity extends FragmentActivity implements SensorEventListener, SurfaceHolder.Callback {

	private MixContext mixContext;
	private DataView dataView;
	private SensorManager sensorManager;
	private Camera camera;
	private SurfaceView cameraSurface;
	private TextView txtScanResult;
	/**
	 * The in-sight state from the previous frame, so the text and the ghost sound change only on a
	 * transition and not on every frame.
	 */
	private boolean ghostInSight;
	/**
	 * Latest accelerometer and magnetometer readings, each null until the first event of its
	 * sensor arrives.
	 */
	private float[] gravity;
	private float[] geomagnetic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Analytics.trackScreenVisit(this, "MainActivity");
		// The bitmaps go into Utils statics because POIMarker.draw reads them from there.
		Utils.btmGoodGhost = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_good);
		Utils.btmEvilGhost = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_evil);
		mixContext = new MixContext(this);
		dataView = new DataView(mixContext);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		FrameLayout frame = new FrameLayout(this);
		cameraSurface = new SurfaceView(this);
		// Registering the callback lets surfaceCreated start the preview once the surface really
		// exists.
		cameraSurface.getHolder().addCallback(this);
		frame.addView(cameraSurface);
		// Children added later draw on top, so the overlay sits above the preview and the result
		// layout sits above both.
		frame.addView(new AugmentedView(this));
		View mainView = new MainView().inicializar(this);
		txtScanResult = mainView.findViewById(R.id.txtScanResult);
		Utils.setTextApparence(txtScanResult, this, android.R.style.TextAppearance_Large);
		frame.addView(mainView);
		setContentView(frame);

		if (DialogSupport.launchBuyPro(this)) {
			DialogSupport.newInstance(this).show(getSupportFragmentManager(), "dialog_support_fragment");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LocationFinder locationFinder = mixContext.getLocationFinder();
		locationFinder.switchOn();
		locationFinder.findLocation();
		dataView.doStart();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
		// If opening fails, camera stays null and startPreview's catch absorbs the failure that
		// follows.
		try {
			camera = Camera.open();
		} catch (Exception e) {
		}
		// The preview is started both here and in surfaceCreated, because either the camera or the
		// surface may be ready last.
		startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mixContext.getLocationFinder().switchOff();
		sensorManager.unregisterListener(this);
		// Setting camera to null after release makes the next onResume open a fresh instance.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			// The preview needs its display target before startPreview; any failure is swallowed
			// and leaves the screen without a preview.
			camera.setPreviewDisplay(cameraSurface.getHolder());
			camera.startPreview();
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The values are copied so that later events cannot change the stored reading.
			gravity = event.values.clone();
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = event.values.clone();
		}
		float[] r = new float[9];
		// Both readings are needed, and getRotationMatrix returns false when it cannot build a
		// matrix, in which case the previous rotation is kept.
		if (gravity == null || geomagnetic == null || !SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
			return;
		}
		// Axes of the screen in the orientation it is in.
		float[] rr = new float[9];
		// Remapping makes the matrix follow the screen's x and y axes as the user sees them, not
		// the device's fixed axes.
		switch (getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				SensorManager.remapCoordinateSystem(r, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, rr);
				break;
			case Surface.ROTATION_180:
				SensorManager.remapCoordinateSystem(r, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, rr);
				break;
			case Surface.ROTATION_270:
				SensorManager.remapCoordinateSystem(r, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, rr);
				break;
			default:
				// At rotation 0 the screen and device axes coincide; with rr as identity the
				// stored rows become (1,0,0), (0,0,-1), (0,1,0).
				rr = r;
		}
		// rr turns screen axes into east, north, up; each row here is a screen axis in east, up,
		// south.
		mixContext.setRotation(new float[] {rr[0], rr[6], -rr[3], rr[1], rr[7], -rr[4], rr[2], rr[8], -rr[5]});
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Says whether a ghost is in sight, with a ghost sound when it comes into sight.
	 */
	private void updateScanResult() {
		// Only a POIMarker reports line of sight, so any other final marker counts as out of
		// sight.
		boolean inSight = DataView.markerFinal instanceof POIMarker && ((POIMarker) DataView.markerFinal).isInSight();
		if (inSight && !ghostInSight) {
			txtScanResult.setText(Utils.evil ? R.string.ghost_evil : R.string.ghost_good);
			// Math.random is below 1, so the index stays in range; with 3 sounds, 0.99 gives 2.97,
			// which truncates to 2.
			MenuActivity.activateMainSound(Utils.soundGhosts[(int) (Math.random() * Utils.soundGhosts.length)], false, this);
		} else if (!inSight && ghostInSight) {
			txtScanResult.setText(R.string.scanning);
		}
		ghostInSight = inSight;
	}

	/**
	 * Draws the data view over the camera preview, frame after frame.
	 */
	private class AugmentedView extends View {
		private final PaintScreen paintScreen = new PaintScreen();

		AugmentedView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// init needs the view's size, which is only known after layout, so it runs on the
			// first draw.
			if (!dataView.isInited()) {
				dataView.init(getWidth(), getHeight());
			}
			paintScreen.setCanvas(canvas);
			try {
				dataView.draw(paintScreen);
			} catch (RuntimeException e) {
				// "No GPS Found": nothing to draw before the first fix.
			}
			updateScanResult();
			// Invalidating from onDraw schedules the next frame, which keeps the overlay redrawing
			// continuously.
			invalidate();
		}
	}
}
