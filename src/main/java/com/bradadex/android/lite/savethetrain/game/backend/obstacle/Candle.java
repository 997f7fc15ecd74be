/*
 * Candle is a tile obstacle that, once destroyed, plays an explosion sound and applies a flame to
 * its own tile and to each of its up to four in-bounds neighbours. Each flamed tile destroys the
 * ghost obstacles on it and calls the tile-collision check on ghost trains, both enemy trains and
 * the human train. The explosion animation is a LightExplosion registered in the obstacle
 * manager's light-explosion set, and the candle queues itself for removal before it flames any
 * tile.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import android.util.Log;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.GameRulesAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

import java.util.ArrayList;

/**
 * Candle obstacle.
 * When destroyed, it explodes on its own tile and the four adjacent tiles,
 * destroying ghost obstacles and colliding with ghost trains there.
 */
public class Candle extends Obstacle {
    private static final String TAG = Candle.class.getSimpleName();

    public static final float SPEED = 14;
    private GameRulesAdapter mGameRules;
    private GameObstacleManager mGameObstacleManager;

    public Candle(int x, int y, boolean isThrown, GameRulesAdapter rules, GameObstacleManager gom) {
        super();
        this.x = x;
        this.y = y;
        mGameRules = rules;
        mGameObstacleManager = gom;
        mIsThrown = isThrown;
    }

    /**
     * The obstacle table is indexed row first, as [y][x], so callers must pass in-table
     * coordinates; destroy checks the bounds before each neighbour call. Trains are not collided
     * outright: doCollisionIfTileCollision receives the tile, and only trains that canHarmTrain
     * accepts (ghost trains) are checked.
     */
    private boolean doFlame(int iX, int iY) {
        // force collision with the obstacles on the tile
        boolean ret = false;
        ArrayList<Obstacle>[][] obsTab = mGameObstacleManager.getObstaclesTab();
        if(obsTab[iY][iX].size() > 0) {
            for (Obstacle obs : obsTab[iY][iX]) {
                if(obs.isGhost()) {
                    obs.destroy();
                }
            }
        }
        // force collision with an ennemy train
        for(Train t : mGameRules.getEnnemyTrains()) {
            if(canHarmTrain(t)) {
                t.doCollisionIfTileCollision(iX, iY);
            }
        }
        // force collision with the player's train
        Train t = mGameRules.getHumanTrain();
        if(canHarmTrain(t)) {
            t.doCollisionIfTileCollision(iX, iY);
        }
        return ret;
    }

    /**
     * The candle is flagged destroyed and queued before its own tile is flamed, and the animation
     * is added after the centre tile and before the neighbours.
     */
    @Override
    public void destroy() {
        // play sound, flag as destroyed
        SoundManager.getInstance().playSoundEffect(R.raw.sound_explosion_candle);
        mIsDestroyed = true;
        mGameObstacleManager.addObjectToBeRemoved(this);
        doFlame(x, y);
        Log.d(TAG, "do light on x = " + x + ", y = " + y);
        // add viewExplosion on top of flame effect
        new LightExplosion(x, y).addViewExplosion("candleExplosion",
                mGameRules.getGameView(), mGameObstacleManager.getLightExplosions());
        // Each neighbour is flamed only inside the table; for example, with an X length of 5 and
        // the candle at x = 4, x+1 = 5 is not below 5, so the east tile is skipped.
        if(x > 0) {
            doFlame(x-1, y);
        }
        if(x+1 < mGameRules.getXTableLength()) {
            doFlame(x+1, y);
        }
        if(y > 0) {
            doFlame(x, y-1);
        }
        if(y+1 < mGameRules.getYTableLength()) {
            doFlame(x, y+1);
        }
        onDestroyAnimation();
    }

    @Override
    public void hit(Train mTrain) {
        // A ghost train that runs into the candle collides, and any train that hits it sets off
        // the full explosion.
        if(canHarmTrain(mTrain)) {
            mTrain.doCollision();
        }
        destroy();
    }

    @Override
    public boolean canHarmTrain(Train t) {
        return t.isGhost();
    }

    @Override
    public boolean isBlockingTorpedo() {
        return true;
    }

    @Override
    public void hit(Obstacle obs) {
        destroy();
    }

    @Override
    public boolean canHarmObstacle(Obstacle obs) {
        return obs.isGhost();
    }



}
