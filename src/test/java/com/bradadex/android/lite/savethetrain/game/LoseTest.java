/*
 * Plays level 7 until the human train is destroyed and the game ends lost. It checks that the
 * banner view goes from hidden to visible on the lose screen, then taps retry and checks that the
 * banner hides at once and that the level runs again with a two-unit train.
 */
package com.bradadex.android.lite.savethetrain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.bradadex.android.lite.savethetrain.Host;
import com.bradadex.android.lite.savethetrain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A crazy train costs wagons until the lose screen shows, with the banner place;
 * retry hides the banner and starts the level again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class LoseTest {

    @Test
    public void crazyTrainWinsThenRetryHidesTheBanner() throws Exception {
        Host.prepareMedia();
        GameActivity activity = Host.startLevel(7);
        GameView view = Host.game(activity);
        GameRunnable loop = view.getThread();
        View banner = activity.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(Host.runUntil(40000, () -> loop.getmState() == GameRunnable.STATE_GAME_OVER));
        assertFalse(loop.getGameRules().hasPlayerWin());
        assertTrue(loop.getGameRules().getHumanTrain().isDestroyed());
        // The banner is only checked after 300 more of run time, which lets the lose screen
        // settle.
        Host.run(300);
        assertEquals(View.VISIBLE, banner.getVisibility());
        Host.screenshot(activity, "lose");

        // Each InterfaceBtn constant carries the rectangle its taps are tested against, and
        // tapping its centre presses it.
        Rect retry = GameView.InterfaceBtn.LOOSE_RETRY.rect;
        Host.tap(view, retry.centerX(), retry.centerY());
        // This is checked right after the tap, before any further run time.
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(Host.runUntil(30000, () -> loop.getmState() == GameRunnable.STATE_RUNNING));
        assertEquals(2, loop.getGameRules().getHumanTrain().getCurrentNumberOfUnit());
    }
}
