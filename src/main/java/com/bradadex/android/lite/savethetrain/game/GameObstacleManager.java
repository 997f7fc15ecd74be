/*
 * Keeps every obstacle on the playing grid and sorts it into the sets the game loop reads. init
 * must run before any create method, since those methods index the per-cell lists that init
 * builds. Each create method builds an obstacle, adds it to mObstaclesList and to its grid cell,
 * then to the category sets that match how it lives: animated in place, not animated, moving in a
 * line, bomb or candle. Flames and laser units are laid on cells beside a LaserTower and trade
 * hits with whatever already sits there. Removals are queued with addObjectToBeRemoved and applied
 * by removeDestroyedObject, while clear tears the whole level down.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.util.Log;
import android.util.Pair;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bomb;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.BombExplosion;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bulldozer;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Candle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.FireBall;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Flame;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.LaserTower;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.LaserUnit;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Lasers;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.LighteningCloud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Rock;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.SeaSerpent;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class GameObstacleManager implements GameObstacleManagerAdapter {

	private final static String TAG = GameObstacleManager.class.getSimpleName();


	/**
	 * Indexed [y][x]. Each cell is a list because several obstacles can share one cell, such as a
	 * flame laid onto a cell that already holds a rock.
	 */
	private ArrayList<Obstacle>[][] mObstaclesTab;
	private int mXGrid, mYGrid;
	private HashSet<Bulldozer> mBulldozerSet;
	/**
	 * clear walks this flat list of placed obstacles so each one can be detached from its cell and
	 * its sets.
	 */
	private ArrayList<Obstacle> mObstaclesList; // to know which one to clear
	private GameViewAdapter mGameView;
	/**
	 * Filled by addObjectToBeRemoved and emptied only by removeDestroyedObject or clear, so
	 * removals requested mid-frame are applied in one batch.
	 */
	private HashSet<GameObject> mObjectToBeRemovedSet;
	/**
	 * Only objects with a destroyAnimation get in, because removeAnimateDestructionOnAnimationEnd
	 * reads that animation's finished flag on every pass.
	 */
	private HashSet<GameObject> mObjectToAnimateDestructionSet;
	private HashSet<GameObject> mLivingStaticAnimatedObjectsSet;
	private HashSet<GameObject> mLivingNonAnimatedObjectsSet;
	private HashSet<Obstacle> mMovingObjectsInCurveSet;
	private HashSet<Obstacle> mMovingObjectsInLineSet;
	private HashSet<GameObject> mBombExplosionSet;
	private HashSet<Bomb> mBombSet;
	private HashSet<Lasers> mLasersSet;
	private HashSet<Candle> mCandleSet;
	private HashSet<GameObject> mLightExplosionSet;
	private HashMap<Pair<Integer, Integer> , GameObject> mLaserMap;
	private MudManager mMudManager;
	private GameRulesAdapter mGameRules;
	public GameObstacleManager(GameViewAdapter view){
		mGameView = view;
		mBulldozerSet = new HashSet<Bulldozer>();
		mObstaclesList = new ArrayList<Obstacle>();
		mObjectToBeRemovedSet = new HashSet<GameObject>();
		mObjectToAnimateDestructionSet = new HashSet<GameObject>();
		mLivingStaticAnimatedObjectsSet = new HashSet<GameObject>();
		mLivingNonAnimatedObjectsSet = new HashSet<GameObject>();
		mMovingObjectsInCurveSet = new HashSet<Obstacle>();
		mMovingObjectsInLineSet = new HashSet<Obstacle>();
		mBombExplosionSet = new HashSet<GameObject>();
		mBombSet = new HashSet<Bomb>();
		mLasersSet = new HashSet<Lasers>();
		mCandleSet = new HashSet<Candle>();
		mLightExplosionSet = new HashSet<GameObject>();
		mLaserMap = new HashMap<Pair<Integer,Integer>, GameObject>();
		mMudManager = new MudManager();
	}
	
	/**
	 * Arguments come x first, but the array is built as {y, x}, so every access is
	 * mObstaclesTab[y][x]. For example, a 10 by 6 table gives 6 rows of 10 cells.
	 * Array.newInstance is used because Java cannot create a generic array directly. Every cell is
	 * filled with an empty list, so callers never see a null cell.
	 */
	public void init(int mXTableLength, int mYTableLength,GameRulesAdapter rules) {
		mXGrid = mXTableLength;
		mYGrid = mYTableLength;
		 int[] dimensions = { mYTableLength, mXTableLength };
		mObstaclesTab =  (ArrayList<Obstacle>[][]) Array.newInstance(ArrayList.class, dimensions);
		for(int j=0 ; j<mYTableLength ; j++) {
			for(int i=0; i<mXTableLength ; i++) {
				mObstaclesTab[j][i] = new ArrayList<Obstacle>(1);
			}
		}
		mGameRules = rules;
	}

	/**
	 * A rock has no life animation, so it goes into the non-animated living set only.
	 */
	public void createRock(int x, int y, int life) {
		Rock rock = new Rock(x,y,life,this);
		mObstaclesList.add(rock);
		mLivingNonAnimatedObjectsSet.add(rock);
		mObstaclesTab[y][x].add(rock);
	}
	

	public void createCandle(int x, int y, boolean thrown) {
		
		Candle cand1 = new Candle(x, y,thrown,mGameRules,this);
		mObstaclesList.add(cand1);
		mLivingStaticAnimatedObjectsSet.add(cand1);
		mObstaclesTab[y][x].add(cand1);
		mCandleSet.add(cand1);
		
	}
	
	public void createMud(int x, int y, GameRunnableAdapter run) {
		Mud mud = new Mud(x,y,run, this);
		mObstaclesList.add(mud);
		mObstaclesTab[y][x].add(mud);
		mLivingNonAnimatedObjectsSet.add(mud);
		mMudManager.addMud(mud);
	}

	
	@Override
	public void createBomb(int x, int y, int time, int range,boolean hasStarted, GameRunnableAdapter run) {
		Bomb bomb = new Bomb(x, y, time, range,hasStarted,run,this,mGameRules);
		mObstaclesList.add(bomb);
		mObstaclesTab[y][x].add(bomb);
		mBombSet.add(bomb);
		// The shared "bombLife" animation is copied so each bomb keeps its own frame state. If the
		// key is absent, the bomb is still placed, just without a life animation.
		MyAnimation anim = mGameView.getAnimationMap().get(
				"bombLife");
		if (anim != null) {
			bomb.setLifeAnimation(anim.copy());
			bomb.startLifeAnimation();
		}
		mLivingStaticAnimatedObjectsSet.add(bomb);
	}
	@Override
	public void createBulldozer(int x, int y, float speedCoef, SimpleDirection sd, boolean isGhost) {
		// A bulldozer goes into the moving-in-line set instead of a living set. removeGameObject
		// therefore treats it as living and flags its life animation finished.
		Bulldozer b = new Bulldozer(x,y,speedCoef,sd, this,mGameView);
		b.setGhost(isGhost);
		mBulldozerSet.add(b);
		mObstaclesList.add(b);
		mObstaclesTab[y][x].add(b);
		mMovingObjectsInLineSet.add(b);
	}


	@Override
	public void createLaserTower(int x, int y, SimpleDirection sd) {
		LaserTower tower = new LaserTower(x, y, sd, true, this);
		mObstaclesList.add(tower);
		mObstaclesTab[y][x].add(tower);
		mLivingNonAnimatedObjectsSet.add(tower);
	}
	
	/**
	 * Picks the cell one step ahead of the tower. North is y - 1 and south is y + 1, so y grows
	 * downward. A direction other than the four compass points creates no lasers.
	 */
	public void setLasers(LaserTower tower) {
		if (tower.getFlameDirection() == SimpleDirection.EAST)
			setLasers( tower.x + 1, tower.y,tower,"laserEast");
		else if (tower.getFlameDirection() == SimpleDirection.NORTH)
			setLasers( tower.x , tower.y - 1,tower,"laserNorth");
		else if (tower.getFlameDirection() == SimpleDirection.WEST)
			setLasers( tower.x - 1, tower.y,tower,"laserWest");
		else if (tower.getFlameDirection() == SimpleDirection.SOUTH)
			setLasers( tower.x , tower.y + 1,tower,"laserSouth");
	}
	
	

	public void removeLasers(LaserTower tower) {
		
		// Returns after a warning when the tower has no Lasers, so calling this twice for one
		// tower is harmless.
		Lasers lasers = tower.getLasers();
		if (lasers == null) {
			Log.w(TAG,"no laser");
			return;
		}
		lasers.removeLasers();
		lasers.unregisterLifeAnimation();
		mLasersSet.remove(lasers);
		
	}
	
	private void setLasers(int x,int y, LaserTower tower,String animId) {

		Lasers l = new Lasers(x, y,tower,mGameView,this);
		mGameView.addObjectToBeLifeAnimated(l, animId);
		mLasersSet.add(l);
	}
	
	
	public void setLaser(LaserUnit unit) {

		// The unit and each obstacle already in the cell hit each other in both directions. The
		// unit is added only after the loop, so it never hits itself and the list is not changed
		// while it is being iterated.
		for (Obstacle obs : mObstaclesTab[unit.y][unit.x]) {
			if (obs != null) {
				unit.hit(obs);
				obs.hit(unit);
			}
		}
		mObstaclesTab[unit.y][unit.x].add(unit);
		mObstaclesList.add(unit);
		
	}
	
	public void removeLaser(LaserUnit unit) {
		
		// Removes every LaserUnit in the cell, not only the one passed in. Removing through the
		// iterator allows deletion during the walk.
		Iterator<Obstacle> it = mObstaclesTab[unit.y][unit.x].iterator();
		while (it.hasNext()) {
			Obstacle ob = it.next();
			if (ob instanceof LaserUnit) {
				it.remove();
				mObstaclesList.remove(ob);
				ob.unregisterLifeAnimation();
			}
		}
	}
	
	
	private void addEastFlame(int x, int y,int max) {
		
		// Steps i = 1 to max along the row and stops at the grid edge. For example, x = 8, mXGrid
		// = 10 and max = 3 place a flame at x = 9 only.
		for (int i = 1; (x + i < mXGrid) && i<=max; i++) {
			createFlame( x + i, y,"flameEast");
		}
	}

	private void addWestFlame(int x, int y,int max) {

		for (int i = 1; (x - i >= 0) && i<=max; i++) {
			createFlame( x - i, y,"flameWest");
		}
		
	}

	private void addSouthFlame(int x, int y,int max) {

		for (int i = 1; (y + i < mYGrid) && i<=max; i++) {
			createFlame(x, y + i,"flameSouth");
		}
	}

	private void addNorthFlame(int x, int y,int max) {

		for (int i = 1; (y - i >= 0) && i<=max; i++) {
			createFlame(x, y - i,"flameNorth");
		}
	}

	private void createFlame(int x, int y,String flameAnimationKey) {
		
		Flame f = new Flame(x,y);
		// Uses the same hit-first, add-after order as setLaser. The flame then gets a life
		// animation and the "rockDestruction" animation for when it is destroyed.
		for (Obstacle obs : mObstaclesTab[y][x]) {
			if (obs != null) {
				f.hit(obs);
				obs.hit(f);
			}
		}
		mObstaclesTab[y][x].add(f);
		mObstaclesList.add(f);
		mLivingStaticAnimatedObjectsSet.add(f);
		
		mGameView.addObjectToBeLifeAnimated(f, flameAnimationKey);
		mGameView.addObjectToHaveAnimatedDestruction(f,"rockDestruction");
	}
	public Obstacle createFireBall(int x, int y, double angle, float speed) {
		
		FireBall f = new FireBall(x, y, this);
		f.angle = angle;
		f.speed = speed;
		mObstaclesTab[y][x].add(f);
		mObstaclesList.add(f);
		mMovingObjectsInLineSet.add(f);
		mGameView.loadShape(f);
		MyAnimation anim;
		// The angle is in radians, with y growing downward: 0 is east, π is west, 3π/2 is north
		// and π/2 is south. The comparison uses exact double equality, so only those exact values
		// match; any other angle, such as π/4, falls through to "flameCenter".
		if (angle == 0) {
			anim = mGameView.getAnimationMap().get("fbEast").copy();
		} else if (angle == Math.PI) {
			anim = mGameView.getAnimationMap().get("fbWest").copy();
		} else if (angle == 3.0 * Math.PI / 2) {
			anim = mGameView.getAnimationMap().get("fbNorth").copy();
		} else if (angle == Math.PI / 2) {
			anim = mGameView.getAnimationMap().get("fbSouth").copy();
		} else {
			anim = mGameView.getAnimationMap().get("flameCenter").copy();
		}
		f.setLifeAnimation(anim); 
		f.startLifeAnimation();
		return f;
	}

	public void addFlame(LaserTower flamer) {
		
		// The flame length is fixed at 3 cells. removeFlames uses the same 3 and the tower's
		// direction, so it clears the same cells as long as the direction has not changed in
		// between.
		if (flamer.getFlameDirection() == SimpleDirection.EAST)
			addEastFlame(flamer.x, flamer.y,3);
		else if (flamer.getFlameDirection() == SimpleDirection.NORTH)
			addNorthFlame(flamer.x, flamer.y,3);
		else if (flamer.getFlameDirection() == SimpleDirection.WEST)
			addWestFlame(flamer.x, flamer.y,3);
		else if (flamer.getFlameDirection() == SimpleDirection.SOUTH)
			addSouthFlame(flamer.x, flamer.y,3);
	}
	
	public void removeFlames(LaserTower flamer) {
		
	
		if (flamer.getFlameDirection() == SimpleDirection.EAST)
			removeEastFlame(flamer.x, flamer.y,3);
		else if (flamer.getFlameDirection() == SimpleDirection.NORTH)
			removeNorthFlame(flamer.x, flamer.y,3);
		else if (flamer.getFlameDirection() == SimpleDirection.WEST)
			removeWestFlame(flamer.x, flamer.y,3);
		else if (flamer.getFlameDirection() == SimpleDirection.SOUTH)
			removeSouthFlame(flamer.x, flamer.y,3);
	}
	
	private void removeSouthFlame(int x, int y,int max) {
		for (int i = 1; (y + i < mYGrid) && i<=max; i++) {
			removeFlame(x, y + i);
		}
	}

	private void removeNorthFlame(int x, int y,int max) {
		for (int i = 1; (y - i >= 0) && i<=max; i++) {
			removeFlame(x, y - i);
		}
	}

	private void removeEastFlame(int x, int y,int max) {
		for (int i = 1; (x + i < mXGrid) && i<=max; i++) {
			removeFlame(x + i, y);
		}
	}

	private void removeWestFlame( int x, int y,int max) {
		
		for (int i = 1; (x - i >= 0) && i<=max; i++) {
			removeFlame(x - i, y);	
		}
	}

	private void removeFlame( int x, int y) {
		
		// Every Flame in the cell is removed, including one laid by a different tower whose flames
		// cross this cell.
		Iterator<Obstacle> it = mObstaclesTab[y][x].iterator();
		while (it.hasNext()) {
			Obstacle f = it.next();
			if (f instanceof Flame) {
				it.remove();
				mObstaclesList.remove(f);
				mLivingStaticAnimatedObjectsSet.remove(f);
				f.unregisterLifeAnimation();
			}	
		}
	}

	@Override
	public void createLighteningCloud(int x, int y, int strikePeriod) {
		
		LighteningCloud lc = new LighteningCloud(x, y, strikePeriod,mGameView);
		mObstaclesTab[y][x].add(lc);
		mObstaclesList.add(lc);
		mLivingStaticAnimatedObjectsSet.add(lc);
	}
	
	public MudManager getMudManager() {
		return mMudManager;
	}

	public void addObjectToBeRemoved(GameObject go) {
		mObjectToBeRemovedSet.add(go);
	}
	
	public HashSet<GameObject> getObjectToBeRemovedSet() {
		return mObjectToBeRemovedSet;
	}

	public void removeGameObject(GameObject go) {

		// Only an Obstacle has a grid cell and list entry to drop. Bombs and candles also leave
		// their own sets.
		if (go instanceof Obstacle) {
			mObstaclesTab[go.y][go.x].remove(go);
			mObstaclesList.remove(go);
			if (go instanceof Bomb) {
				mBombSet.remove(go);
			} else if (go instanceof Candle) {
				mCandleSet.remove(go);
			}
		}
		// An object counts as living if it was in the animated set or is in either moving set. Its
		// life animation is then flagged finished so the animation loop can drop it; otherwise it
		// is taken out of the non-animated set.
		boolean wasLiving = mLivingStaticAnimatedObjectsSet.remove(go);
		if (mMovingObjectsInLineSet.contains(go)
				|| mMovingObjectsInCurveSet.contains(go)) {
			wasLiving = true;
		}
		if (wasLiving) {
			go.lifeAnimation.mHasfinished = true;
		} else {
			mLivingNonAnimatedObjectsSet.remove(go);
		}
		
	}


	public void removeExplosion(BombExplosion ex) {
		mBombExplosionSet.remove(ex);
	}

	public HashSet<GameObject> getObjectToDestroySet() {
		return mObjectToAnimateDestructionSet;
	}


	public ArrayList<Obstacle> getObstaclesList() {
		return mObstaclesList;
	}


	/*********
	/ GETTER/SETTER
	/********/
	@Override
	public ArrayList<Obstacle>[][] getObstaclesTab() {
		return mObstaclesTab;
	}

	@Override
	public HashSet<GameObject> getBombExplosions() {
		return mBombExplosionSet;
	}

	public HashSet<GameObject> getLightExplosions() {
		return mLightExplosionSet;
	}
	
	
	public HashSet<GameObject> getLivingStaticAnimatedObjects() {
		return mLivingStaticAnimatedObjectsSet;
	}

	/**
	 * An object with a null destroyAnimation is logged and dropped here, because the
	 * end-of-destruction pass would otherwise dereference it.
	 */
	public void addToAnimateDestructionSet(GameObject go) {
		if (go.destroyAnimation == null) {
			Log.w(TAG,
					"Your are trying to add an object without destruction animation in the destroyed obj animation set");
			Log.w(TAG," addToAnimateDestructionSet("+go+")=> rejected");
		} else {
			mObjectToAnimateDestructionSet.add(go);
		}
		
	}
	
	public HashSet<GameObject> getLivingNonAnimatedObjects() {
		return mLivingNonAnimatedObjectsSet;
	}

	
	public HashSet<Bomb> getBombSet() {
		return mBombSet;
	}
	
	public HashSet<Candle> getCandleSet() {
		return mCandleSet;
	}
	
	public HashSet<Obstacle>  getMovingObjectsInLineSet() {
		return mMovingObjectsInLineSet;
	}
	
	public HashSet<Obstacle> getMovingObjectsInCurveSet() {
		return mMovingObjectsInCurveSet;
	}

	/**
	 * Registers an obstacle that has stopped moving in the cell given by its current x and y and
	 * in the animated living set, plus the bomb set when it is a bomb.
	 */
	public void setObstacleArrived(Obstacle b) {
		mObstaclesTab[b.y][b.x].add(b);
		mLivingStaticAnimatedObjectsSet.add(b);
		if (b instanceof Bomb) {
			mBombSet.add((Bomb) b);
		}		
	}
	
	
	/**
	 * Once an object's destruction animation finishes, the object moves from this set into the
	 * rules' decor set.
	 */
	public void removeAnimateDestructionOnAnimationEnd() {
		
		Iterator<GameObject> itDestruction = mObjectToAnimateDestructionSet.iterator();
		while (itDestruction.hasNext()) {
			GameObject go = itDestruction.next();
			if (go.destroyAnimation.mHasfinished) {
				itDestruction.remove();
				mGameRules.getDecorObjectSet().add(go);	
			}
		}
	}
	
	public void removeExplosionOnAnimationEnd() {

		removeExplosionFromSetIfFinished(mBombExplosionSet);
		removeExplosionFromSetIfFinished(mLightExplosionSet);
		
	}
	
	/**
	 * Drops each explosion whose life animation has finished, removing through the iterator so the
	 * set can shrink during the walk.
	 */
	private void removeExplosionFromSetIfFinished(HashSet<GameObject> set) {
		Iterator<GameObject> it = set.iterator();
		while (it.hasNext()) {
			GameObject currentEx = it.next();
			if (currentEx.isLifeAnimationFinished()) {
				it.remove();
			}
		}
	}

	@Override
	public void createSeaSerpent(int x, int y) {
		
		SeaSerpent ss = new SeaSerpent(x, y,4000,mGameView,mGameRules,this);
		mObstaclesTab[y][x].add(ss);
		mObstaclesList.add(ss);
		mLivingStaticAnimatedObjectsSet.add(ss);
	}
	
	/**
	 * Each queued object is fully detached by removeGameObject and then dropped from the queue
	 * through the iterator, which leaves the queue empty at the end.
	 */
	public void removeDestroyedObject() {

		Iterator<GameObject> it = mObjectToBeRemovedSet.iterator();
		while(it.hasNext()){
			GameObject obs = it.next();
			removeGameObject(obs);
			it.remove();
		}
	}

	public HashSet<Lasers> getLasersSet() {
		return mLasersSet;
	}

	/**
	 * Starts only the bombs that report isStartingNow; the others stay in the set untouched.
	 */
	public void startBombs() {
		Iterator<Bomb> bombIt = mBombSet.iterator();
		while (bombIt.hasNext()) {
			Bomb b = bombIt.next();
			if (b.isStartingNow()) {
				b.startBomb();
			}
		}
	}


	@Override
	public void clear() {

		Iterator<Obstacle> it = mObstaclesList.iterator();
		while(it.hasNext()) {
			Obstacle obs = it.next();
			removeGameObjectNoList(obs);
			it.remove();
		}
		mBombExplosionSet.clear();
		mLightExplosionSet.clear();
		mLaserMap.clear();
		mObjectToAnimateDestructionSet.clear();
		mObjectToBeRemovedSet.clear();
		mLivingStaticAnimatedObjectsSet.clear();
		mLivingNonAnimatedObjectsSet.clear();
		mMovingObjectsInCurveSet.clear();
		mMovingObjectsInLineSet.clear();
		mLasersSet.clear();
		mMudManager.clear();
	
	}
	
	/**
	 * Unlike removeGameObject, this stops a bomb's thread, kills sea serpents and lightning
	 * clouds, and checks lifeAnimation for null. It leaves mObstaclesList alone because clear's
	 * iterator removes the entry.
	 */
	private void removeGameObjectNoList(Obstacle obs) {
		if (obs instanceof Obstacle) {
			mObstaclesTab[obs.y][obs.x].remove(obs);

			if (obs instanceof Bomb) {
				((Bomb) obs).stopThread();
				mBombSet.remove(obs);
			} else if (obs instanceof Candle) {
				mCandleSet.remove(obs);
			} else if (obs instanceof SeaSerpent){
				((SeaSerpent)obs).kill();
			} else if (obs instanceof LighteningCloud) {
				((LighteningCloud)obs).kill();
			}
		}
		boolean wasLiving = mLivingStaticAnimatedObjectsSet.remove(obs);
		if (mMovingObjectsInLineSet.contains(obs)
				|| mMovingObjectsInCurveSet.contains(obs)) {
			wasLiving = true;
		}
		if (wasLiving) {
			if (obs.lifeAnimation != null) {
				obs.lifeAnimation.mHasfinished = true;
			}
		} else {
			mLivingNonAnimatedObjectsSet.remove(obs);
		}
	}

}
