/*
 * Event describing an obstacle to move along a curve from a float origin point to a float final
 * point, with an angle in radians. toString prints the four coordinates and the angle converted to
 * degrees.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;

public class UseWeaponInCurveEvent extends GameEvent {

    public Obstacle mObstacleToMove;
    public double mAngle;
    public float mXOrigin;
    public float mYOrigin;
    public float mXFinal;
    public float mYFinal;

    public UseWeaponInCurveEvent(Obstacle obsToMove, double angle, float xOrigin, float yOrigin, float xFinal, float yFinal) {
        mObstacleToMove = obsToMove;
        mAngle = angle;
        mXOrigin = xOrigin;
        mYOrigin = yOrigin;
        mXFinal = xFinal;
        mYFinal = yFinal;
    }

    @Override
    public String toString() {
        // Example: an mAngle of Math.PI / 2 prints as angle = 90.0.
        return "Xo = " + mXOrigin + " ; Yo = " + mYOrigin + " ; Xf = " + mXFinal + " ; Yf = " + mYFinal + " ; angle = " + Math.toDegrees(mAngle);
    }
}
