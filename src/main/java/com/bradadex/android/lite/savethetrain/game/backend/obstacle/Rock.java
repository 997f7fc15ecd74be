/*
 * Rock is a destructible obstacle that blocks explosions, with a life counter set at creation.
 * Each damaging hit from a non-ghost train, or from an obstacle that can harm it, removes one
 * life. At zero the rock flags itself destroyed, queues itself for removal and for the destruction
 * animation, and starts that animation.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

/**
 * destroyable Rock
 *
 */
public class Rock extends Obstacle {
    private GameObstacleManager mGameObstacleManager;
    public int mMaxLife;
    public int mCurrentLife;

    public Rock(int x, int y, int life, GameObstacleManager gom) {
        super();
        this.x = x;
        this.y = y;
        mGameObstacleManager = gom;
        mMaxLife = life;
        mCurrentLife = life;
        mIsDestructible = true;
        mIsDestroyed = false;
        mIsBlockingExplosion = true;
    }

    @Override
    public void destroy() {
        mIsDestroyed = true;
        mGameObstacleManager.addObjectToBeRemoved(this);
        mGameObstacleManager.addToAnimateDestructionSet(this);
        onDestroyAnimation();
    }

    @Override
    public void hit(Train t) {
        // A non-ghost train is stopped (speed coefficient 0), collides, and costs one life. For
        // example, with a life of 2, the first hit leaves 1 and the second leaves 0, which
        // destroys the rock.
        if(canHarmTrain(t)) {
            // immobilise the train
            t.setSpeedCoef(0);
            t.doCollision();
            mCurrentLife--;
            if(mCurrentLife < 1) {
                destroy();
            }
        }
    }

    @Override
    public boolean canHarmTrain(Train t) {
        // can blow up if not ghost
        return !t.isGhost();
    }

    @Override
    public boolean isBlockingTorpedo() {
        // blocking torpedo unless it's a ghost
        return !isGhost();
    }

    @Override
    public void hit(Obstacle obs) {
        // Damage depends on the hitting obstacle's canHarmObstacle toward this rock, not on this
        // rock's own rule.
        if(obs.canHarmObstacle(this)) {
            mCurrentLife--;
            if(mCurrentLife < 1) {
                destroy();
            }
        }
    }

    @Override
    public boolean canHarmObstacle(Obstacle obs) {
        return !obs.isGhost();
    }

}
