/*
 * Track tile that toggles between the two directions sw1 and sw2 of a TripleDirection. It starts
 * on sw1 with mSwitchValue false. doSwitch refuses to change anything while the human train or any
 * enemy train is on its tile. Otherwise it flips mSwitchValue and swaps the current and other
 * directions.
 */
package com.bradadex.android.lite.savethetrain.game.backend.track;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.GameRulesAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;

/**
 * Represents a switchable railroad track. It cannot be switched while a train is on it.
 */
public class SwitchableRailroad extends Railroad {
	public LevelDao.TripleDirection td;
	public SimpleDirection currentDirection;
	public SimpleDirection otherDirection;
	protected GameRulesAdapter mGameRules;

	public SwitchableRailroad(int xPosition, int yPosition, LevelDao.TripleDirection directions, GameRulesAdapter gameRules) {
		// The base constructor gets null directions, so isVerticalLine and isHorizontalLine stay
		// false for switchable track.
		super(xPosition, yPosition, null, null);
		td = directions;
		currentDirection = td.sw1;
		otherDirection = td.sw2;
		mSwitchValue = false;
		mGameRules = gameRules;
	}

	public boolean mSwitchValue;

	public void doSwitch() {
		boolean shouldSwitch = true;
		// The human train is checked first; if it is on the tile, the enemy trains are not
		// checked.
		if (mGameRules.getHumanTrain().isOnTile(x, y)) {
			shouldSwitch = false;
		} else 	if (mGameRules.getEnnemyTrains().size() > 0) {
			for (Train t : mGameRules.getEnnemyTrains()) {
				// The first enemy train found on the tile is enough to refuse the switch.
				if (t.isOnTile(x, y)) {
					shouldSwitch = false;
					break;
				}
			}
		}
		if (shouldSwitch) {
			mSwitchValue = !mSwitchValue;
			// true means sw2 is the current direction, and false means sw1.
			if (mSwitchValue) {
				currentDirection = td.sw2;
				otherDirection = td.sw1;
			} else {
				currentDirection = td.sw1;
				otherDirection = td.sw2;
			}
		}
	}

}
