/*
 * Circle collider held as a centre and radius, with float and integer bounding boxes, that answers
 * hit tests against points, other circles and axis-aligned rectangles. The rectangle test first
 * rejects by bounding-square overlap. It then checks the rectangle corners against the circle and
 * the circle centre against the rectangle. Last, it checks whether the centre projects onto the
 * rectangle's left or top edge.
 */
package com.bradadex.android.lite.savethetrain.engine.collision;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class CircleShape extends Shape{

    public float x = 0;
    public float y = 0;
    public float r = 1;

    /**
     * Both boxes are filled once in the constructor from x, y and r; the int casts truncate, so
     * x=2.7 with r=1 gives rect.left 1 and rect.right 3.
     */
    public RectF rectF;
    public Rect rect;

    public CircleShape(float x, float y, float r) {
        this.x = x;
        this.y = y;
        this.r = r;
        rectF = new RectF();
        rect = new Rect();

        rectF.left = x-r;
        rectF.bottom = y+r;
        rectF.top = y-r;
        rectF.right = x+r;

        rect.left = (int)(x-r);
        rect.bottom = (int)(y+r);
        rect.top = (int)(y-r);
        rect.right = (int)(x+r);
    }

    @Override
    public boolean collision(PointF point) {
        // Strict less-than: for a circle at the origin with r=3, the point (3,0) gives d2=9, which
        // is not below 9, so it does not collide.
        float d2 = (point.x - x)*(point.x - x) + (point.y - y)* (point.y - y);
        return d2 < r*r;
    }

    @Override
    public boolean collision(RectShape s) {

        // Cheap rejection: if the circle's bounding square misses the rectangle, none of the finer
        // tests below can succeed.
        RectShape rectCircle = new RectShape(x - r, y - r, x + r, y + r);
        if (!rectCircle.collision(s)) return false;

        PointF p = new PointF();
        // Visits the corners top-left, bottom-left, bottom-right, top-right in turn, moving one
        // reused PointF.
        p.x = s.x - s.width/2;
        p.y = s.y - s.height/2;
        if (collision(p)) return true;
        p.y = s.y + s.height/2;
        if (collision(p)) return true;
        p.x = s.x + s.width/2;
        if (collision(p)) return true;
        p.y = s.y - s.height/2;
        if (collision(p)) return true;
        // Covers a circle lying wholly inside the rectangle, where no corner falls inside the
        // circle.
        p.x = x;
        p.y = y;
        if (s.collision(p)) return true;

        // The left-edge test holds when the centre's y lies between top and bottom, the top-edge
        // test when its x lies between left and right; neither measures distance, relying on the
        // earlier bounding-square overlap.
        boolean projectsOntoLeftEdge = segmentProjection(x,y,s.rectF.left, s.rectF.top,s.rectF.left, s.rectF.bottom);
        boolean projectsOntoTopEdge = segmentProjection(x,y, s.rectF.left, s.rectF.top, s.rectF.right, s.rectF.top);

        return projectsOntoLeftEdge || projectsOntoTopEdge;
    }

    private boolean segmentProjection(float Cx, float Cy, float Ax, float Ay, float Bx, float By)
    {
        // Test if the projection of point C lies inside the segment from A to B.
        float ACx = Cx - Ax;
        float ACy = Cy - Ay;
        float ABx = Bx - Ax;
        float ABy = By - Ay;
        float BCx = Cx - Bx;
        float BCy = Cy - By;
        // s1 and s2 are dot products of AC and BC with AB; they differ in sign, or one is zero,
        // exactly when C projects between A and B inclusive.
        float s1 = ACx * ABx + ACy * ABy;
        float s2 = BCx * ABx + BCy * ABy;
        return !(s1 * s2 > 0);
    }

    @Override
    public boolean collision(CircleShape s) {
        float d2 = (s.x - x)*(s.x - x) + (s.y - y)* (s.y - y);
        // Circles overlap when the squared centre distance is below the squared sum of radii;
        // exactly touching circles do not count.
        return d2 < (s.r + r)*(s.r + r);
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
