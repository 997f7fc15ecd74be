package com.bradadex.android.lite.savethetrain.game.event;

/**
 * Event telling that the game has ended.
 */
public class EndGameEvent extends GameEvent {
}
