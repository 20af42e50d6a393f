/*
 * Inflates the main_view layout through the given activity's inflater, with no parent view.
 */
package com.galvivik.camera.ghost.radar;

import android.app.Activity;
import android.view.View;

public class MainView {
	
	public View inicializar(Activity activity){
		return activity.getLayoutInflater().inflate(R.layout.main_view, null);
	}
	
}
