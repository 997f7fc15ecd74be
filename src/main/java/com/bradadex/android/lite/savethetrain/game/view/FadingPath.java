/*
 * Holds a drawing path and a list of rectangles, each with a counter that starts at 255.
 * FadingRect is an inner class, so each one must be created through a FadingPath instance.
 */
package com.bradadex.android.lite.savethetrain.game.view;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public class FadingPath{
	public Path path;
	public ArrayList<FadingRect> mFadingRectList;
	
	public FadingPath(){
		path = new Path();
		mFadingRectList= new ArrayList<FadingPath.FadingRect>();
	}
	
	public class FadingRect{
		public RectF rectF;
		public int counter;
		
		public FadingRect(RectF rectF){
			this.counter = 255;
			this.rectF = rectF;
		}
	}
}
