package com.bradadex.android.lite.savethetrain.engine;

/**
 * Game time in milliseconds: it stands still while the game is paused and
 * never goes down, also across init()
 */
public class GameClock {
	private static final GameClock INSTANCE = new GameClock();

	/** Game time reached when the clock was last paused or (re)started */
	private long mBaseTime = 0L;
	/** Real time (ms) of the last start, while running */
	private long mRunningSince = realMilli();
	private boolean mIsPaused = false;

	public static GameClock getInstance() {
		return INSTANCE;
	}

	private static long realMilli() {
		return System.nanoTime() / 1000000L;
	}

	public synchronized long getCurrentMilli() {
		return mIsPaused ? mBaseTime : mBaseTime + realMilli() - mRunningSince;
	}

	/** Start a new unpaused run, going on from the current game time */
	public synchronized void init() {
		mBaseTime = getCurrentMilli();
		mRunningSince = realMilli();
		mIsPaused = false;
	}

	public synchronized void pause() {
		if (!mIsPaused) {
			mBaseTime = getCurrentMilli();
			mIsPaused = true;
		}
	}

	public synchronized void unPause() {
		if (mIsPaused) {
			mRunningSince = realMilli();
			mIsPaused = false;
		}
	}
}
