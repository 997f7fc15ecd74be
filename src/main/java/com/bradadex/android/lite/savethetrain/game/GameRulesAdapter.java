/*
 * Declares the game-rules contract shared by the obstacle manager and the view. It covers game
 * setup, grid dimensions, creating and updating the human, enemy, ghost and crazy trains, pausing
 * runnables, level choice and the set of decor objects.
 */
package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.level.Level;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;

import java.util.ArrayList;
import java.util.HashSet;

public interface GameRulesAdapter {

	public abstract void initGame();

	public abstract int getYTableLength();

	public abstract void pauseRunnables();

	public abstract void unPauseRunnables();

	public abstract GameViewAdapter getGameView();

	public abstract ArrayList<Railroad> getRailsList();

	public abstract Train getHumanTrain();

	public abstract void startTrain();

	public abstract void chooseIntroLevel(int mXScreen, int mYScreen);
	public abstract Level getLevelMap();

	public abstract void updateTrains();

	/**
	 * Fires from the given cell along the direction the train is heading.
	 */
	public abstract void throwFireBallInTrainDirection(int x, int y);

	public abstract void createCrazyTrain(int x, int y, float speedCoef,
			int stationIndex, SimpleDirection goingSD);

	public abstract void sendTrainUnitDestructionEvent(Train train);

	public abstract void sendRemoveShieldEvent(Train train);

	public abstract GameObstacleManagerAdapter getGameObstacleManager();

	public abstract int getXTableLength();

	public abstract HashSet<Train> getEnnemyTrains();

	public abstract void setXGrid(int mXTableLength);

	public abstract void setTrainDestroyed(Train train);

	public abstract void setYGrid(int mYTableLength);

	public abstract void createGhostTrain(int x, int y, float speedCoef,
			int stationIndex, SimpleDirection goingSD);

	public abstract void createHumanTrain(int x, int y, float speedCoef,
			int stationIndex, SimpleDirection goingSD);

	public abstract void clear();
	
	/**
	 * GameObstacleManager adds objects to this set once their destruction animation has finished.
	 */
	public HashSet<GameObject> getDecorObjectSet();

}
