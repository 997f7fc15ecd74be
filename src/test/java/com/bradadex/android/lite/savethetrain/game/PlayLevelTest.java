/*
 * Starts level 4 and checks what its map loaded, and that its music and smoke animation run and
 * the train moves. It checks that setting the music again keeps the playback position, that the
 * game clock ignores the default time zone, and that the drawn frame colours the switch tile. A
 * second test only checks that level 600 loads as a water world and reaches running.
 */
package com.bradadex.android.lite.savethetrain.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaPlayer;

import com.bradadex.android.lite.savethetrain.Host;
import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.TimeZone;

/** A level loads from its map, plays its music, runs its loop and draws its board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class PlayLevelTest {

    @Test
    public void levelLoadsRunsAndDrawsItsBoard() throws Exception {
        Host.prepareMedia();
        GameActivity activity = Host.startLevel(4);
        GameView view = Host.game(activity);
        GameRunnable loop = view.getThread();
        assertTrue(Host.runUntil(2000, () -> loop.getmState() == GameRunnable.STATE_RUNNING));
        GameRules rules = loop.getGameRules();
        assertEquals(21, rules.getRailsList().size());
        // The rails table is indexed [row][column], so this is the tile at x = 6, y = 3, the same
        // one getTile(6, 3) gives below.
        assertTrue(rules.getLevelMap().getRailsTab()[3][6] instanceof SwitchableRailroad);
        assertEquals(2, rules.getGameObstacleManager().getObstaclesList().size());
        Train train = rules.getHumanTrain();
        assertEquals(3, train.getCurrentNumberOfUnit());
        assertTrue(SoundManager.getInstance().isPlaying(R.raw.grassland_sonatine_1_rondo_voooh2));

        MyAnimation smoke = train.getSmokeAnimation();
        int x = train.getTrainUnit(0).x;
        int frame = smoke.mIndexOfCurrentDisplayedBitmap;
        assertTrue(Host.runUntil(5000, () -> smoke.mIndexOfCurrentDisplayedBitmap != frame));
        assertTrue(Host.runUntil(5000, () -> train.getTrainUnit(0).x != x));

        // setting the level's music again, as a restart does, lets the playing track go on
        MediaPlayer music = (MediaPlayer) Host.field(SoundManager.getInstance(), "mMediaPlayer");
        // music is the private player, read by reflection so that the same object can be queried
        // before and after the music is set again.
        int played = music.getCurrentPosition();
        activity.setAndStartLevelMusic();
        assertTrue(music.getCurrentPosition() >= played);

        // the game time counts from the start, whatever the device's time zone
        TimeZone zone = TimeZone.getDefault();
        // This zone is five and a half hours ahead of UTC, so an elapsed time formatted as a clock
        // time in the default zone would not start with 00; the finally block restores the zone so
        // that later tests in the same JVM see the original.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // The time string doubles as the failure message, so a failing run shows it.
            assertTrue(loop.getGameTime(), loop.getGameTime().startsWith("00 : "));
        } finally {
            TimeZone.setDefault(zone);
        }

        // the switch tile is drawn in the switch colour
        Bitmap frameBitmap = ((Host.BitmapSurfaceView) org.robolectric.shadow.api.Shadow.extract(view)).frame();
        // frameBitmap is the last frame the view's shadow kept, and getTile gives the on-screen
        // rectangle of tile x = 6, y = 3.
        RectF tile = view.getTile(6, 3);
        assertEquals(0xFFFF8C00, frameBitmap.getPixel((int) tile.centerX(), (int) tile.centerY()));
        // One pixel in from the tile's top-left corner the colour differs, so the switch colour
        // fills the middle of the tile, not all of it.
        assertNotEquals(0xFFFF8C00, frameBitmap.getPixel((int) tile.left + 1, (int) tile.top + 1));
        System.out.println("Game screen: " + Host.screenshot(activity, "game").getAbsolutePath());
    }

    @Test
    public void waterWorldLevelLoadsAndRuns() throws Exception {
        Host.prepareMedia();
        GameRunnable loop = Host.game(Host.startLevel(600)).getThread();
        assertTrue(Host.runUntil(2000, () -> loop.getmState() == GameRunnable.STATE_RUNNING));
        assertTrue(loop.getGameRules().getLevelMap().isWaterWorld());
    }
}
