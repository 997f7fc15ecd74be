/*
 * Flame is a tile obstacle that collides with any train it touches and lets torpedoes pass. Being
 * destroyed or hit by another obstacle has no effect on it.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.game.backend.Train;

public class Flame extends Obstacle {

    public Flame(int x, int y) {
        super();
        this.x = x;
        this.y = y;
    }

    /**
     * Neither flags the flame as destroyed nor queues it for removal.
     */
    @Override
    public void destroy() {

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
        return false;
    }

    @Override
    public void hit(Obstacle obs) {
        // no effect for the moment
    }

    @Override
    public boolean canHarmObstacle(Obstacle obs) {

        return obs.isGhost() || true;
    }

    @Override
    public String toString() {
        return "I am a flame at x = " + x + ", y = " + y;
    }

}
