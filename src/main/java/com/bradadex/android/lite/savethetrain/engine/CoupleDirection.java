package com.bradadex.android.lite.savethetrain.engine;

/**
 * Simple class to create couple of allowed moves for a segment of the map
 * 
 * 
 */
public class CoupleDirection {
	/** Origin of the segment */
	public SimpleDirection from;
	/** Exit of the segment */
	public SimpleDirection to;

	/**
	 * 
	 * Main constructor for a couple of connected directions
	 * 
	 * @param from the entry direction OF the tile
	 * @param to the exit direction OF the tile
	 */
	public CoupleDirection(SimpleDirection from, SimpleDirection to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean equals(Object o) {
		boolean isEquals = false;
		if (o instanceof CoupleDirection) {
			CoupleDirection coupleDir = (CoupleDirection) o;

			isEquals = coupleDir.from == from && coupleDir.to == to;
		} else {

			isEquals = super.equals(o);
		}

		return isEquals;
	}

	@Override
	public int hashCode() {
		return from.hashCode() * 17 ^ to.hashCode();
	}
}
