package com.bradadex.android.lite.savethetrain.game.event;

/**
 * Event asking for a move update.
 */
public class MoveUpdateEvent extends GameEvent {
}
