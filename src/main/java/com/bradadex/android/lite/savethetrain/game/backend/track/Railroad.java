/*
 * Single track tile whose rail joins two sides, d1 and d2. The constructor flags straight pieces:
 * NORTH with SOUTH in either order sets isVerticalLine, and WEST with EAST sets isHorizontalLine.
 * Any other pair, including null directions, leaves both false. The eight curve paths are public
 * fields that this class does not set.
 */
package com.bradadex.android.lite.savethetrain.game.backend.track;

import com.bradadex.android.lite.savethetrain.engine.QuadBezierPoint;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;

/**
 * A railroad track.
 */
public class Railroad extends GameObject {
    // curve paths, one per pair of connected sides
    public QuadBezierPoint pathNE, pathES, pathSW, pathWN, pathWS, pathNW, pathSE, pathEN;
    public SimpleDirection d1, d2;
    public boolean isVerticalLine;
    public boolean isLast;
    public boolean isHorizontalLine;

    public Railroad(int xPosition, int yPosition, SimpleDirection start, SimpleDirection end) {
        x = xPosition;
        y = yPosition;
        d1 = start;
        d2 = end;
        // && binds tighter than ||, so each line tests one ordered pair of directions.
        if (d1 == SimpleDirection.NORTH && d2 == SimpleDirection.SOUTH || d1 == SimpleDirection.SOUTH
                && d2 == SimpleDirection.NORTH) {
            isVerticalLine = true;
        } else if (d1 == SimpleDirection.WEST && d2 == SimpleDirection.EAST
                || d1 == SimpleDirection.EAST && d2 == SimpleDirection.WEST) {
            isHorizontalLine = true;
        }
    }

    /**
     * Track has no destruction animation, so this override is empty.
     */
    @Override
    public void onDestroyAnimation() {
        // do nothing
    }
}
