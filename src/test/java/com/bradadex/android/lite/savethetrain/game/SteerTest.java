/*
 * On level 4, taps the switch at tile (6, 3) to check that it alternates between SOUTH and EAST,
 * and leaves it on EAST. It then raises and lowers the train's speed by holding the plus and minus
 * buttons. Finally it runs until the game ends and expects a win with the lead unit on tile (7,
 * 3), just east of the switch.
 */
package com.bradadex.android.lite.savethetrain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.bradadex.android.lite.savethetrain.Host;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A tapped switch flips, speed goes up and down, the train follows the rails to the arrival. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class SteerTest {

    @Test
    public void tappedSwitchLeadsTheTrainToTheArrival() {
        Host.prepareMedia();
        GameView view = Host.game(Host.startLevel(4));
        GameRunnable loop = view.getThread();
        Host.runUntil(2000, () -> loop.getmState() == GameRunnable.STATE_RUNNING);
        GameRules rules = loop.getGameRules();
        SwitchableRailroad exit = (SwitchableRailroad) rules.getLevelMap().getRailsTab()[3][6];
        assertEquals(SimpleDirection.SOUTH, exit.currentDirection);
        Host.tapTile(view, 6, 3);
        assertEquals(SimpleDirection.EAST, exit.currentDirection);
        Host.tapTile(view, 6, 3);
        assertEquals(SimpleDirection.SOUTH, exit.currentDirection);
        // The third tap sets the switch back to EAST, the exit toward (7, 3).
        Host.tapTile(view, 6, 3);

        Train train = rules.getHumanTrain();
        float speed = train.getSpeedCoef();
        Rect plus = view.getSpeedPlusRect();
        // Each speed change is a held press: down, 300 of run time, then up.
        Host.touch(view, MotionEvent.ACTION_DOWN, plus.centerX(), plus.centerY());
        Host.run(300);
        Host.touch(view, MotionEvent.ACTION_UP, plus.centerX(), plus.centerY());
        Host.run(100);
        assertTrue(train.getSpeedCoef() > speed);
        float faster = train.getSpeedCoef();
        Rect minus = view.getSpeedMinusRect();
        // low on the button: the touch radius reaches the plus button just above
        Host.touch(view, MotionEvent.ACTION_DOWN, minus.centerX(), minus.bottom - 1);
        Host.run(300);
        Host.touch(view, MotionEvent.ACTION_UP, minus.centerX(), minus.bottom - 1);
        Host.run(100);
        // Passing here shows the minus press takes effect even though the touch also reaches plus.
        assertTrue(train.getSpeedCoef() < faster);

        assertTrue(Host.runUntil(40000, () -> loop.getmState() == GameRunnable.STATE_GAME_OVER));
        assertTrue(rules.hasPlayerWin());
        // The lead unit's x and y are tile coordinates, and (7, 3) is one tile east of the switch.
        assertEquals(7, train.getTrainUnit(0).x);
        assertEquals(3, train.getTrainUnit(0).y);
    }
}
