/*
 * Shows the settings screen. A checkbox is bound to the pref_sound_on preference, and buttons open
 * the instructions, more apps, rating and sharing. The activity owns its own player, which starts
 * a looping sound after each resume and is released on pause or when sound is unchecked. The
 * static soundsOn field follows the checkbox only after the user toggles it.
 */
package com.galvivik.camera.ghost.radar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galvivik.camera.ghost.radar.dialogs.DialogInstructions;
import com.galvivik.camera.ghost.radar.utils.Analytics;
import com.galvivik.camera.ghost.radar.utils.Anuncios;
import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.rateapplib.ShowRate;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends FragmentActivity {

	/**
	 * Set only by the checkbox listener, so it stays false until the user changes the box.
	 */
	public static boolean soundsOn;

	private AdView adView;

	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		Analytics.trackScreenVisit(this, "SettingActivity");

		// configuracion
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean soundOn = prefs.getBoolean("pref_sound_on", true);
		CheckBox checkBoxSound = findViewById(R.id.checkBoxSound);
		// The box is set before the listener is attached, so this initial state neither writes the
		// preference nor plays sound.
		if (soundOn) {
			checkBoxSound.setChecked(true);
		} else {
			checkBoxSound.setChecked(false);
		}

		
		// Kept so that onDestroy can destroy the ad view.
		adView=Anuncios.anuncio(this);
		
		// checkbox de control
		checkBoxSound
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							prefs.edit().putBoolean("pref_sound_on", true)
									.commit();
							soundsOn = true;
							// The preference is committed before activateSound reads it, so the
							// sound starts at once.
							activateSound(R.raw.init, true);
						} else {
							prefs.edit().putBoolean("pref_sound_on", false)
									.commit();
							soundsOn = false;
							// The player may still be null if sound was off when the screen
							// opened.
							if (mediaPlayer != null) {
								mediaPlayer.release();
							}
						}

					}
				});


	}

	public void onClickInstructions(View view) {
		DialogInstructions dialogInstructions = new DialogInstructions();
		dialogInstructions.show(getSupportFragmentManager(),
				"dialog_instructions_fragment");

	}
	
	public void onClickMoreApps(View view) {
		UtilsMoreApps.launchMoreApps(this, MyApplication.ID_APP, getResources().getString(R.string.more_apps));
	}

	public void onClickRate(View view) {
		ShowRate.show(this, false, getString(R.string.app_name), R.drawable.ic_launcher);

	}

	public void onClickShare(View view) {
		try {
			
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			// The shared link is the web_google_url string with this package name appended.
			String url = getString(R.string.web_google_url) + getPackageName();
			StringBuffer compartir = new StringBuffer();
			// Builds the message as a newline, the share text, a space and newline, the link, and
			// a final newline.
			compartir.append("\n"+getString(R.string.share_text)+" \n");
			compartir.append(url + "\n");
			i.putExtra(android.content.Intent.EXTRA_TEXT, compartir.toString());
			// The chooser is titled with the app name; any failure, such as no app handling text,
			// is ignored.
			startActivity(Intent.createChooser(i, getString(R.string.app_name)));
		} catch (Exception e) {
			
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView!=null) {
			adView.destroy();
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		activateSound(R.raw.init, true);
	}
	
	/**
	 * Works like MenuActivity.activateMainSound but on this activity's own player and context. A
	 * failed create leaves mediaPlayer null, and the exception is swallowed.
	 */
	private void activateSound(int fichero, boolean loop) {
		// opciones del menu
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean soundOn = prefs.getBoolean("pref_sound_on", true);

		if (soundOn) {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			try {
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(SettingActivity.this,
						fichero);
				mediaPlayer.setLooping(loop);
				mediaPlayer.start();
			} catch (Exception e) {
			}
		}
	}

}
