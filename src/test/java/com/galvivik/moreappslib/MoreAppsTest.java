/*
 * Tests the more-apps list and the ad-network flag against a running Parse backend. openList
 * clicks a button and waits for the list dialog, and the locale qualifiers decide which apps the
 * list shows. rest changes the AdNetwork table with the master key; the flag test deletes the
 * table's row and restores a row in a finally block.
 */
package com.galvivik.moreappslib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.galvivik.camera.ghost.radar.AppTest;
import com.galvivik.camera.ghost.radar.MenuActivity;
import com.galvivik.camera.ghost.radar.R;
import com.galvivik.camera.ghost.radar.SettingActivity;
import com.galvivik.moreappslib.utils.ParseController;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** Runs against the backend that backend/start.sh starts. */
public class MoreAppsTest extends AppTest {

    private static final String SERVER = "http://localhost:1337/parse/classes/AdNetwork";

    private AlertDialog openList(View button) throws InterruptedException {
        button.performClick();
        // The list is built from the backend's reply after the click, so the dialog appears only
        // later.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void listKeepsTheTableOrderWithoutOrderZeroAndDeadRadarOutsideTheUs() throws Exception {
        SettingActivity settings = start(SettingActivity.class);
        AlertDialog list = openList(settings.findViewById(R.id.btnMoreApps));
        // With a French locale the rows keep the table's order, without the order-zero row and
        // without the Dead Radar app, which only US users get.
        assertArrayEquals(new CharSequence[] {"Sample Beauty", "Sample Place", "Sample Ghost Radar"}, shadowOf(list).getItems());
        assertEquals(settings.getString(R.string.more_apps), shadowOf(list).getTitle());
        shadowOf(list).clickOnItem(1);
        // Item 1 is the second entry, Sample Place, and opens its market page.
        assertEquals("market://details?id=com.example.place", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void usListFromTheMenuShowsDeadRadarAndNotGhostRadar() throws Exception {
        AlertDialog list = openList(start(MenuActivity.class).findViewById(R.id.imgMoreApps));
        // In the US the Dead Radar row shows and the Ghost Radar row is left out.
        assertEquals(Arrays.asList("Sample Beauty", "Sample Dead Radar", "Sample Place"), Arrays.asList(shadowOf(list).getItems()));
    }

    @Test
    public void failedQueryGivesTheUserTheErrorCode() throws Exception {
        SettingActivity settings = start(SettingActivity.class);
        // A second argument that is not a number makes the query fail, which shows a toast with
        // error code 1 and no list.
        UtilsMoreApps.launchMoreApps(settings, "not a number", "title");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.more_apps_error, 1), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void appodealOffIsTheAdNetworkFlagAndTrueWithoutARow() throws Exception {
        assertEquals(false, appodealOff());
        String rows = rest("GET", "", null);
        // The greedy pattern keeps the last objectId in the reply: for a reply listing one row
        // with objectId abc, id is abc.
        String id = rows.replaceAll(".*\"objectId\":\"([^\"]+)\".*", "$1");
        rest("DELETE", "/" + id, null);
        try {
            assertEquals(true, appodealOff());
        } finally {
            // Re-creates a row with the flag false, under a new objectId, so later runs find the
            // flag as before even if the assertion fails.
            rest("POST", "", "{\"AppodealOFF\":false}");
        }
    }

    private Boolean appodealOff() throws InterruptedException {
        // The callback may run on another thread, and a lambda cannot assign a local, hence the
        // atomic holder; it stays null until the callback fires.
        AtomicReference<Boolean> got = new AtomicReference<>();
        ParseController.checkAppodealOff(got::set);
        await(() -> got.get() != null);
        return got.get();
    }

    /** The backend's REST API with the master key, to change the AdNetwork table. */
    private static String rest(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", com.galvivik.moreappslib.utils.Constants.parseAppId);
        String masterKey = System.getenv("PARSE_MASTER_KEY");
        // The key comes from PARSE_MASTER_KEY when that is set, else from a built-in default.
        c.setRequestProperty("X-Parse-Master-Key", masterKey != null ? masterKey : "ghost-radar-master-key");
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        // The \A delimiter makes the whole reply one token, and an empty reply gives an empty
        // string; an error status throws from getInputStream.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }
}
