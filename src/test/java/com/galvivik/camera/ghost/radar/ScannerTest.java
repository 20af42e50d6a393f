/*
 * Exercises the camera scanner with native graphics. Each test gets a GPS fix at latitude and
 * longitude 0 and fake orientation sensors, and startScanner launches MainActivity until its ghost
 * lies under 1900 m away. face turns the device through sensor events, and draw renders the
 * overlay view, so its pixels, the result text and the playing sound can be checked against the
 * ghost's position.
 */
package com.galvivik.camera.ghost.radar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvivik.camera.ghost.radar.mixure.DataView;
import com.galvivik.camera.ghost.radar.utils.Constants;
import com.galvivik.camera.ghost.radar.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.mixare.lib.render.MixVector;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest extends AppTest {

    private ActivityController<MainActivity> scanner;
    private SensorManager sensors;

    @Before
    public void fixAndSensors() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(0);
        fix.setLongitude(0);
        fix.setAccuracy(5);
        // With the network provider off, the simulated GPS fix at 5 m is the only one.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).simulateLocation(fix);
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // The marker is static, so clearing it keeps a ghost placed in an earlier test from being
        // read.
        DataView.markerFinal = null;
    }

    /** Starts the scanner until its ghost is within the radar's 2 km, and draws a frame. */
    private Bitmap startScanner() {
        scanner = Robolectric.buildActivity(MainActivity.class).setup();
        Bitmap frame = draw();
        // Each pass clears the marker and relies on the pause and resume to place a new ghost, so
        // a ghost 1900 m or more away is replaced; 1900 leaves a margin inside the radar's 2000 m.
        while (DataView.markerFinal.getDistance() >= 1900) {
            DataView.markerFinal = null;
            scanner.pause().resume();
            frame = draw();
        }
        return frame;
    }

    private Bitmap draw() {
        // The root's second child is the view that carries the radar and the ghost; it must
        // already be laid out, as its size sets the bitmap's.
        View view = ((ViewGroup) ((ViewGroup) scanner.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Points the camera, held upright, at the bearing in degrees. */
    private void face(double bearing) {
        double b = Math.toRadians(bearing);
        // Gravity on y alone keeps the camera, which looks along -z, level. The field has a
        // downward -40 on y and a horizontal 30 placed where north lies: at bearing 0 it is all on
        // -z, straight ahead, and at 90 it is all on -x, to the left, as north is when facing
        // east.
        send(Sensor.TYPE_ACCELEROMETER, 0, 9.81f, 0);
        send(Sensor.TYPE_MAGNETIC_FIELD, (float) (-30 * Math.sin(b)), -40, (float) (-30 * Math.cos(b)));
    }

    private void send(int type, float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(type), new float[] {x, y, z}).build());
    }

    private static boolean near(int pixel, int colour) {
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 40 && Math.abs(Color.green(pixel) - Color.green(colour)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
    }

    @Test
    public void placesTheGhostAndDrawsTheRadarWithItsBlipAndTheViewLines() {
        Utils.evil = true;
        Bitmap frame = startScanner();
        MixVector ghost = DataView.markerFinal.getLocationVector();
        assertTrue(ghost.x + "," + ghost.z, Math.abs(ghost.x) > 440 && Math.abs(ghost.x) < 1680 && Math.abs(ghost.z) > 440 && Math.abs(ghost.z) < 1680);
        float size = scanner.get().getResources().getDimension(R.dimen.radar_size);
        // Size is taken as the radar's radius for 2000 m, so scale is metres per pixel. A size of
        // 100 gives 20, and a ghost at x 1000, z -600 centres the 7 by 7 samples on pixel (163,
        // 93); 20 of those 49 pixels must match.
        float scale = 2000 / size;
        // The 9x9 blip, of which the field-of-view lines may cross a part; the ghost is never within
        // 440 m of the centre, where the radar's own colour shows.
        int blipPixels = 0;
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                blipPixels += near(frame.getPixel((int) (10 + size + ghost.x / scale + 3.5) + dx, (int) (20 + size + ghost.z / scale + 3.5) + dy), Color.parseColor(Constants.COLORS_GHOST_EVIL)) ? 1 : 0;
            }
        }
        assertTrue("blip pixels " + blipPixels, blipPixels >= 20);
        int radarColour = Color.parseColor(Constants.COLORS_MAIN_RADAR);
        // Five pixels below the centre, where the upward lines do not reach and the blip never
        // lies, the radar colour must match, alpha included.
        int radar = frame.getPixel((int) (10 + size), (int) (20 + size + 5));
        assertTrue(Integer.toHexString(radar), near(radar, radarColour) && Color.alpha(radar) == Color.alpha(radarColour));
        // Half-way along the field-of-view lines, 22.5 degrees either side of straight up.
        for (int side : new int[] {-1, 1}) {
            // 0.3827 and 0.9239 are the sine and cosine of 22.5 degrees. With size 100 the points
            // are (90, 73) and (129, 73), and each must have the lines' colour exactly.
            int line = frame.getPixel((int) (10 + size + side * size / 2 * 0.3827), (int) (20 + size - size / 2 * 0.9239));
            assertEquals(Integer.toHexString(line), Color.parseColor(Constants.COLORS_LINES_RADAR), line);
        }
    }

    @Test
    public void facingTheGhostDrawsItSaysSoAndPlaysAGhostSound() {
        Utils.evil = false;
        startScanner();
        MixVector ghost = DataView.markerFinal.getLocationVector();
        // Degrees clockwise from north, with x as east and -z as north: x 1000, z -1000 gives 45.
        double bearing = Math.toDegrees(Math.atan2(ghost.x, -ghost.z));
        TextView result = (TextView) scanner.get().findViewById(R.id.txtScanResult);

        face(bearing + 180);
        Bitmap away = draw();
        // Facing away, the centre pixel is fully transparent, the text reads scanning and playing
        // gives 0.
        assertEquals(0, away.getPixel(away.getWidth() / 2, away.getHeight() / 2));
        assertEquals(scanner.get().getString(R.string.scanning), result.getText().toString());
        assertEquals(0, playing());

        face(bearing);
        Bitmap facing = draw();
        // Facing the ghost, the centre is white and, with evil off, the good-ghost text shows and
        // the sound playing is one of the ghost sounds.
        assertEquals(Color.WHITE, facing.getPixel(facing.getWidth() / 2, facing.getHeight() / 2));
        assertEquals(scanner.get().getString(R.string.ghost_good), result.getText().toString());
        assertTrue(java.util.Arrays.toString(Utils.soundGhosts) + " " + playing(), java.util.stream.IntStream.of(Utils.soundGhosts).anyMatch(id -> id == playing()));
    }

    @Test
    public void proPromptShowsADayAfterTheFirstLaunchNotDuringItsSnoozeAndOpensTheProPage() {
        assertNull(supportDialog());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("fecha_primer_lanzamiento", System.currentTimeMillis() - 86400000L - 1000).commit();
        DialogFragment prompt = supportDialog();
        prompt.getView().findViewById(R.id.btnSupportOk).performClick();
        assertEquals(prompt.getString(R.string.market_google_url) + prompt.getString(R.string.package_pro_version),
                shadowOf(prompt.getActivity()).getNextStartedActivity().getDataString());
        // After OK the prompt is snoozed, so the next start shows none.
        assertNull(supportDialog());
    }

    private static DialogFragment supportDialog() {
        // Each call starts a new MainActivity; null means no support dialog was added at that
        // start.
        return (DialogFragment) start(MainActivity.class).getSupportFragmentManager().findFragmentByTag("dialog_support_fragment");
    }
}
