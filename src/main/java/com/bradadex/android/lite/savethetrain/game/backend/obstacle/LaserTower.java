/*
 * LaserTower is a fixed, indestructible obstacle that blocks explosions and torpedoes and owns a
 * line of lasers pointing in one direction. mSwitch selects the state: onSwitch asks the obstacle
 * manager to set the lasers when it is on and to remove them when it is off. The constructor calls
 * onSwitch, so a tower built as working has its lasers set up at once. A train that hits the tower
 * collides and destroys it, and a non-ghost obstacle that hits it destroys it too.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

/**
 * Static obstacles that activate or deactivate its lasers.
 */
public class LaserTower extends Obstacle {
    private SimpleDirection mDirection;
    public boolean mSwitch;
    private GameObstacleManager mGameObstacleManager;
    private int mRange;
    public static final int RANGE = 3;
    private Lasers mLasers = null;

    public LaserTower(int x, int y, SimpleDirection d, boolean isWorking, GameObstacleManager gom) {
        super();
        mIsBlockingExplosion = true;
        mIsDestructible = false;
        this.x = x;
        this.y = y;
        mDirection = d;
        mSwitch = isWorking;
        mGameObstacleManager = gom;
        mRange = RANGE;
        // Runs while the object is still being built, so gom must be ready to accept setLasers or
        // removeLasers at this point.
        onSwitch();
    }

    @Override
    public void destroy() {
        // flag as destroyed
        mIsDestroyed = true;
        // remove from current obstacles map
        mGameObstacleManager.addObjectToBeRemoved(this);
        // Also queued for the destruction animation, as Rock does.
        mGameObstacleManager.addToAnimateDestructionSet(this);
        // launch destroy animation
        onDestroyAnimation();
        // remove laser unit if switched on
        if(mSwitch) {
            mGameObstacleManager.removeLasers(this);
        }
    }

    @Override
    public void hit(Train t) {
        // kill the train
        // destroy itself
        t.doCollision();
        destroy();
    }

    /**
     * Flips the state and lets onSwitch bring the lasers in line with it.
     */
    public void swithOnOff() {
        mSwitch = !mSwitch;
        onSwitch();
    }

    public void onSwitch() {
        if(mSwitch) {
            mGameObstacleManager.setLasers(this);
        } else {
            mGameObstacleManager.removeLasers(this);
        }
    }

    @Override
    public boolean canHarmTrain(Train t) {
        return true;
    }

    @Override
    public boolean isBlockingTorpedo() {
        return true;
    }

    @Override
    public void hit(Obstacle obs) {
        if(!obs.isGhost()) {
            destroy();
        }
    }

    @Override
    public boolean canHarmObstacle(Obstacle obs) {
        return !obs.isGhost();
    }

    public SimpleDirection getFlameDirection() {
        return mDirection;
    }

    public int getRange() {
        return mRange;
    }
    // lasersUnit is currently a standalone item
    // the Obstacle/Laser association is done this way.
    public void setLaser(Lasers lasers) {
        mLasers = lasers;
    }
    public Lasers getLasers() { return mLasers; }
}
