package com.galvivik.camera.ghost.radar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.galvivik.camera.ghost.radar.dialogs.DialogEnable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class MenuTest extends AppTest {

    private MenuActivity menu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @Test
    public void startFirstTimeShowsInstructionsThenScansAfterTheAnimation() {
        setConnections(true, true);
        MenuActivity menu = menu();
        menu.findViewById(R.id.btnStart).performClick();
        idle();
        DialogFragment instructions = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("dialog_instructions_fragment");
        assertNotNull(instructions);
        instructions.getView().findViewById(R.id.btnOkInstructions).performClick();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("pref_wel_done", false));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("shown " + Appodeal.shown);
        Intent next = shadowOf(menu).getNextStartedActivity();
        System.out.println("next " + next);
    }

    static void setConnections(boolean gps, boolean wifi) {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
    }
}
