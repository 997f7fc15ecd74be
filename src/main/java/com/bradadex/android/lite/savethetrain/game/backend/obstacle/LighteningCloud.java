/*
 * LighteningCloud is an obstacle with its own thread that switches between an idle life animation
 * and a strike animation. Both animations are copied from the view's animation map by two setters,
 * and whichever setter runs second starts the thread. The thread sleeps for the striking period,
 * shows the strike animation for STRIKING_TIME ms, then restores the life animation, and repeats
 * until kill is called. Trains and obstacles are harmed only while the cloud is striking and the
 * other party is not a ghost.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.GameClock;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

public class LighteningCloud extends Obstacle implements Runnable {

    /**
     * Length of a strike, in milliseconds.
     */
    public static final int STRIKING_TIME = 300;
    private boolean mIsStriking = false;
    // delay between each striking event (in milli)
    private int mStrikingPeriod;
    private MyAnimation mStrikeAnimation;
    private MyAnimation mLifeAnimationCopy;
    private volatile boolean mIsFinished;
    private GameViewAdapter mGameView;
    /**
     * a cloud is composed of two animation (life and strike) that have to be set.
     * the thread is started only once these two animation have been set
     */
    public boolean mIsStrikeAnimationSet;
    public boolean mIsLifeAnimationSet;
    private boolean mHasStarted;

     public LighteningCloud(int x, int y, int strikingPeriod, GameViewAdapter v) {
         super();
         this.x = x;
         this.y = y;
         // The period is given in seconds and kept in milliseconds, so 4 becomes 4000.
         mStrikingPeriod = strikingPeriod*1000;
         mIsFinished = false;
         mGameView = v;
         mIsStrikeAnimationSet = false;
         mIsLifeAnimationSet = false;
         mHasStarted = false;
    }

    public void setStrikeAnimationAndStart() {
        mStrikeAnimation = mGameView.getAnimationMap().get("lightCloudStrike").copy();
        mIsStrikeAnimationSet = true;
        if(mIsLifeAnimationSet && !mHasStarted) {
            Thread t = new Thread(this);
            t.start();
        }
    }

    public void setLifeAnimationCopyAndStart() {
        // time to appear/disappear
        setLifeAnimation(mGameView.getAnimationMap().get("lightCloudLife").copy());
        mLifeAnimationCopy = lifeAnimation;
        // The idle animation lasts exactly one striking period.
        mLifeAnimationCopy.mDuration = mStrikingPeriod;
        mIsLifeAnimationSet = true;
        if(mIsStrikeAnimationSet && !mHasStarted) {
            Thread t = new Thread(this);
            t.start();
        }
    }

    @Override
    public void run() {
        mHasStarted = true;
        long sleepTime = 0L;
        if(mIsStriking) {
            sleepTime = STRIKING_TIME;
        } else {
            sleepTime = mStrikingPeriod;
        }
        // Elapsed time is measured with GameClock rather than wall time. If the game clock
        // advances less than the requested sleep, only the remainder is slept next. For example,
        // if 4000 ms is requested and the clock moves 1500 ms, the next sleep is 2500 ms. A delta
        // under 10 ms leaves sleepTime unchanged, so the same sleep is retried.
        do {
            try {
                long beforeSleepTime = GameClock.getInstance().getCurrentMilli();
                if(sleepTime > 0) {
                    Thread.sleep(sleepTime);
                } else {
                    Thread.sleep(10);
                }
                long afterSleepTime = GameClock.getInstance().getCurrentMilli();
                long deltaTime = afterSleepTime - beforeSleepTime;
                if(deltaTime >= 10) {
                    if(deltaTime >= sleepTime) {
                        // period elapsed: switch between striking and idle state
                        if(!mIsStriking) {
                            sleepTime = STRIKING_TIME;
                            // start strike animation
                            mIsStriking = true;
                            // The current animation is unregistered before the other one is set,
                            // so only one of the two copies is active at a time.
                            this.unregisterLifeAnimation();
                            setLifeAnimation(mStrikeAnimation);
                            startLifeAnimation();
                        } else {
                            // back to life animation
                            sleepTime = mStrikingPeriod;
                            mIsStriking = false;
                            this.unregisterLifeAnimation();
                            setLifeAnimation(mLifeAnimationCopy);
                            startLifeAnimation();
                        }
                    } else {
                        sleepTime = sleepTime - deltaTime;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt ends the thread for good.
                return;
            }
        } while (!mIsFinished);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void hit(Train mTrain) {
        // Contact outside a strike does nothing, even for a non-ghost train.
        if(canHarmTrain(mTrain) && mIsStriking) {
            // play sound
            SoundManager.getInstance().playSoundEffect(R.raw.sound_crash_v2);
            // collision with obstacle and animation
            mTrain.doCollision();
        }
    }

    @Override
    public boolean canHarmTrain(Train train) {
        // not ghost
        return !train.isGhost();
    }

    @Override
    public boolean isBlockingTorpedo() {
        return false;
    }

    @Override
    public void hit(Obstacle obs) {
        // do nothing
    }

    @Override
    public boolean canHarmObstacle(Obstacle obs) {
        // striking and not ghost obstacle
        return !obs.isGhost() && mIsStriking;
    }

    /**
     * The volatile flag is read only at the end of each pass, so the thread stops after its
     * current sleep ends, which can take up to one striking period.
     */
    public void kill() {
        mIsFinished = true;
    }

}
