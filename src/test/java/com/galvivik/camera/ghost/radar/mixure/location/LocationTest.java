/*
 * Tests the location finder of MixContext against Robolectric's location manager. start enables
 * the chosen providers, switches the finder on and starts a search. fix reports a location whose
 * latitude equals its accuracy, so the finder's current latitude shows which report it kept. The
 * tests cover the fixed position when no provider is on, preferring the more accurate fix, storing
 * a first report, and ending the search on switching off.
 */
package com.galvivik.camera.ghost.radar.mixure.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.galvivik.camera.ghost.radar.AppTest;
import com.galvivik.camera.ghost.radar.MainActivity;
import com.galvivik.camera.ghost.radar.mixure.MixContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

public class LocationTest extends AppTest {

    private LocationFinder finder;
    private ShadowLocationManager locations;

    private void start(boolean gps, boolean network) {
        // MainActivity is only created, not started or resumed.
        MixContext mixContext = new MixContext(Robolectric.buildActivity(MainActivity.class).create().get());
        locations = shadowOf((LocationManager) mixContext.getSystemService(Context.LOCATION_SERVICE));
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            // GPS follows gps, network follows network, and passive is always off.
            locations.setProviderEnabled(provider, provider.equals(LocationManager.GPS_PROVIDER) ? gps : provider.equals(LocationManager.NETWORK_PROVIDER) && network);
        }
        finder = mixContext.getLocationFinder();
        finder.switchOn();
        finder.findLocation();
    }

    private Location fix(String provider, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(accuracy);
        location.setAccuracy(accuracy);
        locations.simulateLocation(location);
        idle();
        return location;
    }

    /** Robolectric's LocationManager answers null where Android throws for a null provider. */
    @Implements(LocationManager.class)
    public static class AndroidLocationManager extends ShadowLocationManager {
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            if (provider == null) {
                throw new IllegalArgumentException("invalid null provider");
            }
            return super.getLastKnownLocation(provider);
        }
    }

    @Test
    @Config(shadows = AndroidLocationManager.class)
    public void withoutProvidersTheFixedPositionIsUsed() {
        // The throwing shadow is installed for this test only, so any lookup with a null provider
        // throws as on a device, and the finder must still end on its fixed position.
        start(false, false);
        Location location = finder.getCurrentLocation();
        assertEquals(46.480302, location.getLatitude(), 1e-9);
        assertEquals(11.296005, location.getLongitude(), 1e-9);
        assertEquals(300, location.getAltitude(), 1e-9);
    }

    @Test
    public void ofTwoProvidersTheMoreAccurateIsKept() {
        start(true, true);
        // Network at 25 m is the first fix and is taken. GPS at 8 m is more accurate and replaces
        // it. Network at 50 m is worse and leaves GPS in place. The latitudes 25, 8 and 8 show
        // each step.
        Location network = fix(LocationManager.NETWORK_PROVIDER, 25);
        assertEquals(network.getLatitude(), finder.getCurrentLocation().getLatitude(), 0);
        Location gps = fix(LocationManager.GPS_PROVIDER, 8);
        assertEquals(gps.getLatitude(), finder.getCurrentLocation().getLatitude(), 0);
        fix(LocationManager.NETWORK_PROVIDER, 50);
        assertEquals(gps.getLatitude(), finder.getCurrentLocation().getLatitude(), 0);
    }

    @Test
    public void aReportBeforeAnyLocationIsKnownIsStored() {
        start(true, false);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        ((LocationMgrImpl) finder).setPosition(location);
        assertSame(location, finder.getCurrentLocation());
    }

    @Test
    public void switchingOffEndsTheDiscovery() throws InterruptedException {
        start(true, true);
        fix(LocationManager.NETWORK_PROVIDER, 25);
        finder.switchOff();
        Thread.sleep(21000); // past the 20 s after which the discovery's timer task runs
        idle();
        assertEquals(LocationFinder.LocationFinderState.Inactive, finder.getStatus());
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }
}
