/*
 * Drives the pause menu of level 4. Pausing must stop both the smoke animation and the train, and
 * the grid and music buttons must write their options to stored preferences. Continue must set
 * everything moving again, and exit must finish the activity. Preferences are re-read from storage
 * before each check, so a flip held only in memory would not pass.
 */
package com.bradadex.android.lite.savethetrain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.bradadex.android.lite.savethetrain.Host;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The pause menu freezes the game; grid and music are saved; continue and exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class PauseMenuTest {

    /**
     * Presses a menu button at its centre, then runs 200 so the menu's reaction is in place before
     * the caller asserts.
     */
    private static void tap(GameView view, GameView.InterfaceBtn button) {
        Rect r = button.rect;
        Host.tap(view, r.centerX(), r.centerY());
        Host.run(200);
    }

    @Test
    public void pauseFreezesTogglesGridAndMusicThenContinuesAndExits() throws Exception {
        Host.prepareMedia();
        GameActivity activity = Host.startLevel(4);
        GameView view = Host.game(activity);
        GameRunnable loop = view.getThread();
        assertTrue(Host.runUntil(2000, () -> loop.getmState() == GameRunnable.STATE_RUNNING));
        // The extra 1000 after reaching running gives the train motion that the pause can then
        // freeze.
        Host.run(1000);
        Rect pause = view.getPauseRect();
        Host.tap(view, pause.centerX(), pause.centerY());
        assertEquals(GameRunnable.STATE_PAUSE, loop.getmState());
        Host.run(300);
        Host.screenshot(activity, "pause");

        Train train = loop.getGameRules().getHumanTrain();
        MyAnimation smoke = train.getSmokeAnimation();
        int frame = smoke.mIndexOfCurrentDisplayedBitmap;
        float x = train.getTrainUnit(0).hitBox.getX();
        Host.run(2000);
        assertEquals("smoke frozen", frame, smoke.mIndexOfCurrentDisplayedBitmap);
        // A delta of 0 demands the exact same position after 2000 of run time.
        assertEquals("train stopped", x, train.getTrainUnit(0).hitBox.getX(), 0f);

        assertFalse(GamePreferences.getInstance().isGridVisible());
        tap(view, GameView.InterfaceBtn.MENU_GRID);
        // Reloading from storage proves the grid tap was saved, not just changed in memory.
        GamePreferences.getInstance().loadGridOption(activity);
        assertTrue(GamePreferences.getInstance().isGridVisible());
        tap(view, GameView.InterfaceBtn.MENU_MUSIC);
        assertFalse(GamePreferences.getInstance().loadSoundState(activity));

        tap(view, GameView.InterfaceBtn.MENU_CONTINUE);
        assertEquals(GameRunnable.STATE_RUNNING, loop.getmState());
        assertTrue(Host.runUntil(3000, () -> smoke.mIndexOfCurrentDisplayedBitmap != frame));
        assertTrue(train.getTrainUnit(0).hitBox.getX() != x);

        Host.tap(view, pause.centerX(), pause.centerY());
        Host.run(300);
        tap(view, GameView.InterfaceBtn.MENU_EXIT);
        assertTrue(activity.isFinishing());

        // the saved grid option is read back when a game starts
        GamePreferences.getInstance().setGridVisibility(false);
        // The line above clears only the in-memory flag while the stored value stays true, so the
        // new level must read it back to pass.
        Host.startLevel(4);
        assertTrue(GamePreferences.getInstance().isGridVisible());
    }
}
