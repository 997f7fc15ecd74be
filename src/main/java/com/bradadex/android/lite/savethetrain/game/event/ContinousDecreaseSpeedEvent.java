/*
 * Event wrapping one DecreaseSpeedEvent and keeping its own creation time.
 */
package com.bradadex.android.lite.savethetrain.game.event;

public class ContinousDecreaseSpeedEvent extends GameEvent {
	
	public DecreaseSpeedEvent ev;
	public ContinousDecreaseSpeedEvent(DecreaseSpeedEvent e) {
		this.ev = e;
	}

}
