/*
 * Plays level 2 and skips its tutorial, then checks the bomb. It starts with three rounds, and a
 * tap next to the rock at (3, 3) spends one. A tap during the reload delay spends none, and once
 * the rock is gone the next tap spends one again.
 */
package com.bradadex.android.lite.savethetrain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradadex.android.lite.savethetrain.Host;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Rock;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Grassland's bomb, thrown from its ammunition with a reload delay, destroys a rock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class WeaponTest {

    /**
     * Returns true when the obstacle list in the cell at row y, column x holds a Rock; the table
     * is indexed [y][x].
     */
    private static boolean rockAt(GameRules rules, int x, int y) {
        for (Obstacle o : (ArrayList<Obstacle>) rules.getGameObstacleManager().getObstaclesTab()[y][x]) {
            if (o instanceof Rock) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bombDestroysARockAndReloads() {
        Host.prepareMedia();
        GameView view = Host.game(Host.startLevel(2));
        GameRunnable loop = view.getThread();
        // level 2 opens with the weapon tutorial: a tap moves on
        assertTrue(Host.runUntil(30000, () -> {
            if (loop.isTutorialRunning()) {
                Host.tapTile(view, 0, 7);
            }
            return loop.getmState() == GameRunnable.STATE_RUNNING;
        }));
        GameRules rules = loop.getGameRules();
        assertEquals(Weapon.BOMB, rules.getWeapon());
        assertEquals(3, Weapon.BOMB.getAmmunition());
        assertTrue(rockAt(rules, 3, 3));

        Host.tapTile(view, 3, 4);
        assertEquals(2, Weapon.BOMB.getAmmunition());
        Host.tapTile(view, 2, 4);
        // This tap comes right after the first throw, inside the reload delay, so the count stays
        // at 2.
        assertEquals("reloading", 2, Weapon.BOMB.getAmmunition());
        assertTrue(Host.runUntil(15000, () -> !rockAt(rules, 3, 3)));
        Host.tapTile(view, 2, 4);
        assertEquals(1, Weapon.BOMB.getAmmunition());
    }
}
