/*
 * Lets other game classes drive the game loop: pausing, state, redraw and background flags, event
 * submission, init, kill and reload, and access to the rules and obstacle manager.
 */
package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.game.event.GameEvent;

public interface GameRunnableAdapter {

	void pause();
	boolean isInBackground();
	boolean isReDraw();
	void setState(int state);
	boolean hasNeverBeenUsed();
	void setHasBeenUsed();
	void initGame();
	void unPause();
	int getmState();
	void setRunning(boolean b);
	void sendGameEvent(GameEvent gameEvent);
	void onSurfaceChanged();
	void setInBackgroundAndClean();
	void setInBackground(boolean b);
	boolean isGameRunnableRdy();
	GameObstacleManagerAdapter getGameObstacleManager();
	void kill();
	GameRulesAdapter getGameRules();
	void reload();
}
