/*
 * Runs MyAnimation and GameAnimator against the shared GameClock, which each test keeps paused and
 * lets run only inside elapse(). Each update therefore sees a known minimum of game time. Sleeps
 * can overshoot, so every frame check leaves slack before the next frame change.
 */
package com.bradadex.android.lite.savethetrain.engine.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bradadex.android.lite.savethetrain.engine.GameClock;
import com.bradadex.android.lite.savethetrain.game.GameRunnableAdapter;
import com.bradadex.android.lite.savethetrain.game.event.AddAnimationEvent;
import com.bradadex.android.lite.savethetrain.game.event.GameEvent;
import com.bradadex.android.lite.savethetrain.game.event.RemoveAnimationEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frames follow game time: repeating ones wrap, one-shot ones stop on their last frame. */
@RunWith(RobolectricTestRunner.class)
public class MyAnimationTest {

    private final Bitmap a = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    private final Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    private final Bitmap c = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    private final GameClock clock = GameClock.getInstance();

    @Before
    public void freezeTime() {
        clock.init();
        clock.pause();
    }

    /** Lets game time run for about the given time. */
    private void elapse(long millis) throws InterruptedException {
        clock.unPause();
        Thread.sleep(millis);
        clock.pause();
    }

    @Test
    public void repeatingAnimationWrapsAndStopFreezesIt() throws Exception {
        MyAnimation anim = new MyAnimation("smoke", 900, true, a, b, c);
        assertSame(a, anim.mCurrentBitmapToDisplay);
        // 900 ms over three frames gives 300 ms per frame.
        assertEquals(300, anim.mInterval);
        anim.start();
        elapse(450);
        anim.update();
        // At 450 ms or a little more, 450 / 300 = frame 1, which is b.
        assertSame(b, anim.mCurrentBitmapToDisplay);
        elapse(600);
        anim.update();
        // About 1050 ms in total: 1050 / 300 = 3, and 3 % 3 wraps to frame 0.
        assertSame("wrapped", a, anim.mCurrentBitmapToDisplay);
        assertFalse(anim.mHasfinished);
        anim.stop();
        elapse(300);
        // A stopped animation's update returns at once, so frame a stays although time ran on.
        anim.update();
        assertSame(a, anim.mCurrentBitmapToDisplay);
    }

    @Test
    public void oneShotAnimationEndsOnItsLastFrameAndRestarts() throws Exception {
        MyAnimation anim = new MyAnimation("boom", 90, false, a, b, c);
        anim.start();
        // 90 ms over three frames is 30 ms each; 150 / 30 = 5 is past the last index, so the frame
        // is held at 2 and the animation finishes.
        elapse(150);
        anim.update();
        assertSame(c, anim.mCurrentBitmapToDisplay);
        assertTrue(anim.mHasfinished);
        // start() resets the finish flag and the start time, then updates at once with zero
        // elapsed time, since the clock is paused.
        anim.start();
        assertSame(a, anim.mCurrentBitmapToDisplay);
        assertFalse(anim.mHasfinished);
    }

    @Test
    public void copyIsIndependentAndStartsWhereItIsAdvanced() throws Exception {
        MyAnimation anim = new MyAnimation("smoke", 900, true, a, b, c);
        anim.start();
        elapse(450);
        anim.update();
        MyAnimation copy = anim.copy();
        assertSame(a, copy.mCurrentBitmapToDisplay);
        assertSame(anim.mBitmaps, copy.mBitmaps);
        copy.setStartFrame(anim.mIndexOfCurrentDisplayedBitmap);
        // Advance time is 1 * 300 plus the time spent in frame 1, about 450 ms. A non-negative
        // advance time overrides the start frame, so the start frame set above does not affect the
        // frames here.
        copy.setAdvanceTime(anim.mIndexOfCurrentDisplayedBitmap * anim.mInterval + anim.mTimeInFrame);
        copy.start();
        assertSame(b, copy.mCurrentBitmapToDisplay);
        elapse(300);
        // About 450 + 300 = 750 ms gives 750 / 300 = frame 2, which is c.
        copy.update();
        assertSame(c, copy.mCurrentBitmapToDisplay);
        assertSame("the original is not moved by its copy", b, anim.mCurrentBitmapToDisplay);
    }

    @Test
    public void animatorPostsThroughTheLoopAndDropsFinishedAnimations() throws Exception {
        List<GameEvent> sent = new ArrayList<>();
        // A dynamic proxy implements the adapter interface, records each sendGameEvent and returns
        // null for every other call.
        GameRunnableAdapter loop = (GameRunnableAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {GameRunnableAdapter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendGameEvent")) {
                        sent.add((GameEvent) args[0]);
                    }
                    return null;
                });
        GameAnimator animator = GameAnimator.getInstance();
        animator.init(loop);
        MyAnimation smoke = new MyAnimation("smoke", 900, true, a, b, c);
        MyAnimation boom = new MyAnimation("boom", 60, false, a, b);
        animator.postToRegisterAnimation(smoke);
        animator.postToRegisterAnimation(boom);
        animator.postToUnregisterAnimation(smoke);
        // Posting only sends events; nothing enters the animator until the events are applied
        // below, where applying the same add twice still leaves one smoke entry.
        assertEquals(3, sent.size());
        assertSame(smoke, ((AddAnimationEvent) sent.get(0)).anim);
        assertSame(smoke, ((RemoveAnimationEvent) sent.get(2)).anim);

        animator.addAnimation((AddAnimationEvent) sent.get(0));
        animator.addAnimation((AddAnimationEvent) sent.get(0));
        animator.addAnimation((AddAnimationEvent) sent.get(1));
        smoke.start();
        boom.start();
        elapse(450);
        animator.update();
        assertSame(b, smoke.mCurrentBitmapToDisplay);
        // boom runs 60 ms over two frames of 30 ms; 450 / 30 = 15 is past its last frame, so this
        // update finishes boom and removes it.
        assertTrue(boom.mHasfinished);
        animator.unregisterAnimation((RemoveAnimationEvent) sent.get(2));
        boom.start();
        elapse(450);
        animator.update();
        // Had smoke been advanced, about 900 / 300 = 3 would wrap to frame 0, a, so b shows it was
        // skipped.
        assertSame("unregistered: not advanced", b, smoke.mCurrentBitmapToDisplay);
        // The restarted boom showed a from start(); if it had been advanced, 450 / 30 would hold
        // it on b.
        assertSame("finished: dropped", a, boom.mCurrentBitmapToDisplay);
    }
}
