/*
 * Event naming the train whose speed it concerns, stamped with game-clock time.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.Train;

public class DecreaseSpeedEvent extends GameEvent {
	public Train t;
	public DecreaseSpeedEvent(Train t) {
		this.t = t;
	}
}
