/*
 * Declares the obstacle operations reached through GameRulesAdapter.getGameObstacleManager. init
 * sizes the grid and must come first. The create methods place obstacles on grid cells, removals
 * are queued through addObjectToBeRemoved, and clear resets every obstacle structure.
 */
package com.bradadex.android.lite.savethetrain.game;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;

import java.util.ArrayList;
import java.util.HashSet;

public interface GameObstacleManagerAdapter {

	
	public abstract void init(int xTableLength,
			int yTableLength, GameRulesAdapter rules);

	public abstract void createRock(int x, int y, int life);

	public abstract void createMud( int x, int y,
			GameRunnableAdapter run);

	public abstract void createBomb(int x, int y, int time,
			int range, boolean hasStarted, GameRunnableAdapter run);

	public abstract void createSeaSerpent(int x, int y);

	public abstract void createCandle(int x, int y, boolean thrown);

	public abstract void clear();

	public abstract void removeGameObject(GameObject go);

	/**
	 * The returned grid is indexed [y][x], with one list of obstacles per cell.
	 */
	public abstract ArrayList<Obstacle>[][] getObstaclesTab();

	public abstract HashSet<GameObject> getBombExplosions();

	public abstract void createLaserTower(int x, int y, SimpleDirection sd);

	public abstract void createLighteningCloud(int x, int y, int strikeLifeTime);
	
	public abstract void createBulldozer(int x, int y, float speedCoef,
			SimpleDirection sd, boolean isGhost);

	/**
	 * The object is only queued here; the implementation removes it later in a batch.
	 */
	public abstract void addObjectToBeRemoved(GameObject go);

}
