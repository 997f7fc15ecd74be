/*
 * Models a bomb obstacle with a countdown that runs on its own thread and a cross-shaped blast.
 * startBomb launches run(), which posts a BombCountDownEvent through the game runnable about once
 * per second of game-clock time until the bomb explodes or the thread is interrupted; decreaseUnit
 * counts the remaining duration down and explodes at zero. destroy, reached from decreaseUnit, a
 * train hit or an obstacle hit, plays the sound and queues the bomb for removal. It then blasts
 * the bomb's own cell plus up to mRangeExplosion cells north, south, west and east, hitting
 * obstacles and non-ghost trains and adding a BombExplosion view for each cell it draws.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.GameClock;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManagerAdapter;
import com.bradadex.android.lite.savethetrain.game.GameRulesAdapter;
import com.bradadex.android.lite.savethetrain.game.GameRunnableAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.event.BombCountDownEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class Bomb extends Obstacle implements Runnable {
    /**
     * Game-clock milliseconds between two countdown events.
     */
    private static long BOMB_COUNT_DOWN_DELAY = 1000; // In ms
    public static final float SPEED = 12f;
    private final static String TAG = Bomb.class.getSimpleName();
    private GameRunnableAdapter mGameRunnable;
    private int mDuration;
    private int mRangeExplosion;
    private boolean mHasStarded;
    /**
     * Volatile so that a write by destroy or stopThread from another thread is seen by the loop in
     * run; it is also the value isDestroyed returns.
     */
    private volatile boolean mHasExploded;
    private GameObstacleManagerAdapter mGameObstacleManager;
    private GameRulesAdapter mGameRules;
    private boolean mIsStartingNow;
    
    public Bomb(int x, int y, int duration, int rangeExplosion, boolean startNow,
            GameRunnableAdapter gameRunnable, GameObstacleManagerAdapter gameObstacleManager,
            GameRulesAdapter gameRules) {
        mIsBlockingExplosion = false;
        mIsDestructible = true;
        mGameRunnable = gameRunnable;
        this.x = x;
        this.y = y;
        mDuration = duration;
        mRangeExplosion = rangeExplosion;
        mHasStarded = false;
        mGameObstacleManager = gameObstacleManager;
        mGameRules = gameRules;
        mIsStartingNow = startNow;
    }
    
    @Override
    public void run() {
        long sleepTime = BOMB_COUNT_DOWN_DELAY;
        long beforeSleepTime;
        long afterSleepTime;
        long deltaTime;
        mHasStarded = true;
        mHasExploded = false;
        // Sleeps in real time but counts game-clock time. Elapsed clock time under 10 ms is
        // ignored; a full remaining delay fires one event and resets the delay to 1000; a partial
        // one is subtracted. Example: if the clock advances 600 ms during the first 1000 ms sleep,
        // sleepTime becomes 400, and the event is sent after the next sleep once 400 more clock ms
        // have passed.
        while (true) {
            beforeSleepTime = GameClock.getInstance().getCurrentMilli();
            try {
                if (sleepTime > 0) {
                    Thread.sleep(sleepTime);
                } else {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                break;
            }
            // Checked only after waking, so stopThread or an explosion ends the loop up to one
            // sleep period later, with no event sent past this check.
            if (mHasExploded) {
                break;
            }
            afterSleepTime = GameClock.getInstance().getCurrentMilli();
            deltaTime = afterSleepTime - beforeSleepTime;
            if (deltaTime >= 10) {
                if (deltaTime >= sleepTime) {
                    BombCountDownEvent bombCountDownEvent = new BombCountDownEvent(this);
                    mGameRunnable.sendGameEvent(bombCountDownEvent);
                    sleepTime = BOMB_COUNT_DOWN_DELAY;
                } else {
                    sleepTime = sleepTime - deltaTime;
                }
            }
        }
    }
    
    /**
     * Starts the countdown thread only if run has not yet set mHasStarded.
     */
    public void startBomb() {
        if (!mHasStarded) {
            new Thread(this).start();
        }
    }
    
    /**
     * Explodes only when the count reaches exactly zero: with a duration of 3, the third call
     * destroys the bomb. Later calls push the count negative without a second explosion, and so
     * does any call after the bomb has already exploded.
     */
    public void decreaseUnit() {
        mDuration--;
        if ((mDuration == 0) && !mHasExploded) {
            destroy();
        }
    }
    
    @Override
    public void hit(Train t) {
        destroy();
    }

    @Override
    public void destroy() {
        SoundManager.getInstance().playSoundEffect(R.raw.sound_explosion_bomb_v2);
        mIsDestroyed = true;
        mGameObstacleManager.addObjectToBeRemoved(this);
        BombExplosion bombExplosion;
        // Set before any blast so that chain reactions reaching this cell find isDestroyed true
        // and do not hit this bomb again; it also lets the countdown thread stop.
        mHasExploded = true;
        
        // The centre cell is blasted and drawn whatever doExplosion returns.
        doExplosion(x, y);
        bombExplosion = new BombExplosion(x, y, null, false);
        bombExplosion.addViewExplosion(mGameRules.getGameView(),
                mGameObstacleManager.getBombExplosions());

        int xExplosion, yExplosion;
        boolean extrem;
        // The south and east bounds come from the game rules' table size; the north and west loops
        // stop at index 0.
        int maxY = mGameRules.getYTableLength();
        int maxX = mGameRules.getXTableLength();

        // NORTH
        xExplosion = x;
        yExplosion = y - 1;
        int count = 1;
        // Each arm walks outward one cell at a time. A cell whose obstacles block the blast is
        // still hit but gets no view, and the walk stops there. Only the cell at exactly
        // mRangeExplosion is drawn as an end piece, so a blast cut short by a blocker or the edge
        // has no end piece. For example, range 2 from y 5 draws y 4 as a middle piece and y 3 as
        // the end.
        while ((yExplosion >= 0) && (count <= mRangeExplosion)) {
            if (doExplosion(xExplosion, yExplosion)) {
                break;
            }

            if (count == mRangeExplosion) {
                extrem = true;
            } else {
                extrem = false;
            }
            bombExplosion = new BombExplosion(xExplosion, yExplosion, SimpleDirection.NORTH,extrem);
            bombExplosion.addViewExplosion(mGameRules.getGameView(),
                    mGameObstacleManager.getBombExplosions());
            yExplosion--;
            count++;
        }


        // SOUTH
        xExplosion = x;
        yExplosion = y + 1;
        count = 1;
        while ((yExplosion < maxY) && (count <= mRangeExplosion)) {
            if (doExplosion(xExplosion, yExplosion)) {
                break;
            }

            if (count == mRangeExplosion) {
                extrem = true;
            } else {
                extrem = false;
            }
            bombExplosion = new BombExplosion(xExplosion, yExplosion, SimpleDirection.SOUTH,extrem);
            bombExplosion.addViewExplosion(mGameRules.getGameView(),
                    mGameObstacleManager.getBombExplosions());
            yExplosion++;
            count++;
        }

        // WEST
        xExplosion = x - 1;
        yExplosion = y;
        count = 1;
        while ((xExplosion >= 0) && (count <= mRangeExplosion)) {
            if (doExplosion(xExplosion, yExplosion)) {
                break;
            }
            
            if (count == mRangeExplosion) {
                extrem = true;
            } else {
                extrem = false;
            }
            bombExplosion = new BombExplosion(xExplosion, yExplosion, SimpleDirection.WEST,extrem);
            bombExplosion.addViewExplosion(mGameRules.getGameView(),
                    mGameObstacleManager.getBombExplosions());
            xExplosion--;
            count++;
        }


        // EAST
        xExplosion = x + 1;
        yExplosion = y;
        count = 1;
        while ((xExplosion < maxX) && (count <= mRangeExplosion)) {
            if (doExplosion(xExplosion, yExplosion)) {
                break;
            }

            if (count == mRangeExplosion) {
                extrem = true;
            } else {
                extrem = false;
            }
            bombExplosion = new BombExplosion(xExplosion, yExplosion,SimpleDirection.EAST,extrem);
            bombExplosion.addViewExplosion(mGameRules.getGameView(),
                    mGameObstacleManager.getBombExplosions());
            xExplosion++;
            count++;
        }
        onDestroyAnimation();
    }
    
    /**
     * @return true if the explosion is blocked.
     */
    private boolean doExplosion(int iX, int iY) {
        boolean ret = false;
        Obstacle obs;
        ArrayList<Obstacle>[][] obsTab = mGameObstacleManager.getObstaclesTab();
        // Blocking is the OR over every obstacle in the cell, destroyed ones included, so one
        // blocker stops the spread even if it is destroyed in this same pass. Obstacles are hit in
        // list order, skipping this bomb and anything already destroyed.
        if (obsTab[iY][iX].size() > 0) {
            Iterator<Obstacle> itObs = obsTab[iY][iX].iterator();
            while (itObs.hasNext()) {
                obs = itObs.next();
                ret |= obs.mIsBlockingExplosion;
                if (!obs.isDestroyed() && (obs != this)) {
                    // L'explosion fonctionne sequentiellement : une bombe peut detruire
                    // les suivantes si elles sont dans sa trajectoire
                    obs.hit(this);
                }
            }
        }
        // Every non-ghost train, enemy or human, gets the blasted cell through
        // doCollisionIfTileCollision.
        for (Train t : mGameRules.getEnnemyTrains()) {
            if (canHarmTrain(t)) {
                t.doCollisionIfTileCollision(iX, iY);
            }
        }
        Train t = mGameRules.getHumanTrain();
        if (canHarmTrain(t)) {
            t.doCollisionIfTileCollision(iX, iY);
        }
        return ret;
    }

    public int getDuration() {
        return mDuration;
    }

    @Override
    public boolean canHarmTrain(Train t) {
        return !t.isGhost();
    }
    
    @Override
    public boolean isBlockingTorpedo() {
        return true;
    }
    
    /**
     * Explodes when the hitting obstacle can harm it; when that obstacle is another bomb, this
     * means this bomb is not a ghost.
     */
    @Override
    public void hit(Obstacle obs) {
        if (obs.canHarmObstacle(this)) {
            destroy();
        }
    }
    
    @Override
    public boolean canHarmObstacle(Obstacle obs) {
        return !obs.isGhost();
    }

    /**
     * Reports mHasExploded rather than mIsDestroyed, so stopThread alone also makes the bomb count
     * as destroyed.
     */
    @Override
    public boolean isDestroyed() {
        return mHasExploded;
    }

    public boolean isStartingNow() {
        return mIsStartingNow;
    }
    
    public boolean hasStarted() {
        return mHasStarded;
    }

    /**
     * Ends the countdown loop on its next wake without exploding; afterwards decreaseUnit no
     * longer explodes and isDestroyed returns true.
     */
    public void stopThread() {
        mHasExploded = true;
    }
}
