/*
 * Runs the menu's behaviour under Robolectric through the AppTest helpers. Each test sets the GPS
 * and Wi-Fi state through shadows, starts MenuActivity, and checks the music that plays, the ads
 * recorded in Appodeal.shown, the analytics hits, the dialogs found by tag, and the scanner
 * activity started for a result. The ad and scanner checks depend on delayed main-looper work, so
 * the tests advance the looper by two seconds before asserting.
 */
package com.galvivik.camera.ghost.radar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.galvivik.camera.ghost.radar.dialogs.DialogEnable;
import com.galvivik.camera.ghost.radar.utils.Analytics;
import com.galvivik.camera.ghost.radar.utils.Common;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MenuTest extends AppTest {

    /**
     * The GPS provider is switched through its shadow, while Wi-Fi is set through the WifiManager
     * itself.
     */
    private static void connections(boolean gps, boolean wifi) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
    }

    private static DialogFragment dialog(MenuActivity menu, String tag) {
        return (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The scanner must be started for a result with ACTIVITY_MAIN, since the return path in the
     * last test depends on that request code.
     */
    private static void assertScannerStarted(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(MenuActivity.ACTIVITY_MAIN, next.requestCode);
    }

    @Test
    public void menuOpensWithMusicAndBannerAndIsTracked() {
        MenuActivity menu = start(MenuActivity.class);
        assertEquals(R.raw.init, playing());
        assertTrue(MenuActivity.mediaPlayer.isLooping());
        // Opening the menu records exactly one ad, so the later tests compare against this list
        // with extra entries appended.
        assertEquals(Arrays.asList(8), Appodeal.shown);
        assertEquals("MenuActivity", lastHit().get(Tracker.SCREEN_NAME));
        Analytics.trackEvent(menu, "Scan", "Start", "menu", null);
        // The tracker stores a null event value as 0.
        assertEquals("Scan/Start/menu/0", lastHit().get("&ec") + "/" + lastHit().get("&ea") + "/" + lastHit().get("&el") + "/" + lastHit().get("&ev"));

        // With the sound preference off and the music stopped, a fresh menu start must play
        // nothing.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_sound_on", false).commit();
        MenuActivity.stopSoundGeneral();
        start(MenuActivity.class);
        assertEquals(0, playing());
    }

    @Test
    public void firstStartShowsInstructionsWhoseOkAnimatesThenShowsTheAdAndTheScanner() {
        connections(true, true);
        MenuActivity menu = start(MenuActivity.class);
        menu.findViewById(R.id.btnStart).performClick();
        idle();
        dialog(menu, "dialog_instructions_fragment").getView().findViewById(R.id.btnOkInstructions).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("pref_wel_done", false));
        // The scanner does not start straight after OK; it waits for delayed work that the
        // two-second idle below runs.
        assertNull(shadowOf(menu).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(8, Appodeal.INTERSTITIAL), Appodeal.shown);
        assertScannerStarted(menu);
    }

    @Test
    public void startWithin45SecondsOfAnAdWithGpsOffShowsNoAdButDialogEnable() {
        connections(false, true);
        MenuActivity menu = start(MenuActivity.class);
        // Marking the welcome as done skips the instructions dialog, which the test confirms
        // below.
        PreferenceManager.getDefaultSharedPreferences(menu).edit().putBoolean("pref_wel_done", true).commit();
        // Recording the current time as the last ad time puts the click inside the ad's waiting
        // period.
        Common.setLasAdShownTime(menu);
        menu.findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(dialog(menu, "dialog_instructions_fragment"));
        assertEquals(Arrays.asList(8), Appodeal.shown);
        assertNull(shadowOf(menu).getNextStartedActivity());
        // With GPS off, the flow shows the enable dialog instead of starting the scanner.
        assertNotNull(dialog(menu, "dialog_enable_fragment"));
    }

    @Test
    public void dialogEnableGatesContinueOnGpsAndSwitchesWifiOn() {
        connections(false, false);
        MenuActivity menu = start(MenuActivity.class);
        new DialogEnable().show(menu.getSupportFragmentManager(), "enable");
        idle();
        View enable = dialog(menu, "enable").getView();
        // The continue button stays disabled while GPS is off, even though Wi-Fi can still be
        // switched on.
        assertFalse(enable.findViewById(R.id.btnDialog).isEnabled());
        enable.findViewById(R.id.btnWifi).performClick();
        assertTrue(((WifiManager) menu.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        // Once Wi-Fi is on, its button is hidden.
        assertEquals(View.GONE, enable.findViewById(R.id.btnWifi).getVisibility());
        dialog(menu, "enable").dismiss();

        // A new dialog instance reads the new GPS state when it is created.
        connections(true, false);
        new DialogEnable().show(menu.getSupportFragmentManager(), "enable2");
        idle();
        View continueButton = dialog(menu, "enable2").getView().findViewById(R.id.btnDialog);
        assertTrue(continueButton.isEnabled());
        continueButton.performClick();
        assertScannerStarted(menu);
    }

    @Test
    public void backFromTheScannerPlaysTheMenuMusicAndTheBackAd() {
        MenuActivity menu = start(MenuActivity.class);
        MenuActivity.stopSoundGeneral();
        menu.startActivityForResult(new Intent(menu, MainActivity.class), MenuActivity.ACTIVITY_MAIN);
        // Delivering a cancelled result simulates the user coming back from the scanner.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(R.raw.init, playing());
        // The return path appends its own ad to the one recorded when the menu opened.
        assertEquals(Arrays.asList(8, 128), Appodeal.shown);
    }
}
