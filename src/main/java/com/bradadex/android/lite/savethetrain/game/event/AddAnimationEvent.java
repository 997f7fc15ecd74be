/*
 * Event carrying an animation to be added; the constructor stores the reference as given.
 */
package com.bradadex.android.lite.savethetrain.game.event;

import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;

public class AddAnimationEvent extends GameEvent {
	public MyAnimation anim;
	public AddAnimationEvent(MyAnimation anim) {
		this.anim = anim;
	}

}
