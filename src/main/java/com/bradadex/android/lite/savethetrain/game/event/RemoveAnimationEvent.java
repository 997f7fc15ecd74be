/*
 * Event carrying an animation to be removed; the constructor stores the reference as given.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;

public class RemoveAnimationEvent extends GameEvent {
	public MyAnimation anim;
	public RemoveAnimationEvent(MyAnimation anim) {
		this.anim = anim;
	}
}
