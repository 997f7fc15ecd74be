/*
 * Abstract collider giving each shape a bounding box, a settable centre, and hit tests against
 * points, rectangles and circles.
 */
package com.bradadex.android.lite.savethetrain.engine.collision;

import android.graphics.PointF;
import android.graphics.RectF;

public abstract class Shape {

    public abstract boolean collision(PointF s);
    public abstract boolean collision(RectShape s);
    public abstract boolean collision(CircleShape s);

    /**
     * Dispatches on the runtime type of s to the matching overload; any other Shape subclass
     * yields false.
     */
    public boolean collision(Shape s) {
        if (s instanceof CircleShape) {
            return this.collision((CircleShape) s);
        } else if (s instanceof RectShape) {
            return this.collision((RectShape) s);
        }
        return false;
    }

    public abstract RectF getBox();

    public abstract float getX();
    public abstract float getY();
    public abstract void setX(float x);
    public abstract void setY(float y);
}
