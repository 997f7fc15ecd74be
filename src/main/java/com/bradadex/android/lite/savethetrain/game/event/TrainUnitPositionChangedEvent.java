package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;

/**
 * Event informing that the position of a TrainUnit changed.
 */
public class TrainUnitPositionChangedEvent extends GameEvent {
	public TrainUnit mUnit;

	public TrainUnitPositionChangedEvent(TrainUnit tu) {
		mUnit = tu;
	}
}
