/*
 * Base event that records the game-clock time at which each event is built.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.engine.GameClock;

public class GameEvent {
	/**
	 * The field initializer runs before any subclass constructor body.
	 */
	public long eventTime = GameClock.getInstance().getCurrentMilli();
}
