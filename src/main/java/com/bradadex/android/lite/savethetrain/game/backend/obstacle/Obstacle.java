/*
 * Obstacle is the base type for board obstacles. It holds shared flags (explosion blocking,
 * destructibility, ghost, thrown, destroyed) and declares how a subtype reacts to destruction, to
 * trains and to other obstacles. A collision with another obstacle is split between two methods:
 * hit(Obstacle) is the reaction, and canHarmObstacle is asked of the other party, as Rock.hit
 * does.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

/**
 * Obstacle type
 * Store generic stuff related to obstacles
 * Obstacles can be destroyed.
 *
 */
public abstract class Obstacle extends GameObject {
    protected boolean mIsBlockingExplosion;
    protected boolean mIsBlockingTorpedo;
    protected boolean mIsDestructible;
    protected boolean mIsGhost;
    /** Track thrown object **/
    protected boolean mIsThrown;
    /**
     * Subtypes set this in destroy, but not all do: Flame, LaserUnit, LighteningCloud and Mud
     * leave it false.
     */
    protected boolean mIsDestroyed = false;

    public boolean isGhost() {
        return mIsGhost;
    }
    public boolean isThrown() {
        return mIsThrown;
    }
    public boolean isDestroyed() { return mIsDestroyed; }

    public abstract void destroy();
    public abstract void hit(Train mTrain);
    public abstract boolean canHarmTrain(Train t);
    public abstract boolean isBlockingTorpedo();
    /**
     * Reaction of this obstacle when obs hits it.
     */
    public abstract void hit(Obstacle obs);
    /**
     * Whether this obstacle damages obs; used by the receiving obstacle's hit.
     */
    public abstract boolean canHarmObstacle(Obstacle obs);
}
