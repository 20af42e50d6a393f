/*
 * Drives the menu's two first-run prompts by starting MenuActivity again and again within one
 * test, so what one start stores is seen by the next. The cookies notice stays until accepted. The
 * rate dialog comes only on the fifth start, and no more once its positive button is pressed.
 */
package com.galvivik.camera.ghost.radar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.galvivik.camera.ghost.radar.utils.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cookies notice and the rate prompt on the menu, and the store pages. */
public class PromptsTest extends AppTest {

    @Test
    public void cookiesNoticeShowsUntilAccepted() {
        MenuActivity menu = start(MenuActivity.class);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.lyCookies).getVisibility());
        menu.findViewById(R.id.btnCookiesAccept).performClick();
        // Accepting removes the notice from the layout rather than hiding it, hence the null
        // lookup; the next line shows that the acceptance outlives the activity.
        assertNull(menu.findViewById(R.id.lyCookies));
        assertNull(start(MenuActivity.class).findViewById(R.id.lyCookies));
    }

    @Test
    public void ratePromptShowsOnTheFifthVisitUntilRatedAndOpensTheStorePage() {
        for (int visit = 1; visit < 5; visit++) {
            start(MenuActivity.class);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        MenuActivity menu = start(MenuActivity.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String store = menu.getString(R.string.market_google_url) + menu.getPackageName();
        assertEquals(store, shadowOf(menu).getNextStartedActivity().getDataString());
        // Clears the dialog of the fifth start, which would otherwise still be the latest and fail
        // the null check after starts six to ten.
        ShadowAlertDialog.reset();
        for (int visit = 6; visit <= 10; visit++) {
            start(MenuActivity.class);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Common.rate(menu);
        assertEquals(store, shadowOf(menu).getNextStartedActivity().getDataString());
        Common.moreApps(menu);
        assertEquals(menu.getString(R.string.developer_google), shadowOf(menu).getNextStartedActivity().getDataString());
    }
}
