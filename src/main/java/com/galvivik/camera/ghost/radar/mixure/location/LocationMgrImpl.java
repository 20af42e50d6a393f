/*
 * Tracks the device position through the Android LocationManager, which switchOn must fetch before
 * findLocation can use it. findLocation registers a LocationResolver on every enabled provider
 * with no time or distance limit and schedules a task 20 seconds later. The resolvers report
 * through locationCallback, which keeps the most accurate fix and its provider. The timer task
 * then drops all resolvers and, if a best provider was found, registers the shared
 * LocationObserver on it at a 5 second and 20 metre rate. curLoc is read by getCurrentLocation and
 * getGeomagneticField and replaced by locationCallback and setPosition.
 */
package com.galvivik.camera.ghost.radar.mixure.location;

import android.app.DownloadManager;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.galvivik.camera.ghost.radar.mixure.MixContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is the Location finder. It is used to get the current location
 * of the user.
 */
class LocationMgrImpl implements LocationFinder {
    private final MixContext mixContext;
    private LocationManager lm;
    private final LocationObserver lob;
    private Location curLoc, locationAtLastDownload;
    /**
     * Minimum time between updates in milliseconds for the best provider once discovery ends.
     */
    private final long freq = 5000;
    /**
     * Minimum distance in metres between updates for the best provider.
     */
    private final float dist = 20;
    /**
     * Starts Inactive; switchOn moves it to Confused, the timer task to Active and switchOff back
     * to Inactive.
     */
    private LocationFinderState state;
    /**
     * Stays null until the first locationCallback; the timer task only re-registers the observer
     * when it is set.
     */
    private String bestLocationProvider;
    private List<LocationResolver> locationResolvers; // listen to every enabled provider until the timer task runs
    private Timer timer;

    /**
     * Constructor.
     *
     * @param mixContext
     */
    public LocationMgrImpl(MixContext mixContext) {
        this.mixContext = mixContext;
        lob = new LocationObserver(this);
        state = LocationFinderState.Inactive;
        locationResolvers = new ArrayList<LocationResolver>();
    }

    @Override
    public void findLocation() {

        //Fallback position used when no provider gives a location
        Location hardFix = new Location("reverseGeocoded");

        hardFix.setLatitude(46.480302);
        hardFix.setLongitude(11.296005);
        hardFix.setAltitude(300);

        // Any exception, including the NullPointerException when switchOn has not set lm yet,
        // falls back to hardFix. A null last known location does not throw, so curLoc can still
        // end up null.
        try {


            requestBestLocationUpdates();
            curLoc = lm.getLastKnownLocation(lm.getBestProvider(new Criteria(), true));


        } catch(Exception e) {
            curLoc = hardFix;
        }

    }

    private void requestBestLocationUpdates() {

        // A new Timer each call, because switchOff cancels the previous one and a cancelled Timer
        // cannot schedule again.
        timer = new Timer();

        List<String> providers = lm.getAllProviders();

        for( String provider : providers) {
            if( lm.isProviderEnabled(provider)) {
                LocationResolver lr = new LocationResolver(lm, provider, this);
                locationResolvers.add(lr);
                // Zero interval and distance ask for every update while providers compete for the
                // best accuracy.
                lm.requestLocationUpdates( provider , 0, 0, lr );
            }
        }

        //after a certain amount of time (ttl), we stop the updates and keep only the best provider
        long ttl = 20000;
        timer.schedule(new LocationTimerTask(), ttl);
    }


    /**
     * Runs on the Timer's thread, so the location request is posted to the UI thread, whose Looper
     * the LocationManager needs to deliver callbacks.
     */
    class LocationTimerTask extends TimerTask{

        @Override
        public void run() {

            for(LocationResolver locationResolver : locationResolvers) {
                lm.removeUpdates(locationResolver);
            }

            if ( bestLocationProvider != null ) {

                // Removing the observer first keeps it from being registered twice when
                // findLocation runs again.
                lm.removeUpdates(getObserver());

                state = LocationFinderState.Confused;
                mixContext.getActualMixView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lm.requestLocationUpdates( bestLocationProvider , freq, dist, getObserver() );
                    }});
                state = LocationFinderState.Active;
            }
            else {
                mixContext.getActualMixView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }});
            }

        }

    }

    /**
     * Called by a resolver with its provider name; reads that provider's last known fix instead of
     * taking a Location argument.
     */
    public void locationCallback(String provider){
        Location foundLocation = lm.getLastKnownLocation(provider);

        if( bestLocationProvider != null ) {
            Location bestLocation = lm.getLastKnownLocation(bestLocationProvider);
            // check last location
            if ( foundLocation != null	&& bestLocation != null && foundLocation.getAccuracy() < bestLocation.getAccuracy() ) {
                curLoc = foundLocation;
                bestLocationProvider = provider;
            }
        }
        else {
            // The first provider to report becomes the best even if its last known location is
            // null.
            curLoc = foundLocation;
            bestLocationProvider = provider;
        }

        // Runs on every callback, whether or not the fix was kept.
        setLocationAtLastDownload(curLoc);

    }

    public Location getCurrentLocation() {
        // Callers must be ready for a RuntimeException until some location is known.
        if (curLoc == null) {
            mixContext.getActualMixView();
            throw new RuntimeException("No GPS Found");

        } else {
            // The lock is this finder, as in setPosition; it only guards returning the reference.
            synchronized (this) {
                return curLoc;
            }
        }
    }

    public Location getLocationAtLastDownload() {
        return locationAtLastDownload;
    }

    public void setLocationAtLastDownload(Location locationAtLastDownload) {
        this.locationAtLastDownload = locationAtLastDownload;
    }

    public GeomagneticField getGeomagneticField() {
        Location location=getCurrentLocation();
        // Uses the current time in milliseconds, and throws the same RuntimeException as
        // getCurrentLocation when no location is known.
        return new GeomagneticField((float) location.getLatitude(),(float) location.getLongitude(),(float) location.getAltitude(),System.currentTimeMillis());
    }

    public void setPosition(Location location){
        synchronized (this) {
            curLoc=location;
        }
        // Only the first position sets the download location; later ones leave it unchanged.
        if (getLocationAtLastDownload()==null){
            setLocationAtLastDownload(location);
        }
    }


    @Override
    public void switchOn() {
        // Calling it while Active does nothing, so an active registration is not disturbed.
        if (!LocationFinderState.Active.equals(this.state)) {
            lm = (LocationManager) this.mixContext.getSystemService(Context.LOCATION_SERVICE);
            this.state = LocationFinderState.Confused;
        }
    }


    @Override
    public void switchOff() {
        // Before switchOn, lm is null and neither listeners nor state change. Otherwise the
        // discovery started by findLocation ends too: its resolvers and its pending timer task.
        if (lm != null) {
            if (timer != null) {
                timer.cancel();
            }
            for (LocationResolver locationResolver : locationResolvers) {
                lm.removeUpdates(locationResolver);
            }
            lm.removeUpdates(getObserver());
            this.state = LocationFinderState.Inactive;
        }
    }

    @Override
    public LocationFinderState getStatus() {
        return this.state;
    }

    /**
     * Synchronized on this finder, the same lock used by getCurrentLocation and setPosition.
     */
    private synchronized LocationObserver getObserver() {
        return lob;
    }

    @Override
    public void setDownloadManager(DownloadManager downloadManager) {
    }


}
