/*
 * Links each Mud to its own ProgressBar and keeps a set of every mud added. Adding the same mud
 * again replaces its bar, as the map's key equality decides. clear empties both collections
 * together.
 */
package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;
import com.bradadex.android.lite.savethetrain.game.view.ProgressBar;

import java.util.HashMap;
import java.util.HashSet;

public class MudManager {

	private HashMap<Mud, ProgressBar> mMudBarMap;
	private HashSet<Mud> mMudSet;

	public MudManager() {
		mMudBarMap = new HashMap<Mud, ProgressBar>();
		mMudSet = new HashSet<Mud>();
	}

	public void addMud(Mud mud) {
		mMudSet.add(mud);
		mMudBarMap.put(mud, new ProgressBar());
	}

	public ProgressBar getProgressBarForMud(Mud mud) {
		return mMudBarMap.get(mud);
	}

	public HashSet<Mud> getMudSet() {
		return mMudSet;
	}
	
	public void clear() {
		mMudSet.clear();
		mMudBarMap.clear();
	}
}
