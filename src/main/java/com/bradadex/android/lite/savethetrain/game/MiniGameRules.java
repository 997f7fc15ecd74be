/*
 * Holds the rules for a level played by one human train and any number of crazy or ghost trains.
 * The constructor and chooseIntroLevel pick a negative level id from the screen or canvas size.
 * initGame loads that level through LevelDao into a new Level. createHumanTrain must run before
 * startTrain, because it builds the TrainRunnable that startTrain launches on its own thread. That
 * thread sends move events, and each event leads to updateTrains, which moves every train, sets
 * its smoke animation and applies collisions.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bradadex.android.lite.savethetrain.HomeActivity;
import com.bradadex.android.lite.savethetrain.engine.MotionEngine;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.level.Level;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;

public class MiniGameRules implements GameRulesAdapter {

	private static final String TAG = MiniGameRules.class.getSimpleName();

	/**
	 * Set to 1 while initGame loads the level and to 2 once loading returns; it is volatile so
	 * other threads see the latest value.
	 */
	private volatile int mGameRuleState;
	private int mXTableLength;
	private int mYTableLength;
	private boolean mIsFinish;

	private Train mHumanTrain;
	/**
	 * Holds both crazy and ghost trains; both kinds are moved and collision-checked in
	 * updateTrains.
	 */
	private HashSet<Train> mEnnemyTrainSet;
	private HashSet<GameObject> mDecorObjectSet;

	private TrainRunnable mTrainRunnable;
	private GameObstacleManagerAdapter mGameObstacleManager;
	private GameViewAdapter mGameView;
    private Level mMap;
	private GameRunnableAdapter mGameRunnable;

	private Context mContext;
	private int mLevel;
	

	public MiniGameRules(Context mctxt, GameRunnableAdapter gameRun, GameViewAdapter gameView,
			GameObstacleManagerAdapter gameObstacleManager) {
		// The context must be a HomeActivity, because it is cast to one to read the display
		// metrics.
		mContext = mctxt;
		final DisplayMetrics metrics = new DisplayMetrics();
		((HomeActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// pick the intro level from the screen size
		if (metrics.widthPixels <= 500 && metrics.heightPixels <= 900) // small screen
			mLevel = -1;
		else if (metrics.widthPixels <= 800 && metrics.heightPixels <= 1280) // big screen
			mLevel = -2;
		else // really big screen
			mLevel = -3;
		mGameRunnable = gameRun;
		mGameView = gameView;
		mGameObstacleManager = gameObstacleManager;
		mDecorObjectSet = new HashSet<GameObject>();
		mEnnemyTrainSet = new HashSet<Train>();
	}

	@Override
	public void initGame() {
		// The state goes to 2 even when loading throws, since both exceptions are only printed.
		setGameRuleState(1);
		mIsFinish = false;
		Log.d(TAG, "Loading lvl " + mLevel);

		LevelDao xmlLoader = new LevelDao(mContext, mGameRunnable, this, mGameView, mGameObstacleManager);
		try {
			// A fresh Level is built on each call, so a reload replaces the earlier rail grid.
			mMap = new Level(this);
			xmlLoader.loadXml(mLevel, mMap);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		setGameRuleState(2);
	}

	@Override
	public void startTrain() {
		Log.d(TAG, "Start train");
		// Only one train thread is started per TrainRunnable, and a later call just logs;
		// mTrainRunnable is null until createHumanTrain has run.
		if (!mTrainRunnable.hasStarded()) {
			Log.d(TAG, "new thread for train");
			new Thread(mTrainRunnable).start();
		} else {
			Log.d(TAG, "Thread trin already running");
		}
	}

	@Override
	public void updateTrains() {
		// move train
		MotionEngine.getInstance().moveTrain(mHumanTrain, mMap.getRailsTab());
		// update animation
		String anim;
		// A shield takes priority over the unit count, and any count other than 3 or 2 falls back
		// to the one-life smoke.
		if (mHumanTrain.hasShield())
			anim = "smokeHit";
		else if (mHumanTrain.getCurrentNumberOfUnit() == 3)
			anim = "smoke3Lives";
		else if (mHumanTrain.getCurrentNumberOfUnit() == 2)
			anim = "smoke2Lives";
		else
			anim = "smoke1Live";
		mGameView.loadAndSetSmokeAnimation(mHumanTrain, anim);

		if (mEnnemyTrainSet.size() > 0) {
			for (Train ct : mEnnemyTrainSet) {
				MotionEngine.getInstance().moveTrain(ct, mMap.getRailsTab());
				if (ct.hasShield())
					anim = "smokeHit";
				else if (ct.isGhost())
					anim = "smokeGhost";
				else
					anim = "smokeCrazy";

				mGameView.loadAndSetSmokeAnimation(ct, anim);

				// A ghost train takes no collision damage itself, but it can still damage a
				// non-ghost train it meets.
				if (ct.collision(mHumanTrain)) {
					if (!ct.isGhost())
						ct.doCollision();
					if (!mHumanTrain.isGhost())
						mHumanTrain.doCollision();
				}
				// Each ordered pair of enemies is tested, so a pair is checked once as (ct, ct2)
				// and again as (ct2, ct).
				for (Train ct2 : mEnnemyTrainSet) {
					if (ct != ct2) {
						if (ct.collision(ct2)) {
							if (!ct.isGhost())
								ct.doCollision();
							if (!ct2.isGhost())
								ct2.doCollision();
						}
					}
				}
			}

		}
	}

	public int getGameRuleState() {
		return mGameRuleState;
	}

	public void setGameRuleState(int mGameRuleState) {
		this.mGameRuleState = mGameRuleState;
	}

	public boolean isRailroadAt(int x, int y) {
		// The grid is indexed row first, so y picks the row and x the column; the level must
		// already be loaded.
		return mMap.getRailsTab()[y][x] != null;
	}

	public Train createTrain(int x, int y, int life, float speed, SimpleDirection to, boolean isHuman,
			boolean isGhost) {
		TrainSkins.TrainSkinEnum skin;
		// The ghost skin takes priority over the human flag, so a ghost is always drawn as a
		// ghost.
		if (isGhost)
			skin = TrainSkins.TrainSkinEnum.GHOST;
		else {
			if (isHuman)
				skin = TrainSkins.TrainSkinEnum.HUMAN;
			else
				skin = TrainSkins.TrainSkinEnum.CRAZY;
		}

		Train t = new Train(life, x, y, speed, isHuman, skin, this, null);

		// add units
		if (to == SimpleDirection.EAST) {
			for (int i = 1; i < life; i++) {
				t.addUnit(x - i, y);
			}
		} else if (to == SimpleDirection.WEST) {
			for (int i = 1; i < life; i++) {
				t.addUnit(x + i, y);
			}
		} else if (to == SimpleDirection.NORTH) {
			for (int i = 1; i < life; i++) {
				t.addUnit(x, y + i);
			}
		} else {
			for (int i = 1; i < life; i++) {
				t.addUnit(x, y - i);
			}
		}

		// choose from and to direction
		Railroad r = mMap.getRailsTab()[y][x];
		boolean go = false;
		// On a switchable rail, `to` is accepted if it matches the current switch direction, its
		// opposite, or the fixed end.
		if (r instanceof SwitchableRailroad) {
			SwitchableRailroad rr = (SwitchableRailroad) r;
			if (to == rr.currentDirection || to == SimpleDirection.getOpposite(rr.currentDirection)
					|| to == rr.td.fix) {
				go = true;
			}
		}
		// When the rail already runs along `to`, every unit simply travels from the opposite side
		// toward `to`.
		if (r.d1 == to || r.d2 == to || go) {
			t.setFromDirectionForAllUnits(SimpleDirection.getOpposite(to));
			t.setToDirectionForAllUnits(to);
		} else {
			// Otherwise the head enters from the side opposite `to` and leaves by the rail's other
			// end. The body keeps the plain from/to pair, and only unit 0 gets the turning
			// direction.
			SimpleDirection from = SimpleDirection.getOpposite(to);
			SimpleDirection realTo;
			if (r instanceof SwitchableRailroad) {
				SwitchableRailroad rr = (SwitchableRailroad) r;
				if (from == rr.td.fix) {
					realTo = rr.currentDirection;
				} else {
					realTo = SimpleDirection.getOpposite(rr.td.fix);
				}
			} else if (r.d1 == from) {
				realTo = r.d2;
			} else {
				realTo = r.d1;
			}
			t.setFromDirectionForAllUnits(from);
			t.setToDirectionForAllUnits(to);
			t.getTrainUnit(0).setFromDirection(from);
			t.getTrainUnit(0).setToDirection(realTo);
		}

		return t;
	}

	@Override
	public void createHumanTrain(int x, int y, float speed, int life, SimpleDirection to) {
		mHumanTrain = createTrain(x, y, life, speed, to, true, false);
		// A new TrainRunnable is made for each human train, so a later startTrain launches a fresh
		// thread for it.
		mTrainRunnable = new TrainRunnable(mGameRunnable);
	}

	@Override
	public void createCrazyTrain(int x, int y, float speed, int life, SimpleDirection to) {
		Train ct = createTrain(x, y, life, speed, to, false, false);
		mEnnemyTrainSet.add(ct);
	}

	@Override
	public void createGhostTrain(int x, int y, float speed, int life, SimpleDirection to) {
		Train ct = createTrain(x, y, life, speed, to, false, true);
		mEnnemyTrainSet.add(ct);
	}

	@Override
	public Train getHumanTrain() {
		return mHumanTrain;
	}

	/**
	 * Returns the rail list from the {@link Level} object.
	 *
	 * @return The rail list
	 */
	@Override
	public ArrayList<Railroad> getRailsList() {
		return mMap != null? mMap.getRailroadList() : null;
	}

	public boolean isFinish() {
		return mIsFinish;
	}

	public TrainRunnable getTrainRunnable() {
		return mTrainRunnable;
	}

	@Override
	public void setXGrid(int xGrid) {
		mXTableLength = xGrid;
	}

	@Override
	public void setYGrid(int yGrid) {
		mYTableLength = yGrid;
	}

	@Override
	public int getXTableLength() {
		return mXTableLength;
	}

	@Override
	public int getYTableLength() {
		return mYTableLength;
	}

	@Override
	public Level getLevelMap() {
		return mMap;
	}

	@Override
	public GameViewAdapter getGameView() {
		return mGameView;
	}

	@Override
	public HashSet<Train> getEnnemyTrains() {
		return mEnnemyTrainSet;
	}

	public int getLevel() {
		return mLevel;
	}

	@Override
	public HashSet<GameObject> getDecorObjectSet() {
		return mDecorObjectSet;
	}

	@Override
	public void setTrainDestroyed(Train train) {
	}

	public void clearTrains() {
		// The iterator's remove is used so the set can be emptied while it is being walked.
		final Iterator<Train> i = mEnnemyTrainSet.iterator();
		while (i.hasNext()) {
			final Train t = i.next();
			t.clearTrain();
			i.remove();
		}
	}

	@Override
	public void throwFireBallInTrainDirection(int x, int y) {
	}

	@Override
	public void sendTrainUnitDestructionEvent(Train train) {
	}

	@Override
	public void sendRemoveShieldEvent(Train currentTrain) {
	}

	@Override
	public GameObstacleManagerAdapter getGameObstacleManager() {
		return mGameObstacleManager;
	}

	@Override
	public void clear() {
		// Nothing is cleared unless a human train was created, since mTrainRunnable is null until
		// then.
		if (mTrainRunnable != null) {
			// The train thread returns the next time its loop checks this flag, which can be up to
			// 500 ms later if it is paused.
			mTrainRunnable.endGame();
			mDecorObjectSet.clear();
			clearTrains();
		}
	}

	@Override
	public void pauseRunnables() {
		if (mTrainRunnable != null)
			mTrainRunnable.pause();
	}

	@Override
	public void unPauseRunnables() {
		if (mTrainRunnable != null)
			mTrainRunnable.unPause();
	}

	@Override
	public void chooseIntroLevel(int canvasWidth, int canvasHeight) {
		// The integer division already truncates, so floor changes nothing. For example, a width
		// of 576 and a height of 864 give x=6 and y=9, which selects -2.
		final int x = (int) Math.floor(canvasWidth / 96);
		final int y = (int) Math.floor(canvasHeight / 96);
		
		// Any size not listed here leaves the level chosen by the constructor. This includes x=10
		// with a y other than 15.
		if (x == 4) {
			mLevel = -1;
		} else if (x == 9) {
			mLevel = -3;
		} else if (x == 10) {
			if (y == 15) {
				mLevel = -7;
			}
		} else if (x == 6) {
			if (y == 9) {
				mLevel = -2;
			} else if (y == 8) {
				mLevel = -4;
			}
		}
		Log.i(TAG, "Level = " + mLevel);
	}
}
