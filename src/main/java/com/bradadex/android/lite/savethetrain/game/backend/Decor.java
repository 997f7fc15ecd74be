package com.bradadex.android.lite.savethetrain.game.backend;

import com.bradadex.android.lite.savethetrain.engine.MotionEngine;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;

public class Decor extends GameObject {

	public int bitmapId;
	public SimpleDirection to;

	/**
	 * 
	 * @param x
	 *            position in the grid
	 * @param y
	 *            position in the grid
	 * @param id
	 *            bitmap id
	 */
	public Decor(int x, int y, int id) {
		this.x = x;
		this.y = y;
		this.bitmapId = id;
	}

	/**
	 * 1 means normal speed, 2 speed * 2, 0.5 speed / 2 etc...
	 * 
	 * @param newSpeed
	 */
	public void setSpeed(float newSpeed) {
		super.speed = newSpeed;
	}

	/**
	 * Define the default direction for this tile and the matching angle
	 * 
	 * @param direction
	 */
	public void setDirection(SimpleDirection direction) {
		this.to = direction;
		this.angle = MotionEngine.getAngle(direction);
	}
}
