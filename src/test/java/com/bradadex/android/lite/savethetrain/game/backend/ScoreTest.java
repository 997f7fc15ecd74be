/*
 * Pairs of scores on which isBetterThan must answer yes or no.
 */
package com.bradadex.android.lite.savethetrain.game.backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which score is kept as a level's best: more stars, then more life, then less time. */
public class ScoreTest {

    @Test
    public void moreStarsWinThenLifeThenTime() {
        assertTrue(new Score(50, 3, 3).isBetterThan(new Score(10, 1, 1)));
        assertFalse(new Score(10, 1, 1).isBetterThan(new Score(50, 3, 3)));
        // The first argument is the same and the other two are swapped, yet the first score wins,
        // so those two are not weighed alike.
        assertTrue(new Score(30, 1, 3).isBetterThan(new Score(30, 3, 1)));
        assertTrue("one more star counts", new Score(30, 3, 2).isBetterThan(new Score(30, 2, 2)));
        assertTrue(new Score(20, 2, 2).isBetterThan(new Score(30, 2, 2)));
        // Equal scores are not better than each other.
        assertFalse(new Score(30, 2, 2).isBetterThan(new Score(30, 2, 2)));
        assertTrue("any finished level beats no score", new Score(90, 1, 1).isBetterThan(new Score(0, 0, 0)));
    }
}
