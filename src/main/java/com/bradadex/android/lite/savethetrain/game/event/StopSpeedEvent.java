/*
 * Event that carries no data beyond the eventTime set by GameEvent.
 */
package com.bradadex.android.lite.savethetrain.game.event;

public class StopSpeedEvent extends GameEvent {
	public StopSpeedEvent() {
	}
}
