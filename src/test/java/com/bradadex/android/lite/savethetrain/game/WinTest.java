/*
 * Wins level 4, then checks the saved score and the unlock of level 5, and that WIN_NEXT loads
 * level 5 in the same activity. Winning level 12 instead makes WIN_NEXT open the ending screen and
 * finish the game activity.
 */
package com.bradadex.android.lite.savethetrain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;

import com.bradadex.android.lite.savethetrain.EndingActivity;
import com.bradadex.android.lite.savethetrain.Host;
import com.bradadex.android.lite.savethetrain.game.backend.Score;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The win screen, the stars and best score saved, the next level unlocked and started. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class WinTest {

    /**
     * One tap on the switch at (6, 3) turns it from SOUTH to EAST, the route SteerTest shows
     * reaching the arrival. The helper then runs until game over, asserts a win and gives the win
     * screen 300 more.
     */
    private static void win(GameView view) {
        GameRunnable loop = view.getThread();
        Host.runUntil(2000, () -> loop.getmState() == GameRunnable.STATE_RUNNING);
        Host.tapTile(view, 6, 3);
        assertTrue(Host.runUntil(40000, () -> loop.getmState() == GameRunnable.STATE_GAME_OVER));
        assertTrue(loop.getGameRules().hasPlayerWin());
        Host.run(300);
    }

    private static void tap(GameView view, GameView.InterfaceBtn button) {
        Rect r = button.rect;
        Host.tap(view, r.centerX(), r.centerY());
    }

    @Test
    public void winSavesStarsUnlocksAndNextStartsTheNextLevel() throws Exception {
        Host.prepareMedia();
        GameActivity activity = Host.startLevel(4);
        GameView view = Host.game(activity);
        assertTrue(GamePreferences.getInstance().isLevelLocked(5, activity));
        win(view);
        Score score = GamePreferences.getInstance().getScoreForLevel(activity, 4);
        assertEquals(3, score.mLife);
        assertTrue(score.mTimeStars >= 1 && score.mTimeStars <= 3);
        // The stored time stars must equal the loop's final score, so the saved score is the one
        // just earned.
        assertEquals(view.getThread().getFinalScore().mTimeStars, score.mTimeStars);
        assertFalse(GamePreferences.getInstance().isLevelLocked(5, activity));
        Host.screenshot(activity, "win");

        tap(view, GameView.InterfaceBtn.WIN_NEXT);
        // Waits, up to 30000, until the loop reports level 5 and has left the loading state.
        assertTrue(Host.runUntil(30000, () -> view.getThread().getGameRules().getLevel() == 5
                && view.getThread().getmState() != GameRunnable.STATE_LOADING));
        // The same activity's intent now carries the new level under the lvlKey extra.
        assertEquals(5, activity.getIntent().getIntExtra("lvlKey", -1));
        assertEquals(1, view.getThread().getGameRules().getEnnemyTrains().size());
    }

    @Test
    public void nextAfterTheLastLevelOpensTheEnding() {
        Host.prepareMedia();
        GamePreferences.getInstance().unlockLevel(12, org.robolectric.RuntimeEnvironment.getApplication());
        GameActivity activity = Host.startLevel(12);
        GameView view = Host.game(activity);
        win(view);
        tap(view, GameView.InterfaceBtn.WIN_NEXT);
        // Robolectric records started intents rather than launching them, and this pops the one
        // WIN_NEXT asked for.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EndingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
