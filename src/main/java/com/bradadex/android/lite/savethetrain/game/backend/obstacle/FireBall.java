/*
 * FireBall is a tile obstacle that collides with every train it touches, ghost or not, and blocks
 * torpedoes. It is destroyed when another obstacle hits it, unless that obstacle is also a
 * FireBall. Destruction only flags the fireball and queues it for removal in the obstacle manager,
 * with no sound or animation.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

/**
 * Fireball obstacle, harming any train it touches.
 *
 */
public class FireBall extends Obstacle {
    private static final String TAG = FireBall.class.getSimpleName();

    private GameObstacleManager mGameObstacleManager;
    public FireBall(int x, int y, GameObstacleManager gom) {
        super();
        this.x = x;
        this.y = y;
        mGameObstacleManager = gom;
    }

    @Override
    public void destroy() {
        mIsDestroyed = true;
        mGameObstacleManager.addObjectToBeRemoved(this);
    }

    @Override
    public void hit(Train mTrain) {
        mTrain.doCollision();
    }

    @Override
    public boolean canHarmTrain(Train train) {
        return true;
    }

    @Override
    public boolean isBlockingTorpedo() {
        return true;
    }

    @Override
    public void hit(Obstacle obs) {
        // Two fireballs that meet leave each other intact.
        if(!(obs instanceof FireBall)) {
            destroy();
        }
    }

    @Override
    public boolean canHarmObstacle(Obstacle obs) {
        return obs.isGhost() || true;
    }

    @Override
    public String toString() {
        return "I am a fireball at x = " + x + ", y = " + y;
    }
}
