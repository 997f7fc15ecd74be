/*
 * The four compass directions, plus a lookup table filled once when the class loads that maps each
 * direction to its opposite.
 */
package com.bradadex.android.lite.savethetrain.engine;

import java.util.HashMap;

/**
 * Enumeration over the four main direction : NORTH, SOUTH, EAST and WEST
 * 
 * 
 */
public enum SimpleDirection {
	EAST, WEST, NORTH, SOUTH;

	private static HashMap<SimpleDirection, SimpleDirection> mOppositeDirection = new HashMap<SimpleDirection, SimpleDirection>();
	static {
		mOppositeDirection.put(EAST, WEST);
		mOppositeDirection.put(WEST, EAST);
		mOppositeDirection.put(NORTH, SOUTH);
		mOppositeDirection.put(SOUTH, NORTH);
	}

	/**
	 * A null argument returns null, because the table has no entry for it.
	 */
	public static SimpleDirection getOpposite(SimpleDirection direction) {
		return mOppositeDirection.get(direction);
	}
}
