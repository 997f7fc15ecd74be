/*
 * Mud is a non-blocking, indestructible obstacle that halves the speed coefficient of any
 * non-ghost train that hits it. applySponge marks it sponged and, the first time only, starts a
 * thread. Every 10 ms of game-clock time, that thread sends an UpdateSpongingEvent through the
 * game runnable. The resistance starts at 100 and is lowered through updateSponging; when it
 * reaches zero, the mud stops its thread, clamps the resistance to 0 and asks the obstacle manager
 * to remove it.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.engine.GameClock;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManagerAdapter;
import com.bradadex.android.lite.savethetrain.game.GameRunnableAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.event.UpdateSpongingEvent;

/**
 * Mud obstacle
 * Train hitting it will get slow down. Once fully sponged, the mud is removed.
 *
 */
public class Mud extends Obstacle implements Runnable {
    private static final String TAG = Mud.class.getSimpleName();

    private GameRunnableAdapter mGameRunnable;
    private GameObstacleManagerAdapter mGameObstacleManager;

    public static int TIME_TO_GET_SPONGED = 3000;  // in milliseconds
    private static int SLEEP_TIME = 10;            // in milliseconds
    /**
     * Percentage; 100 matches MAX_SPONGE_RES.
     */
    private float mSpongeResistance = (float) 100; // in percentage ...
    public static final int MAX_SPONGE_RES = 100;
    private boolean mIsSponged = false;
    private boolean mHasStarted = false;
    private volatile boolean mIsFinished = false;

    public Mud(int x, int y, GameRunnableAdapter run, GameObstacleManagerAdapter gom) {
        super();
        mIsBlockingExplosion = false;
        mIsDestructible = false;
        this.x = x;
        this.y = y;
        mGameRunnable = run;
        mGameObstacleManager = gom;
    }

    /**
     * Timing works as in LighteningCloud: the game-clock delta is compared with the requested
     * sleep, and a shortfall is subtracted before the next sleep, so a paused clock produces no
     * events.
     */
    @Override
    public void run() {
        mHasStarted = true;
        long sleepTime = 0L;
        sleepTime = SLEEP_TIME;
        try {
            while(true) {
                long beforeSleepTime = GameClock.getInstance().getCurrentMilli();
                if (sleepTime > 0) {
                    Thread.sleep(sleepTime);
                } else {
                    Thread.sleep(10);
                }
                // Checked right after each sleep, so no event is sent once updateSponging has
                // finished the mud.
                if(mIsFinished) {
                    return;
                }
                long afterSleepTime = GameClock.getInstance().getCurrentMilli();
                long deltaTime = afterSleepTime - beforeSleepTime;
                if (deltaTime >= 10) {
                    if (deltaTime >= sleepTime) {
                        // Animation tick detected. Send update sponging event to runnable manager.
                        sleepTime = SLEEP_TIME;
                        // Each event carries SLEEP_TIME (10) as the elapsed amount, not the
                        // measured delta.
                        mGameRunnable.sendGameEvent(new UpdateSpongingEvent(this, SLEEP_TIME));
                    } else {
                        sleepTime = sleepTime - deltaTime;
                    }
                }
            }
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void hit(Train t) {
        if(!t.isGhost()) {
            // Sets the coefficient to 0.5 rather than multiplying it, so repeated hits do not slow
            // the train further.
            float tSpeed = 0.5f;
            t.setSpeedCoef(tSpeed);
        }
    }

    @Override
    public boolean canHarmTrain(Train t) {
        // no real harm: only slows the train down
        return false;
    }

    public float getSpongeResistanceValue() {
        return mSpongeResistance;
    }

    public void setSpongeResistanceValue(float coef) {
        mSpongeResistance = coef;
    }

    @Override
    public boolean isBlockingTorpedo() {
        return false;
    }

    @Override
    public void hit(Obstacle obs) {
        // no effect
    }

    @Override
    public boolean canHarmObstacle(Obstacle obs) {
        // no effect
        return false;
    }

    /**
     * The thread is started at most once: later calls find the mud already sponged. After the mud
     * is finished, mHasStarted stays true, so no new thread starts.
     */
    public void applySponge() {
        if(!isSponged() && !mHasStarted) {
            // start animation thread
            Thread t = new Thread(this);
            t.start();
        }
        // either it has started or not
        mIsSponged = true;
    }

    public void updateSponging(float coef) {
        mSpongeResistance = mSpongeResistance - coef;
        // The resistance is clamped so it never goes negative; for example, 3 minus 5 gives -2,
        // which becomes 0 and ends the mud.
        if(mSpongeResistance <= 0) {
            // remove from obstacleManager obstacle map.
            mIsFinished = true;
            mIsSponged = false;
            mSpongeResistance = 0;
            mGameObstacleManager.removeGameObject(this);
        }
    }

    public boolean isSponged() {
        return mIsSponged;
    }

}
