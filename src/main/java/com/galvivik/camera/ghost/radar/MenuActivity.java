/*
 * Runs the start menu. On creation it picks this session's ghost type at random, wires the views
 * and animations, and starts ads. Pressing start shows the instructions dialog until the
 * pref_wel_done preference is true; otherwise it plays the background animation. That animation's
 * start hides the menu and plays a sound, and its end calls startScan, which opens MainActivity
 * either after an interstitial closes or at once. The static mediaPlayer is shared with the other
 * static sound methods, and each new sound replaces the previous one.
 */
package com.galvivik.camera.ghost.radar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.galvivik.camera.ghost.radar.dialogs.DialogEnable;
import com.galvivik.camera.ghost.radar.dialogs.DialogInstructions;
import com.galvivik.camera.ghost.radar.utils.Analytics;
import com.galvivik.camera.ghost.radar.utils.Common;
import com.galvivik.camera.ghost.radar.utils.Utils;
import com.galvivik.cookiesdialog.CookiesView;
import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.rateapplib.ShowRate;

public class MenuActivity extends FragmentActivity {

	/**
	 * Shared by activateMainSound and stopSoundGeneral; each new sound releases the player held
	 * here before storing a new one.
	 */
	public static MediaPlayer mediaPlayer = null;

	/**
	 * Request code given to startActivityForResult so onActivityResult can recognise the return
	 * from MainActivity.
	 */
	public static final int ACTIVITY_MAIN = 1;

	private ImageView imgBackground;

	private RelativeLayout lyMenuAll;
	
	private Animation animBg;
	
	private Animation animMenuAll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the framework refuses window features requested
		// after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		Analytics.trackScreenVisit(this, "MenuActivity");
		// Runs once per creation of this activity, so every scan started from it shares the same
		// ghost type.
		prepareGhostTypeForSesion();
		prepareViews();
		
		// animMenuAll is loaded in prepareViews, so that call must come before this line.
		lyMenuAll.startAnimation(animMenuAll);
		
		// logo moreapps
		UtilsMoreApps.setImgMoreApps(findViewById(R.id.imgMoreApps), this, MyApplication.ID_APP,
				getResources().getString(R.string.more_apps));
		
		// anuncios Appodeal
		String appKey = "YOUR_APPODEAL_APP_KEY";
        Appodeal.initialize(this, appKey, 133);
        Appodeal.show(this, 8);

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		//sonido de fondo del menu
		activateMainSound(R.raw.init, true, this);
		
	}

	/**
	 * Both views are made visible here and again in onPause, because the background animation's
	 * start hides the menu layout.
	 */
	private void prepareViews() {
		lyMenuAll=findViewById(R.id.lyMenuAll);
		imgBackground=findViewById(R.id.imgBackground);
		
		lyMenuAll.setVisibility(View.VISIBLE);
		imgBackground.setVisibility(View.VISIBLE);
		
		animBg=AnimationUtils.loadAnimation(this, R.anim.bg_menu);
		animBg.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Hides the menu so that only the animated background shows until startScan runs.
				lyMenuAll.setVisibility(View.GONE);
				//sonido general de inicio dearranque
				activateMainSound(R.raw.ghost_1, false, MenuActivity.this);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Scanning begins only after the animation has finished.
				startScan();
			}
		});
		
		animMenuAll=AnimationUtils.loadAnimation(this, R.anim.animation_menu_all);
		
 	}

	private void prepareGhostTypeForSesion() {
		
		// Math.random returns a value in [0, 1), so each type comes up about half the time;
		// exactly 0.5 counts as not evil.
		if (Math.random() > 0.5) {
			Utils.evil = true;
		} else {
			Utils.evil = false;
		}
	}
		
	/**
	 * MainActivity opens only when Utils.checkConnections passes; otherwise the user gets the
	 * enable dialog instead.
	 */
	private void loadMainActivity() {
		//cargar actividad principal
		if (Utils.checkConnections(this)) {
			Intent i = new Intent(MenuActivity.this, MainActivity.class);
			startActivityForResult(i, ACTIVITY_MAIN);			
		} else {
				//dialogo para que active internet	
				try {
					DialogEnable dialogEnable = new DialogEnable();
					// Not cancelable, so the dialog cannot be dismissed with back or an outside
					// touch.
					dialogEnable.setCancelable(false);
					dialogEnable.show(getSupportFragmentManager(),
							"dialog_enable_fragment");
				} catch (Exception e) {

				}

		}
	}
	
	private void showBackAd() {
		Appodeal.show(this, 128);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Restores the views hidden by the start animation, so the menu is shown again when the
		// user comes back.
		imgBackground.setVisibility(View.VISIBLE);
		lyMenuAll.setVisibility(View.VISIBLE);
		// The reference stays non-null after release; the next activateMainSound releases it again
		// and replaces it.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	// onClicks

	public void onClickStart(View view) {
		// comprobar si se leyo antes las instrucciones
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Defaults to false, so on a fresh install the instructions come first.
		boolean welDone = prefs.getBoolean("pref_wel_done", false);
		if (!welDone) {
				//mostrar instrucciones si el sharepreferences no es true
				DialogInstructions dialogInstructions = new DialogInstructions();
				dialogInstructions.show(getSupportFragmentManager(),
						"dialog_instructions_fragment");
		
		} else {
			startStartAnim();
					
		}
		
	}

	public void startStartAnim(){
		imgBackground.startAnimation(animBg);
	}
	
	private void startScan() {
		// The ad is shown only if Common.shownAd allows one and an interstitial is already loaded;
		// otherwise MainActivity opens directly.
		if (Common.shownAd(getApplicationContext()) && Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
			Appodeal.show(this, Appodeal.INTERSTITIAL);
			// Only closing the ad continues to MainActivity; the other callbacks do nothing.
			Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
				
				@Override
				public void onInterstitialShown() {
					
				}
				
				@Override
				public void onInterstitialLoaded(boolean isPrecache) {
					
				}
				
				@Override
				public void onInterstitialFailedToLoad() {
					
				}
				
				@Override
				public void onInterstitialClosed() {
					loadMainActivity();
				}
				
				@Override
				public void onInterstitialClicked() {
					
				}
			});
			
			// Records when this ad was shown through Common.
			Common.setLasAdShownTime(getApplicationContext());
			
		} else {
			loadMainActivity();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reacts to any result code from MainActivity by restarting the looping menu sound and
		// showing another ad.
		if (requestCode == ACTIVITY_MAIN) {
			//sonido de fondo del menu
			activateMainSound(R.raw.init, true, this);
			
			showBackAd();
			
		}
	}
	
	public void onClickSettings(View view) {
		//lanzar settings activity
		Intent intent = new Intent(getApplicationContext(),
				SettingActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Plays the raw resource fichero through the shared player, but only when pref_sound_on is
	 * true, which is the default. Any previous sound is stopped first.
	 */
	public static void activateMainSound(int fichero, boolean loop, Activity activity) {
		// opciones del menu
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity.getApplicationContext());
		boolean soundOn = prefs.getBoolean("pref_sound_on", true);

		if (soundOn) {
			// On the first call this gives the release below a non-null player to act on.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			try {
				mediaPlayer.release();
				// MediaPlayer.create returns null when it fails; the following setLooping then
				// throws, the catch swallows it, and mediaPlayer stays null.
				mediaPlayer = MediaPlayer.create(activity.getApplicationContext(),
						fichero);
				mediaPlayer.setLooping(loop);
				mediaPlayer.start();
				
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Appodeal.onResume(this, 4);
		// guardar record visitas a la aplicacion
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// commit writes synchronously, so the launch time is stored before the rate and cookie
		// views are checked.
		prefs.edit()
				.putLong("PREF_TIME_LAST_LAUNCH", System.currentTimeMillis())
				.commit();
		CookiesView.showView(this);
		
		ShowRate.tryToShowView(this, false, getString(R.string.app_name), R.drawable.ic_launcher);
	}

	/**
	 * Releases the shared player without clearing it; a later activateMainSound still works
	 * because it replaces the reference.
	 */
	public static void stopSoundGeneral() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}	

}
