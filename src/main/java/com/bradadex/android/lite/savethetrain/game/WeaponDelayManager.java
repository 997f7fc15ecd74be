/*
 * Tracks a cooldown for each weapon. A weapon that is added gets a ProgressBar and a
 * WeaponDelayRunnable, which runs on a thread started right away. The weapon counts as usable only
 * while it has no bar, so removing the bar ends the cooldown and stops its runnable.
 * updateProgressBarForWeapon and removeWeaponProgressBar expect the weapon to have been added
 * first.
 */
package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.view.ProgressBar;

import java.util.HashMap;

public class WeaponDelayManager {
	private HashMap<Weapon, ProgressBar> mWeaponBarMap;
	private HashMap<Weapon, WeaponDelayRunnable> mWeaponDelayRunnableMap;
	private GameRunnable mGameRunnable;

	public WeaponDelayManager(GameRunnable gameRunnable) {
		mWeaponBarMap = new HashMap<Weapon, ProgressBar>();
		mWeaponDelayRunnableMap = new HashMap<Weapon, WeaponDelayRunnable>();
		mGameRunnable = gameRunnable;
	}

	public void addWeaponProgressBar(Weapon w) {
		mWeaponBarMap.put(w, new ProgressBar());

		WeaponDelayRunnable wdr = new WeaponDelayRunnable(mGameRunnable, w);
		mWeaponDelayRunnableMap.put(w, wdr);
		Thread t = new Thread(wdr);
		t.start();
	}

	public void removeWeaponProgressBar(Weapon w) {
		mWeaponBarMap.remove(w);
		// The runnable stays in its map after being stopped, and a weapon that was never added
		// makes get return null.
		mWeaponDelayRunnableMap.get(w).stopRunnable();
	}

	public ProgressBar getProgressBarForWeapon(Weapon w) {
		return mWeaponBarMap.get(w);
	}

	public boolean canUseWeapon(Weapon w) {
		// true if the progress bar is null
		return (mWeaponBarMap.get(w)) == null;
	}

	public void updateProgressBarForWeapon(Weapon w, float val) {
		// The weapon must still have a bar, or get returns null and the call fails.
		mWeaponBarMap.get(w).updateValue(val);
	}


}
