/*
 * Holds the animations the game loop advances. Posts send add or remove events through the
 * runnable given to init(), addAnimation and unregisterAnimation apply those events, and update()
 * advances each member. init() must come first, as posting reads the stored runnable.
 */
package com.bradadex.android.lite.savethetrain.engine.animation;

import com.bradadex.android.lite.savethetrain.game.GameRunnableAdapter;
import com.bradadex.android.lite.savethetrain.game.event.AddAnimationEvent;
import com.bradadex.android.lite.savethetrain.game.event.RemoveAnimationEvent;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps the running animations and advances them once per tick of the game
 * loop. Worker threads post (un)registrations as events to that loop.
 */
public class GameAnimator {
	private static final GameAnimator INSTANCE = new GameAnimator();

	/**
	 * Identity set, as MyAnimation defines no equals or hashCode, so a duplicate add keeps one
	 * entry.
	 */
	private final HashSet<MyAnimation> mAnimations = new HashSet<MyAnimation>();
	private GameRunnableAdapter mRunnable;

	public static GameAnimator getInstance() {
		return INSTANCE;
	}

	public synchronized void init(GameRunnableAdapter runnable) {
		mRunnable = runnable;
		mAnimations.clear();
	}

	public void postToRegisterAnimation(MyAnimation anim) {
		mRunnable.sendGameEvent(new AddAnimationEvent(anim));
	}

	public void postToUnregisterAnimation(MyAnimation anim) {
		mRunnable.sendGameEvent(new RemoveAnimationEvent(anim));
	}

	public synchronized void addAnimation(AddAnimationEvent event) {
		mAnimations.add(event.anim);
	}

	public synchronized void unregisterAnimation(RemoveAnimationEvent event) {
		mAnimations.remove(event.anim);
	}

	public synchronized void update() {
		Iterator<MyAnimation> it = mAnimations.iterator();
		while (it.hasNext()) {
			MyAnimation anim = it.next();
			anim.update();
			if (anim.mHasfinished) {
				// Removal goes through the iterator to avoid ConcurrentModificationException. Only
				// one-shot animations ever finish, so repeating ones stay until they are
				// unregistered.
				it.remove();
			}
		}
	}

	public synchronized void clearAll() {
		mAnimations.clear();
	}
}
