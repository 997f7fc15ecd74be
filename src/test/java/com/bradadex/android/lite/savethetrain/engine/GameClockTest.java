/*
 * Checks the GameClock singleton: paused time stands still, repeated pause and unPause calls do
 * nothing extra, and init continues from the current game time.
 */
package com.bradadex.android.lite.savethetrain.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Game time: stands still while paused and never goes back, whatever the order of calls. */
public class GameClockTest {

    /**
     * The shared singleton keeps its state across tests, so each test starts with init(), which
     * never lowers the time.
     */
    private final GameClock clock = GameClock.getInstance();

    @Test
    public void timeStandsStillWhilePausedAndGoesOnAfter() throws Exception {
        clock.init();
        Thread.sleep(30);
        long before = clock.getCurrentMilli();
        // Game time is zero or more after init, and 30 ms of running add at least 30.
        assertTrue(before >= 30);
        clock.pause();
        clock.pause();
        long paused = clock.getCurrentMilli();
        Thread.sleep(50);
        assertEquals(paused, clock.getCurrentMilli());
        clock.unPause();
        Thread.sleep(30);
        long after = clock.getCurrentMilli();
        assertTrue(after - paused >= 30);
    }

    @Test
    public void unPauseWhenRunningAndInitNeverTurnTimeBack() throws Exception {
        clock.init();
        Thread.sleep(20);
        long t = clock.getCurrentMilli();
        clock.unPause();
        assertTrue(clock.getCurrentMilli() >= t);
        clock.pause();
        // Called on a paused clock, init() continues from the frozen value and clears the pause.
        clock.init();
        assertTrue(clock.getCurrentMilli() >= t);
        Thread.sleep(20);
        assertTrue("init leaves the clock running", clock.getCurrentMilli() >= t + 20);
    }
}
