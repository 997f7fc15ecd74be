/*
 * Event wrapping one IncreaseSpeedEvent and keeping its own creation time.
 */
package com.bradadex.android.lite.savethetrain.game.event;

public class ContinousIncreaseSpeedEvent extends GameEvent {
	
	public IncreaseSpeedEvent ev;
	public ContinousIncreaseSpeedEvent(IncreaseSpeedEvent e) {
		this.ev = e;
	}

}
