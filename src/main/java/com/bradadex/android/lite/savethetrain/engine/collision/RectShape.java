/*
 * Axis-aligned rectangle collider built from edge coordinates: rectF keeps them, and the centre
 * and size are derived from them. Point and rectangle tests read rectF with inclusive edges, while
 * circle tests are handed to CircleShape.
 */
package com.bradadex.android.lite.savethetrain.engine.collision;

import android.graphics.PointF;
import android.graphics.RectF;

public class RectShape extends Shape{

    public float x = 0;
    public float y = 0;
    public float width = 1f;
    public float height = 1f;

    public RectF rectF;

    /**
     * Width and height use absolute differences, so they stay positive even if edges arrive
     * swapped, while rectF keeps the values as given.
     */
    public RectShape(float left, float top, float right, float bottom) {
        rectF = new RectF(left, top, right, bottom);
        width = Math.abs(right - left);
        height = Math.abs(bottom - top);
        x = (left + right)/2f;
        y = (top + bottom)/2f;
    }

    @Override
    public boolean collision(PointF point) {
        return (point.x >= rectF.left && point.x <= rectF.right && point.y >= rectF.top &&  point.y <= rectF.bottom);

    }

    @Override
    public boolean collision(RectShape s) {
        // Rectangles that only share an edge count as colliding, because every rejecting
        // comparison is strict.
        return !(s.rectF.left > this.rectF.right || s.rectF.right < this.rectF.left ||
                s.rectF.top > this.rectF.bottom || s.rectF.bottom < this.rectF.top);
    }

    @Override
    public boolean collision(CircleShape s) {
        return s.collision(this);
    }

    @Override
    public RectF getBox() {
        return rectF;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }
}
