/*
 * Event naming the bomb it concerns, stamped with the game-clock time by GameEvent.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bomb;

public class BombCountDownEvent extends GameEvent {
	public Bomb b;

	public BombCountDownEvent(Bomb bomb) {
		b = bomb;
	}
}
