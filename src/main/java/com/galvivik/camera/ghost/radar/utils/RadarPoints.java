/*
 * Paints a filled radar circle and, when it lies inside the circle, the one active marker held in
 * DataView.markerFinal as a small square.
 */
package com.galvivik.camera.ghost.radar.utils;

import android.graphics.Color;

import com.galvivik.camera.ghost.radar.R;
import com.galvivik.camera.ghost.radar.mixure.DataView;
import com.galvivik.camera.ghost.radar.mixure.MixContext;

import org.mixare.lib.gui.PaintScreen;
import org.mixare.lib.gui.ScreenObj;
import org.mixare.lib.marker.Marker;

public class RadarPoints implements ScreenObj {
	  

	
	float range;
	public float RADIUS;
	static int radarColor = Color.parseColor(Constants.COLORS_MAIN_RADAR);
	
	static float originX=0;
	static float originY=0;
	
	/**
	 * Must be set before paint, which reads its radius.
	 */
	public DataView view;
	
	public RadarPoints(MixContext ctx) {
		this.RADIUS=ctx.getResources().getDimension(R.dimen.radar_size);
		}

	
	
	 
	 @Override
	 public void paint(PaintScreen dw) {
		 
		 // The view radius multiplied by 1000 is the world distance that the circle's edge stands
		 // for.
		 range = view.getRadius() * 1000.0f;
	  
		 dw.setFill(true);
		 dw.setColor(radarColor);
		 dw.paintCircle(RadarPoints.originX + RADIUS, RadarPoints.originY + RADIUS, RADIUS);
	    
		 // World units per pixel. View radius 2 gives range 2000; with RADIUS 100 the scale is 20,
		 // so a marker at x 400, z -600 lands at 20, -30, inside the circle since 400 + 900 <
		 // 10000.
		 float scale = range / RADIUS;
	    
		 if (DataView.markerFinal != null) {
		 		
		 	Marker pm = DataView.markerFinal;
		 	
		 	// draw the marker only if it is active and inside the radar circle
		 	float x = pm.getLocationVector().x / scale;
		 	// The vector's z becomes the screen y, so the radar shows the ground plane seen from
		 	// above.
		 	float y = pm.getLocationVector().z / scale;

		 	if(pm.isActive() && (x * x + y * y < RADIUS * RADIUS )) {
					 
		 		dw.setFill(true);
		 		dw.setColor(pm.getColour());
		 		// A 9 by 9 square offset by one pixel from the marker's point, measured from the
		 		// circle's centre at RADIUS.
		 		dw.paintRect(RADIUS + x  -1, RADIUS + y -1, 9, 9);
		 	}
		 	
		 }
	 }
	
	 
	 
	 @Override
	 public float getWidth() {
	 	// Width and height are the circle's diameter.
	 	return RADIUS * 2.0f;
	 }
	 
	 @Override
	 public float getHeight() {
	 	return RADIUS * 2.0f;
	 }
}
