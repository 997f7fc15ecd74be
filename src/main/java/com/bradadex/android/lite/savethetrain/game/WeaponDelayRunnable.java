/*
 * Counts down a weapon's delay on its own thread: about every 10 ms of GameClock time it sends an
 * UpdateWeaponDelayEvent for the weapon through the GameRunnable. stopRunnable ends the loop after
 * the current sleep, while an interrupt ends it by sending a RemoveWeaponDelayProgressBarEvent.
 */
package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.engine.GameClock;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.event.RemoveWeaponDelayProgressBarEvent;
import com.bradadex.android.lite.savethetrain.game.event.UpdateWeaponDelayEvent;

public class WeaponDelayRunnable implements Runnable {

	private static long SLEEP_TIME = 10;

	/**
	 * Volatile so that a write from stopRunnable on another thread is seen by the loop, which
	 * checks it only after each sleep.
	 */
	private volatile boolean mIsFinished = false;
	private boolean mHasStarted = false;

	private Weapon mWeapon;
	private GameRunnable mGameRunnable;

	public WeaponDelayRunnable(GameRunnable gameRunnable, Weapon weapon) {
		this.mGameRunnable = gameRunnable;
		this.mWeapon = weapon;
	}

	@Override
	public void run() {

		mHasStarted = true;

		long beforeSleepTime;
		long afterSleepTime;
		long deltaTime;

		long sleepTime = SLEEP_TIME;

		try {

			while (true) {
				beforeSleepTime = GameClock.getInstance().getCurrentMilli();
				if (sleepTime > 0L) {
					Thread.sleep(sleepTime);
				} else {
					Thread.sleep(SLEEP_TIME);
				}

				if (mIsFinished) {
					return;
				} else {
					afterSleepTime = GameClock.getInstance().getCurrentMilli();

					deltaTime = afterSleepTime - beforeSleepTime;
					// If fewer than 10 ms of GameClock time passed (for example 4 ms), nothing is
					// sent and the loop sleeps again.
					if (deltaTime < 10) {
						continue;
					} else {
						if (deltaTime >= sleepTime) {
							sleepTime = SLEEP_TIME;
							// The event always reports SLEEP_TIME, not the measured delta, so a 13
							// ms tick still reports 10.
							this.mGameRunnable
									.sendGameEvent(new UpdateWeaponDelayEvent(
											this.mWeapon, SLEEP_TIME));
						} else {
							sleepTime = sleepTime - deltaTime;
						}
					}
				}
			}
		} catch (InterruptedException e) {
			// Only the interrupt path removes the progress bar; the stopRunnable path returns
			// without sending any event.
			this.mGameRunnable
					.sendGameEvent(new RemoveWeaponDelayProgressBarEvent(
							mWeapon));
		}

	}

	public void stopRunnable() {
		mIsFinished = true;
	}
}
