/*
 * Bundles three mutable PointF values for a quadratic Bezier curve, each allocated in the
 * constructor so none starts null.
 */
package com.bradadex.android.lite.savethetrain.engine;

import android.graphics.PointF;

/**
 * Container of three Points
 * 
 *
 */
public class QuadBezierPoint {
	public PointF s;
	public PointF c;
	public PointF e;

	public QuadBezierPoint() {
		this.s = new PointF();
		this.c = new PointF();
		this.e = new PointF();
	}
}
