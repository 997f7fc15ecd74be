/*
 * Checks the overlap tests that rectangle and circle shapes run against each other, with cases
 * just inside and just outside each boundary.
 */
package com.bradadex.android.lite.savethetrain.engine.collision;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hit rules every collision in the game rests on. */
@RunWith(RobolectricTestRunner.class)
public class CollisionTest {

    @Test
    public void rectanglesHitWhenTheyOverlapOrTouch() {
        // Edges count as inside: the rectangle starting at x = 10 shares a's edge and hits, while
        // the one starting at 11 leaves a gap and misses.
        RectShape a = new RectShape(0, 0, 10, 10);
        assertTrue(a.collision((Shape) new RectShape(5, 5, 15, 15)));
        assertTrue(a.collision((Shape) new RectShape(10, 0, 20, 10)));
        assertFalse(a.collision((Shape) new RectShape(11, 0, 20, 10)));
        assertFalse(a.collision((Shape) new RectShape(0, 11, 10, 20)));
    }

    @Test
    public void circlesHitWhenCloserThanTheirRadii() {
        CircleShape c = new CircleShape(0, 0, 5);
        // Centres 9 apart against radii summing to 10 hit, but at exactly 10 they miss, so
        // touching circles do not count, unlike touching rectangles.
        assertTrue(c.collision((Shape) new CircleShape(9, 0, 5)));
        assertFalse(c.collision((Shape) new CircleShape(10, 0, 5)));
    }

    @Test
    public void circleAndRectangleHitOnlyWhenTheyMeet() {
        CircleShape c = new CircleShape(0, 0, 5);
        assertTrue(c.collision((Shape) new RectShape(3, -1, 10, 1)));
        assertTrue(new RectShape(3, -1, 10, 1).collision((Shape) c));
        // inside the circle's bounding box but past its round corner
        assertFalse(c.collision((Shape) new RectShape(4, 4, 10, 10)));
        assertFalse(c.collision((Shape) new RectShape(6, -1, 10, 1)));
    }
}
