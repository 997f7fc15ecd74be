/*
 * Projectile obstacle that is fired by a train with a position and an angle and takes up 2 tiles
 * wide by 1 high. When destroyed, it plays an explosion sound, queues itself for removal and
 * spawns a BombExplosion that plays its destroy animation. It then applies the blast to its own
 * tile: each obstacle there that is not yet destroyed is hit by the torpedo, and each non-ghost
 * enemy train, plus the human train, collides if it is on that tile. The launching train is
 * ignored, so the torpedo does not explode on the train that fired it.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import android.util.Log;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.GameRules;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

import java.util.ArrayList;

public class Torpedo extends Obstacle {

	private Train mLauncher;
	private GameRules mGameRules;
	public final static float SPEED = 16.0f;
	private GameObstacleManager mGameObstacleManager;
	private static final String TAG = Torpedo.class.getSimpleName();

	public Torpedo(int posX, int posY, double angle, Train launcher, GameRules gameRules, GameObstacleManager gom) {
		x = posX;
		y = posY;
		this.angle = angle;
		mLauncher = launcher;
		mGameRules = gameRules;
		// Marked as thrown from the start, since a torpedo exists only while in flight.
		mIsThrown = true;
		mGameObstacleManager = gom;
		mIsDestroyed = false;
		tileHeight = 1;
		tileWidth = 2;
	}

	@Override
	public void destroy() {
		Log.d(TAG, "torpedo destroyed at (x =" + x + ",y = " + y + ")");
		SoundManager.getInstance().playSoundEffect(R.raw.sound_explosion_torpedo);
		mIsDestroyed = true;
		mGameObstacleManager.addObjectToBeRemoved(this);
        // The explosion is a separate object because the torpedo itself is queued for removal just
        // above.
        BombExplosion be = new BombExplosion(x, y, null, false);
        be.setLifeAnimation(this.destroyAnimation);
        be.startLifeAnimation();
        mGameObstacleManager.getBombExplosions().add(be);
		doExplosion();
	}

	private boolean doExplosion() {
		boolean ret = false;
		ArrayList<Obstacle>[][] obsTab = mGameObstacleManager.getObstaclesTab();
		// The grid is indexed row first, so y selects the row and x the column.
		if (obsTab[y][x].size() > 0 ) {
			// there are some obstacles !!!
			for (Obstacle obs : obsTab[y][x]) {
				// Obstacles already destroyed are skipped so they are not hit twice.
				if (!obs.mIsDestroyed) {
					obs.hit(this);
				}
			}
		}
		for (Train t : mGameRules.getEnnemyTrains()) {
			if (canHarmTrain(t)) {
				t.doCollisionIfTileCollision(x, y);
			}
		}
		Train t = mGameRules.getHumanTrain();
		if (canHarmTrain(t)) {
			t.doCollisionIfTileCollision(x, y);
		}
		return ret;
	}

	@Override
	public void hit(Train mTrain) {
		if (mTrain != mLauncher) {
			destroy();
		}
	}

	@Override
    public boolean canHarmTrain(Train train) {
        if (train.isGhost()) {
            return false;
        }
        return true;
    }

	@Override
	public boolean isBlockingTorpedo() {
		return true;
	}

	@Override
	public void hit(Obstacle obs) {
		// Any non-ghost obstacle ends the torpedo, whatever that obstacle's own canHarmObstacle
		// says.
		if (!obs.isGhost()) {
			destroy();
		}
	}

	@Override
	public boolean canHarmObstacle(Obstacle obs) {
		if (obs.isGhost()) {
			return false;
		} else {
			return true;
		}
	}

}
