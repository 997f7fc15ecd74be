/*
 * Integer codes for game-setup and race states.
 */
package com.bradadex.android.lite.savethetrain.game;

public class GameRulesState {

	public final static int RACE_STATE_END_GAME = 9;
	public final static int GAME_INIT_START = 1;
	public final static int GAME_INIT_END = 2;

}
