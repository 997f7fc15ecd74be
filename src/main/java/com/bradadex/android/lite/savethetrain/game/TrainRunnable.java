/*
 * Runs on its own thread and sends a MoveUpdateEvent to the game runnable about every 25 ms while
 * unpaused. While paused it only wakes every 500 ms to check its flags. endGame or an interrupt
 * makes run return. The volatile flags let other threads pause, unpause or end it.
 */
package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.game.event.MoveUpdateEvent;

/**
 * Runnable of Train class.
 */
public class TrainRunnable implements Runnable {

	private long mDelay = 40;
	private long mNowTime = 0;

	private GameRunnableAdapter mGameRunnable;
	
	private volatile boolean mIsPaused;
	private volatile boolean mIsGameFinished;
	private boolean mHasStarded;

	public TrainRunnable(GameRunnableAdapter run) {
		mGameRunnable = run;
		mHasStarded = false;
		mIsPaused = false;
		mIsGameFinished = false;
	}

	@Override
	public void run() {
		// Set on the train thread itself once run begins; the rules' startTrain reads it to avoid
		// starting a second thread.
		mHasStarded = true;
		while (true) {
			mNowTime = System.currentTimeMillis();

			if (mIsGameFinished) {
				return;
			}

			// the train is not moving if the game is paused
			if (!mIsPaused) {
				final MoveUpdateEvent mte = new MoveUpdateEvent();
				mGameRunnable.sendGameEvent(mte);
				mDelay = 25;
			} else {
				mDelay = 500;
			}

			// The delay is counted from the start of the pass, and at least 1 ms is always slept.
			long sleep = mDelay - (System.currentTimeMillis() - mNowTime);

			try {
				if (sleep > 0) {
					Thread.sleep(sleep);
				} else
					Thread.sleep(1);
			} catch (InterruptedException e) {
				return;
			}
			
		}
	}

	public void endGame() {
		mIsGameFinished = true;
	}

	public void pause() {
		mIsPaused = true;
	}

	public void unPause() {
		mIsPaused = false;
	}
	
	public boolean isAlivedNotPaused() {
		return !mIsPaused & !mIsGameFinished;
	}

	public boolean hasStarded() {
		return mHasStarded;
	}
}
