/*
 * Obstacle that, once both its life and strike animations are copied from the view's animation
 * map, runs its own thread that alternates two phases: an idle phase lasting mStrikingPeriod and a
 * strike phase lasting STRIKING_DURATION. Entering a strike swaps the shown animation to the
 * strike one and asks the rules to throw a fire ball from the serpent's position. Either setter
 * may be called first; the one that runs after the other's flag is set starts the thread. A
 * non-ghost train that collides loses 0.5 of its speed coefficient and destroys the serpent;
 * destroy and kill both raise the volatile flag that ends the thread.
 */
package com.bradadex.android.lite.savethetrain.game.backend.obstacle;

import com.bradadex.android.lite.savethetrain.engine.GameClock;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.GameRulesAdapter;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Train;

/**
 * Represent a sea serpent obstacle. Harms train by decreasing their speed, cannot harm ghost train. <br>
 * Has 2 states animations : one for the sea serpent state and one for the sea serpent striking. <br>
 * During its sea serpent state, it periodically strikes, which means it changes its animation for a certain
 * time and throws a fire ball.
 */
public class SeaSerpent extends Obstacle implements Runnable {
	/**
	 * Milliseconds each strike phase lasts before the idle animation is restored.
	 */
	public static final int STRIKING_DURATION = 1000;
	private GameObstacleManager mGameObstacleManager;
	private MyAnimation mStrikeAnimation;
	/**
	 * Milliseconds of the idle phase between strikes; it is also used as the duration of the life
	 * animation copy.
	 */
	private int mStrikingPeriod;
	/**
	 * Kept so the thread can switch back to the idle animation after each strike.
	 */
	private MyAnimation mLifeAnimationCopy;
	public boolean mIsLifeAnimationSet;
	public boolean mIsStrikeAnimationSet;
	private GameViewAdapter mGameView;
	private GameRulesAdapter mGameRules;
	private boolean mHasStarted;
	/**
	 * Volatile because it is written by the game side in destroy or kill and read by the serpent
	 * thread after each sleep.
	 */
	private volatile boolean mIsFinished;
	private boolean mIsStriking = false;

	public SeaSerpent(int posX, int posY, int strikingPeriod, GameViewAdapter gameView, GameRulesAdapter gameRules,
	                  GameObstacleManager gom) {
		x = posX;
		y = posY;
		mGameObstacleManager = gom;
		this.mHasStarted = false;
		this.mIsFinished = false;
		mGameView = gameView;
		mStrikingPeriod = strikingPeriod;
		mGameRules = gameRules;
	}

	/**
	 * Copies the animation so this serpent's frame state isn't shared with other users of the map
	 * entry.
	 */
	public void setStrikeAnimationAndStart() {
		mStrikeAnimation = mGameView.getAnimationMap().get("seaSerpentStrike").copy();
		mIsStrikeAnimationSet = true;
		if (mIsLifeAnimationSet && !mHasStarted) {
			Thread seaSerpentThread = new Thread(this);
			seaSerpentThread.start();
		}
	}

	public void setLifeAnimationCopyAndStart() {
		mLifeAnimationCopy = mGameView.getAnimationMap().get("seaSerpentLife").copy();
		// Making one idle animation cycle as long as the idle phase keeps the animation in step
		// with the strike timer.
		mLifeAnimationCopy.mDuration = mStrikingPeriod;
		setLifeAnimation(mLifeAnimationCopy);
		mIsLifeAnimationSet = true;
		if (mIsStrikeAnimationSet && !mHasStarted) {
			Thread seaSerpentThread = new Thread(this);
			seaSerpentThread.start();
		}
	}

	@Override
	public void run() {
		mHasStarted = true;
		long sleepTime;
		// mIsStriking starts false, so the first wait is a full striking period.
		if (mIsStriking) {
			sleepTime = STRIKING_DURATION;
		} else {
			sleepTime = mStrikingPeriod;
		}
		try {
			while (true) {
				// Time is measured on the game clock, not on the wall clock, so only game time
				// that passes during the real sleep counts toward the phase.
				long beforeSleepTime = GameClock.getInstance().getCurrentMilli();
				// A period of zero or less would otherwise never sleep; 10 ms keeps the loop from
				// spinning.
				if (sleepTime > 0) {
					Thread.sleep(sleepTime);
				} else {
					Thread.sleep(10L);
				}
				if (mIsFinished) {
					break;
				}
				long afterSleepTime = GameClock.getInstance().getCurrentMilli();
				long deltaTime = afterSleepTime - beforeSleepTime;

				// Less than 10 ms of game time (for example while the clock is not advancing)
				// changes nothing, and the same remaining time is slept again.
				if (deltaTime >= 10L) {
					// Example: period 3000, but only 1200 ms of game time passed during the sleep;
					// this fails and the next sleep is 3000 - 1200 = 1800.
					if (deltaTime >= sleepTime) {
						if (!mIsStriking) {
							// need to change animation
							sleepTime = STRIKING_DURATION;
							mIsStriking = true;
							// The current animation is unregistered before the new one is set, so
							// only one of the two is registered at a time.
							unregisterLifeAnimation();
							setLifeAnimation(mStrikeAnimation);
							startLifeAnimation();

							// throw a fire ball towards the train
							mGameRules.throwFireBallInTrainDirection(x, y);
						} else {
							sleepTime = mStrikingPeriod;
							mIsStriking = false;
							unregisterLifeAnimation();
							setLifeAnimation(mLifeAnimationCopy);
							startLifeAnimation();
						}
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
		// mIsFinished stops the thread after its current sleep, so no further strike or fire ball
		// follows destruction.
		mIsDestroyed = true;
		mIsFinished = true;
		mGameObstacleManager.addObjectToBeRemoved(this);
		mGameObstacleManager.addToAnimateDestructionSet(this);
		onDestroyAnimation();
	}

	@Override
	public void hit(Train t) {
		if (canHarmTrain(t)) {
			float tSpeed = t.getSpeedCoef();
			// Example: 0.8 becomes 0.3; 0.3 would become -0.2 and is clamped to 0 below.
			tSpeed = (float) (tSpeed - 0.5);
			if (tSpeed < 0) {
				tSpeed = 0;
			}
			t.setSpeedCoef(tSpeed);
			t.doCollision();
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
		// Destruction depends on the other obstacle's canHarmObstacle, not on this one's.
		if (obs.canHarmObstacle(this)) {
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

	/**
	 * Stops only the thread; unlike destroy, it neither marks the serpent destroyed nor queues it
	 * for removal.
	 */
	public void kill() {
		mIsFinished = true;
	}

}
