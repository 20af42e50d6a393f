/*
 * Checks the settings screen. The sound checkbox writes pref_sound_on, and a new start reads it
 * back. The banner container holds an AdView only while pref_remove_ads is unset. The share button
 * opens a share chooser, and the instructions button opens a dialog that its OK button closes.
 */
package com.galvivik.camera.ghost.radar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTest {

    @Test
    public void soundCheckboxStoresTheSettingAndIsTracked() {
        SettingActivity settings = start(SettingActivity.class);
        // Starting the screen sends a screen hit that carries the activity's simple name.
        assertEquals("SettingActivity", lastHit().get(Tracker.SCREEN_NAME));
        CheckBox sound = (CheckBox) settings.findViewById(R.id.checkBoxSound);
        // Sound is on by default, so one click turns it off.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("pref_sound_on", true));
        assertFalse(((CheckBox) start(SettingActivity.class).findViewById(R.id.checkBoxSound)).isChecked());
    }

    @Test
    public void bannerShowsUnlessAdsAreRemoved() {
        ViewGroup banner = (ViewGroup) start(SettingActivity.class).findViewById(R.id.Anuncio);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_remove_ads", true).commit();
        assertEquals(0, ((ViewGroup) start(SettingActivity.class).findViewById(R.id.Anuncio)).getChildCount());
    }

    @Test
    public void shareSendsTheTextWithTheStoreUrlAndInstructionsOpen() {
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.btnShare).performClick();
        // The started intent is a chooser, and the ACTION_SEND intent it offers travels in
        // EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is a newline, the share text, a space and a newline, the web store address
        // ending in the package name, and a final newline.
        assertEquals("\n" + settings.getString(R.string.share_text) + " \n" + settings.getString(R.string.web_google_url) + settings.getPackageName() + "\n",
                share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.btnInstructions).performClick();
        idle();
        DialogFragment instructions = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialog_instructions_fragment");
        assertTrue(instructions.getDialog().isShowing());
        instructions.getView().findViewById(R.id.btnOkInstructions).performClick();
        idle();
        // OK dismisses the dialog, and its fragment is removed, not just hidden.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("dialog_instructions_fragment"));
    }
}
