package com.galvivik.camera.ghost.radar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

public class MainView {
	
	public View inicializar(Activity activity){
		LayoutInflater inflater=activity.getLayoutInflater();
		View v=inflater.inflate(R.layout.main_view, null);
		return v;
	}
	
}
