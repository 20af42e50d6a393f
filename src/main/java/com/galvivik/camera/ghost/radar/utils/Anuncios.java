/*
 * Builds a smart banner ad and loads it into the RelativeLayout with id Anuncio, unless the user
 * has turned ads off in preferences.
 */
package com.galvivik.camera.ghost.radar.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.galvivik.camera.ghost.radar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Anuncios {

	public static AdView anuncio(Activity activity){
		//Crear el anuncio
		AdView mAdView = null;
		// When ads are removed nothing is created and the method returns null, so callers must
		// check the result.
		if(!Utils.isAdsRemove(activity)) {

		    mAdView = new AdView(activity);
		    mAdView.setAdUnitId(activity.getResources().getString(R.string.admob_id));
		    mAdView.setAdSize(AdSize.SMART_BANNER);

			// Buscar el layout para incluir el anuncio

		    RelativeLayout layout = activity.findViewById(R.id.Anuncio);
		    
			// Full width and content height, so the banner spans the container.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
						    	(RelativeLayout.LayoutParams.MATCH_PARENT, 
					           	RelativeLayout.LayoutParams.WRAP_CONTENT);
					    
			
		    layout.addView(mAdView,params);
		
		
		    AdRequest adRequest = new AdRequest.Builder()
	         .build();
		
		    
		    mAdView.loadAd(adRequest);
		}
		

		return mAdView;
	
	
	}

}
