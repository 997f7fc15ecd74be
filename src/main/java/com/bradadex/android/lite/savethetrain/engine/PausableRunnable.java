package com.bradadex.android.lite.savethetrain.engine;

/**
 * Generic Runnable that can be paused during the run of this thread
 *
 */
public abstract class PausableRunnable implements Runnable {
	private long mTimeToExecute = 0L;
	private long mStartedTime = 0L;
	private long mRemainSleepTime = 0L;

	/**
	 * Init the runnable with the amount of time it should sleep before
	 * execution
	 * 
	 * @param when delay in milliseconds before execution
	 */
	public void init(long when) {
		mTimeToExecute = when;
	}

	@Override
	public void run() {
		mStartedTime = GameClock.getInstance().getCurrentMilli();
		mRemainSleepTime = mTimeToExecute;
		while (mRemainSleepTime > 0) {
			try {
				Thread.sleep(mRemainSleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			long nowTime = GameClock.getInstance().getCurrentMilli();
			mRemainSleepTime -= (nowTime - mStartedTime);
			mStartedTime = nowTime;
		}

		doIt();
	}

	public abstract void doIt();
}
