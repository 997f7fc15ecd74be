/*
 * Models a bulldozer obstacle moving in one of four directions, optionally as a ghost. It slows
 * any non-ghost train it hits and signals a collision. It is destroyed when a ghost train hits a
 * non-ghost bulldozer or when an obstacle that can harm it hits it, and on destruction it queues
 * itself for removal and for the destruction animation. The direction sets the initial angle and,
 * through setLifeAnimation, the movement animation, whose length follows the speed;
 * changeDirection reverses the direction and reloads that animation.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.engine.MotionEngine;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

public class Bulldozer extends Obstacle {
    private GameObstacleManager mGameObstacleManager;
    private GameViewAdapter mGameView;
    private SimpleDirection mDirection;
    
    public Bulldozer(int x, int y, float speedCoef, SimpleDirection direction,
            GameObstacleManager gameObstacleManager, GameViewAdapter gameView) {
        mGameObstacleManager = gameObstacleManager;
        mGameView = gameView;
        this.x = x;
        this.y = y;
        mDirection = direction;
        mIsDestroyed = false;
        angle = MotionEngine.getInstance().getAngle(mDirection);
        // Speeds from 0 to 5 inclusive are kept; anything else, e.g. 7 or -1, falls back to 1.
        if ((speedCoef >= 0) && (speedCoef <= 5)) {
            speed = speedCoef;
        } else {
            speed = 1f;
        }
    }
    
    public void setGhost(boolean ghost) {
        mIsGhost = ghost;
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
        // Checks only the train's ghost flag, so a ghost bulldozer still slows a normal train.
        // Example: a speed coefficient of 1.2 becomes 0.7, while 0.3 would drop to -0.2 and is
        // clamped to 0.
        if (canHarmTrain(t)) {
            float tSpeed = t.getSpeedCoef();
            tSpeed -= 0.5;
            if (tSpeed < 0) {
                tSpeed = 0f;
            }
            t.setSpeedCoef(tSpeed);
            t.doCollision();
        } else if (!isGhost()){
            destroy();
        }
    }
    
    @Override
    public boolean canHarmTrain(Train t) {
        return !t.isGhost();
    }
    
    @Override
    public boolean isBlockingTorpedo() {
        return !isGhost();
    }
    
    public SimpleDirection getDirection() {
        return mDirection;
    }
    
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
    
    public void setLifeAnimation(SimpleDirection direction) {
        // The previous life animation is unregistered first so only the new one stays registered.
        if (lifeAnimation != null) {
            super.unregisterLifeAnimation();
        }
        if (direction == SimpleDirection.WEST) {
            if (isGhost()) {
                super.setLifeAnimation(mGameView.getAnimationMap().get(
                        "ghostBulldozerMoveEW").copy());
            } else {
                super.setLifeAnimation(mGameView.getAnimationMap().get("bulldozerMoveEW").copy());
            }
        } else if (direction == SimpleDirection.EAST) {
            if (isGhost()) {
                super.setLifeAnimation(mGameView.getAnimationMap().get(
                        "ghostBulldozerMoveWE").copy());
            } else {
                super.setLifeAnimation(mGameView.getAnimationMap().get("bulldozerMoveWE").copy());
            }
        } else if (direction == SimpleDirection.NORTH) {
            if (isGhost()) {
                super.setLifeAnimation(mGameView.getAnimationMap().get(
                        "ghostBulldozerMoveSN").copy());
            } else {
                super.setLifeAnimation(mGameView.getAnimationMap().get("bulldozerMoveSN").copy());
            }
        } else {
            if (isGhost()) {
                super.setLifeAnimation(mGameView.getAnimationMap().get(
                        "ghostBulldozerMoveNS").copy());
            } else {
                super.setLifeAnimation(mGameView.getAnimationMap().get("bulldozerMoveNS").copy());
            }
        }
        // The duration is set on the animation just installed, and it shrinks as speed grows: 500
        // ms at speed 1, 250 ms at speed 2. At speed 0 the division gives infinity, which the cast
        // turns into Long.MAX_VALUE.
        lifeAnimation.mDuration = (long) (500f / speed);
        startLifeAnimation();
    }
    
    public void changeDirection() {
        // Reverses the direction; anything that is not WEST, EAST or NORTH, SOUTH included,
        // becomes NORTH.
        if (mDirection == SimpleDirection.WEST) {
            mDirection = SimpleDirection.EAST;
        } else if (mDirection == SimpleDirection.EAST) {
            mDirection = SimpleDirection.WEST;
        } else if (mDirection == SimpleDirection.NORTH) {
            mDirection = SimpleDirection.SOUTH;
        } else {
            mDirection = SimpleDirection.NORTH;
        }
        setLifeAnimation(mDirection);
    }
}
