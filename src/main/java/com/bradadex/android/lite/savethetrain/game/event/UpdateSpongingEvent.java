package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;

/**
 * Event carrying the time passed on a mud.
 */
public class UpdateSpongingEvent extends GameEvent {
	
	public float time;
	public Mud mud;
	
	public UpdateSpongingEvent(Mud m, float d) {
		time = d;
		mud = m;
	}
}
