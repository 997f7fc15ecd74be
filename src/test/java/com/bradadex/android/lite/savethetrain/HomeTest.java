/*
 * Drives the home activity under Robolectric with bitmap-backed surfaces, building a fresh
 * activity before each test. Tests click views, dispatch touches to the world map and let the
 * looper run, then check visibility, saved preferences, player volume and the intents started. Map
 * touches are placed at fractions of the map's size, so they do not depend on the screen size.
 */
package com.bradadex.android.lite.savethetrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.game.GameActivity;
import com.bradadex.android.lite.savethetrain.game.MiniGameView;
import com.bradadex.android.lite.savethetrain.game.backend.Score;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home screen, sound, buying, the world map and the level screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class HomeTest {

    private HomeActivity home;

    @Before
    public void startHome() {
        Host.prepareMedia();
        // prepareMedia runs before building, so the media info is in place before setup() creates,
        // starts and resumes the activity.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    @Test
    public void homeShowsButtonsFadesTheAboutTextAndRunsTheDemo() throws Exception {
        assertEquals(View.VISIBLE, view(R.id.homePlayButton).getVisibility());
        assertTrue(view(R.id.homeEndButton).isShown());
        assertTrue(view(R.id.homeSoundButton).isShown());
        assertEquals(View.VISIBLE, view(R.id.homeInfoFrameLayout).getVisibility());
        MiniGameView demo = (MiniGameView) view(R.id.homeMiniViewId);
        // Polls in 50 ms steps for up to 20 s, since the rules and the human train are null until
        // the demo has loaded them.
        assertTrue(Host.runUntil(20000, () -> demo.getThread().getGameRules() != null
                && demo.getThread().getGameRules().getHumanTrain() != null));
        int x = demo.getThread().getGameRules().getHumanTrain().getTrainUnit(0).x;
        // Six seconds of looper and real time must both move the demo train and finish fading out
        // the about text.
        Host.run(6000);
        assertNotEquals("the demo train moves", x, demo.getThread().getGameRules().getHumanTrain().getTrainUnit(0).x);
        assertEquals("the about text has faded out", View.INVISIBLE, view(R.id.homeInfoFrameLayout).getVisibility());
        Host.screenshot(home, "home-test");
    }

    @Test
    public void aboutTextIsClickedAway() {
        view(R.id.homeAboutInfoTextId).performClick();
        assertEquals(View.INVISIBLE, view(R.id.homeInfoFrameLayout).getVisibility());
    }

    @Test
    public void soundButtonSavesMutesAndSwapsItsBackground() {
        ((AudioManager) Host.field(SoundManager.getInstance(), "mAudioManager")).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View sound = view(R.id.homeSoundButton);
        Drawable on = sound.getBackground();
        sound.performClick();
        assertFalse(GamePreferences.getInstance().loadSoundState(home));
        // Backgrounds are compared by constant state, which drawables loaded from the same
        // resource share, so this shows that the button's image changed.
        assertNotEquals(on.getConstantState(), sound.getBackground().getConstantState());
        // Muted means an exact zero left volume on the shadowed player, hence the zero delta.
        assertEquals(0, shadowOf(mediaPlayer()).getLeftVolume(), 0f);
        sound.performClick();
        assertTrue(GamePreferences.getInstance().loadSoundState(home));
        assertTrue(shadowOf(mediaPlayer()).getLeftVolume() > 0);
    }

    private static android.media.MediaPlayer mediaPlayer() {
        return (android.media.MediaPlayer) Host.field(SoundManager.getInstance(), "mMediaPlayer");
    }

    @Test
    public void buyOpensTheStoreOrElseTheWebPage() {
        // From here on, starting an intent that no installed activity resolves throws, so each
        // click below needs a matching viewer.
        shadowOf(home.getApplication()).checkActivities(true);
        // no store app: the https address, opened by a browser
        Host.installViewer(home, "https");
        view(R.id.homeEndButton).performClick();
        // getNextStartedActivity returns and removes the oldest recorded intent, so the second
        // click below reads its own intent.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(HomeActivity.NO_MARKET_URL, web.getDataString());
        // a store app answers market://
        Host.installViewer(home, "market");
        view(R.id.homeEndButton).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        // The https viewer is still installed, so this shows the store address wins when both
        // schemes resolve.
        assertEquals(Uri.parse(HomeActivity.STORE_URL + HomeActivity.STORE_APP_ID), market.getData());
    }

    @Test
    public void worldMapOpensGrasslandOnlyAndBackGoesHomeThenExits() throws Exception {
        view(R.id.homePlayButton).performClick();
        // Gives the looper 200 ms to switch from the start layout to the world map.
        Host.run(200);
        assertEquals(View.VISIBLE, view(R.id.homeWorldLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.homeStartLayout).getVisibility());
        Host.screenshot(home, "worlds");
        View map = view(R.id.homeWorldColorId);
        // desert (top right) is locked in this edition
        touch(map, MotionEvent.ACTION_DOWN, map.getWidth() * 3 / 4, map.getHeight() / 4);
        assertEquals(View.VISIBLE, view(R.id.homeWorldPressedId).getVisibility());
        touch(map, MotionEvent.ACTION_UP, map.getWidth() * 3 / 4, map.getHeight() / 4);
        assertEquals(View.GONE, view(R.id.homeWorldPressedId).getVisibility());
        assertEquals(View.GONE, view(R.id.homeLevelLayout).getVisibility());
        // grassland (top left)
        touch(map, MotionEvent.ACTION_DOWN, map.getWidth() / 4, map.getHeight() / 4);
        assertEquals(View.VISIBLE, view(R.id.homeWorldPressedId).getVisibility());
        touch(map, MotionEvent.ACTION_UP, map.getWidth() / 4, map.getHeight() / 4);
        assertEquals(View.VISIBLE, view(R.id.homeLevelLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.homeWorldLayout).getVisibility());
        // the back button of the level screen, then the back key
        ViewGroup levels = (ViewGroup) view(R.id.homeLevelLayout);
        // The last child of the level layout is taken as its back button, so adding a view after
        // it would break this step.
        levels.getChildAt(levels.getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, view(R.id.homeWorldLayout).getVisibility());
        home.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.homeStartLayout).getVisibility());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Unlike Host.touch, this dispatches straight to the view, so x and y are in the view's own
     * coordinates, and the down time is zero.
     */
    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void levelScreenShowsLocksStarsAndStartsAnUnlockedLevel() throws Exception {
        // Level 1 gets 3 and 2 as its last two score values, and level 2 is unlocked. Level 1
        // shows as unlocked without an unlock call.
        GamePreferences.getInstance().saveScore(home, 1, new Score(20, 3, 2));
        GamePreferences.getInstance().unlockLevel(2, home);
        view(R.id.homePlayButton).performClick();
        Host.run(200);
        View map = view(R.id.homeWorldColorId);
        touch(map, MotionEvent.ACTION_DOWN, map.getWidth() / 4, map.getHeight() / 4);
        touch(map, MotionEvent.ACTION_UP, map.getWidth() / 4, map.getHeight() / 4);
        Host.run(200);
        Host.screenshot(home, "levels");
        // Grid children follow level order, child i being level i + 1, as the text "1" on child 0
        // and the extra 2 from child 1 confirm.
        ViewGroup grid = (ViewGroup) view(R.id.homeLevelGridLayout);
        assertTrue(grid instanceof android.support.v7.widget.GridLayout);
        View level1 = grid.getChildAt(0);
        assertEquals(View.GONE, level1.findViewById(R.id.lvlLockId).getVisibility());
        assertEquals("1", ((android.widget.TextView) level1.findViewById(R.id.levelTxt)).getText().toString());
        Drawable filled = home.getResources().getDrawable(R.drawable.int_star_filled);
        Drawable empty = home.getResources().getDrawable(R.drawable.int_star_empty);
        // With 3 and 2 saved above, the third time star is filled while the third life star stays
        // empty.
        assertEquals(filled.getConstantState(), level1.findViewById(R.id.timeStar3).getBackground().getConstantState());
        assertEquals(filled.getConstantState(), level1.findViewById(R.id.lifeStar2).getBackground().getConstantState());
        assertEquals(empty.getConstantState(), level1.findViewById(R.id.lifeStar3).getBackground().getConstantState());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.lvlLockId).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.lvlLockId).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(11).findViewById(R.id.lvlLockId).getVisibility());
        // a locked level does nothing, an unlocked one starts the game
        ((ViewGroup) grid.getChildAt(2)).getChildAt(0).performClick();
        // The clickable part of a cell is its first child; a null next intent means no activity
        // start was recorded at all.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The level travels as an int extra under LevelDao.LEVEL_KEY, the same key Host.startLevel
        // uses to open a level directly.
        assertEquals(2, started.getIntExtra(LevelDao.LEVEL_KEY, -1));
    }
}
