/*
 * A game loop driven by an Android Handler: run() posts itself again with postDelayed, moves
 * through the loading, play, running, pause and game over states, and draws the GameView onto the
 * SurfaceHolder's canvas whenever a redraw is pending. Callers hand work in through sendGameEvent,
 * which appends to a concurrent queue. updateGameState drains that queue under the surface holder
 * lock and dispatches each event to GameRules, GameAnimator, the view or the obstacle manager.
 * Continuous speed and weapon-in-curve events are queued again after each drain, so they repeat on
 * every pass. The class also rates a won game in stars, saves a better score, unlocks levels, and
 * restarts or advances levels.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bradadex.android.lite.savethetrain.EndingActivity;
import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.GameClock;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.engine.animation.GameAnimator;
import com.bradadex.android.lite.savethetrain.game.backend.Score;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;
import com.bradadex.android.lite.savethetrain.game.event.AddAnimationEvent;
import com.bradadex.android.lite.savethetrain.game.event.BombCountDownEvent;
import com.bradadex.android.lite.savethetrain.game.event.ContinousDecreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.ContinousIncreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.CreateFireBallEvent;
import com.bradadex.android.lite.savethetrain.game.event.DecreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.EndGameEvent;
import com.bradadex.android.lite.savethetrain.game.event.GameEvent;
import com.bradadex.android.lite.savethetrain.game.event.IncreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.MoveUpdateEvent;
import com.bradadex.android.lite.savethetrain.game.event.RemoveAnimationEvent;
import com.bradadex.android.lite.savethetrain.game.event.RemoveShieldEvent;
import com.bradadex.android.lite.savethetrain.game.event.RemoveWeaponDelayProgressBarEvent;
import com.bradadex.android.lite.savethetrain.game.event.RestartGameEvent;
import com.bradadex.android.lite.savethetrain.game.event.SetNewSmokeEvent;
import com.bradadex.android.lite.savethetrain.game.event.StopSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.TrainUnitDestructionEvent;
import com.bradadex.android.lite.savethetrain.game.event.TrainUnitPositionChangedEvent;
import com.bradadex.android.lite.savethetrain.game.event.UpdateSpongingEvent;
import com.bradadex.android.lite.savethetrain.game.event.UpdateWeaponDelayEvent;
import com.bradadex.android.lite.savethetrain.game.event.UseWeaponInCurveEvent;
import com.bradadex.android.lite.savethetrain.game.view.ProgressBar;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runnable for the Handler loop, and GameRunnableAdapter for the rest of the game to control it.
 */
public class GameRunnable implements Runnable, GameRunnableAdapter {
	private static final String TAG = GameRunnable.class.getSimpleName();

	/**
	 * When true, each updateGameState pass calls doTestScenario.
	 */
	private static final boolean TEST_MODE = false;
	private static final boolean TESTING_GAME_OVER = false;

	/**
	 * State of game
	 */
	public static final int STATE_LOADING = -1;
	/**
	 * The values do not follow the order in which states are entered (loading -1, play 0, running
	 * 3). Only equality tests are used, so they just need to be distinct.
	 */
	public static final int STATE_PLAY = 0;
	public static final int STATE_RUNNING = 3;
	public static final int STATE_GAME_OVER = 1;
	public static final int STATE_PAUSE = 2;
	public static final int STATE_KILLING = 4;
	public static final int STATE_NEXT_LEVEL = 5;

	/**
	 * Frame period in milliseconds while drawing an active game. run() subtracts the pass's own
	 * duration, so a pass that took 10 ms posts the next one after 23 ms.
	 */
	public static final int REFRESH_RATE = 33;

	/**
	 * Read at the start of each run(). Once it is false, run() posts nothing further and the loop
	 * ends.
	 */
	private volatile boolean mRun;
	private Context mContext;
	private GameView mGameView;
	private SurfaceHolder mSurfaceHolder;

	private GameRules mGameRules;
	private volatile int mGameState;
	/**
	 * Only incremented, by doTestScenario.
	 */
	private int accessCounter = 0;
	/**
	 * Recomputed every pass: 33 while drawing an active game, 60 in pause or game over or when
	 * nothing was drawn, and 500 in the background.
	 */
	private long mDelay = REFRESH_RATE;

	/**
	 * Wall-clock start of the current pass, used to subtract the pass's duration from mDelay.
	 */
	private long mNowTime = 0;

	// Score
	private long mScoreTimeStart = 0;
	/**
	 * GameClock milliseconds. The end value holds the elapsed duration, not a timestamp, and is
	 * set when an EndGameEvent is handled.
	 */
	private long mScoreTimeEnd = 0;
	
	/**
	 * Null until checkLevelScore scores a won game; initGame resets it to null.
	 */
	private Score mCurrentFinalScore;
	private Score mPreviousBestScore;

	/**
	 * A concurrent queue, because events may be added while updateGameState is polling.
	 */
	private ConcurrentLinkedQueue<GameEvent> mEventQueue = new ConcurrentLinkedQueue<GameEvent>();
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so every pass of
	 * run() executes on that thread.
	 */
	private Handler mLoopHandler = new Handler();
	/**
	 * Set by any step that changes what is shown. run() draws only while it is true and clears it
	 * after drawing.
	 */
	private boolean mReDraw = false;
	/**
	 * Makes the game-over work (ad, scoring, readiness reset) happen once per game; initGame
	 * clears it.
	 */
	private boolean mHasbeenOver = false;
	/**
	 * While true, run() skips drawing and polls every 500 ms.
	 */
	private boolean mIsInBackground = false;
	private boolean mHasNeverBeenUsed = true;
	/**
	 * Set at the end of initGame. checkLoading waits for this and for the view before leaving
	 * STATE_LOADING.
	 */
	private boolean mIsGameRunnableRdy = false;
	private boolean mIsTutorialRunning=false;

	/**
	 * Weapon-in-curve events whose obstacle is still moving. Each is sent again every pass until
	 * moveObstacleInCurve reports arrival, and being a set means re-adding the same event changes
	 * nothing.
	 */
	private HashSet<GameEvent> mContinousEventSet;
	/**
	 * At most one of mCise and mCdse is non-null. The active one is queued again after each drain,
	 * so the speed change repeats until a StopSpeedEvent arrives.
	 */
	private ContinousIncreaseSpeedEvent mCise;
	private ContinousDecreaseSpeedEvent mCdse;

	private GameObstacleManager mGameObstacleManager;
	/**
	 * Created the first time a level with a tutorial reaches STATE_PLAY.
	 */
	private GameTutorial mGameTutorial;
	
	// Tutorial
	private boolean mHasTutorialStarted;
	private boolean mIsTutorialFinished;

	/**
	 * The obstacle manager must exist before GameRules, which receives it. The level number comes
	 * from the intent (-1 if absent) and is used to load the previous best score.
	 */
	public GameRunnable(Context context, GameView gameView, SurfaceHolder surfaceHolder) {

		mContext = context;
		mGameView = gameView;
		mSurfaceHolder = surfaceHolder;
		mContinousEventSet = new HashSet<GameEvent>();
		mGameObstacleManager = new GameObstacleManager(gameView);
		mGameRules = new GameRules(context, this, gameView, mGameObstacleManager);
		// mGameState starts at 0, which is STATE_PLAY, so this counts as a change and also sets
		// mReDraw. The call hides the ad as well.
		setState(STATE_LOADING);
		
		// The context must be a GameActivity, or the cast throws.
		int level = ((GameActivity)context).getIntent().getIntExtra(LevelDao.LEVEL_KEY, -1);
		mPreviousBestScore = GamePreferences.getInstance().getScoreForLevel(context, level);
		
		SoundManager sm = SoundManager.getInstance();
		if (!sm.isInit())
			sm.init(mContext);
	}

	/**
	 * One pass of the loop: advance the state machine, draw if needed, then post the next pass
	 * mDelay ms after this one began. WrongCall is suppressed because onDraw is called directly on
	 * the locked canvas.
	 */
	@SuppressLint("WrongCall")
	@Override
	public void run() {

		Canvas c = null;
		if (mRun) {
			mNowTime = System.currentTimeMillis();

			if (mGameState == STATE_LOADING) {
				checkLoading();
			} else {
				// In STATE_PLAY the tutorial runs and redraws each pass. With no tutorial, or once
				// it is done, the clock is reset, the train and bombs start, and the state becomes
				// STATE_RUNNING.
				if (mGameState == STATE_PLAY) {
					// Start timer while playing
					mScoreTimeStart = GameClock.getInstance().getCurrentMilli();

					// Check tutorial
					if (!mGameRules.getLevelMap().hasTutorial()
							|| mIsTutorialFinished) {
						mIsTutorialRunning = false;
						// Resetting the clock before reading mScoreTimeStart again makes score
						// time count from the real start of play.
						GameClock.getInstance().init();
						mGameRules.startTrain();
						mGameRules.startBombs();
						setState(STATE_RUNNING);					
						mScoreTimeStart = GameClock.getInstance().getCurrentMilli();
					} else {
						// The tutorial is built only on the first pass; later passes just advance
						// it.
						if (!mHasTutorialStarted) {
							mGameTutorial = new GameTutorial(mContext,
									mGameRules, mGameView);
							mGameTutorial.makeTutorial(mGameRules.getLevel());
							mHasTutorialStarted = true;
							mIsTutorialRunning=true;
						}
						mGameTutorial.runTutorial();
						if (mGameTutorial.isTutorialDone()) 
							mIsTutorialFinished = true;
						mReDraw = true;
					}
					
					
				} else if (mGameState == STATE_GAME_OVER) {
					mReDraw = true;
					// First game-over pass only: show the ad, score a win, and mark the runnable
					// not ready. When an EndGameEvent ended the game, mHasbeenOver is already true
					// and all of this is skipped.
					if (!mHasbeenOver) {
						((GameActivity)mContext).setAdVisible();
						if (mGameRules.hasPlayerWin()) 
							checkLevelScore();
						
						mIsGameRunnableRdy = false;
					}

					mHasbeenOver = true;
				} else if (mGameState == STATE_RUNNING) {
					updateGameState();
				}

				if (mGameState == STATE_PAUSE) {
					mReDraw = true;
				}
			}

			if (mReDraw && !mIsInBackground) {
				// Pause and game over redraw every 60 ms instead of 33.
				if (mGameState == STATE_PAUSE || mGameState == STATE_GAME_OVER) {
					mDelay = 60;
				} else {
					mDelay = REFRESH_RATE;
				}

				// The finally block posts a locked canvas back even if onDraw throws. A null
				// canvas is never unlocked.
				try {
					c = mSurfaceHolder.lockCanvas(null);
					mGameView.onDraw(c);
				} finally {
					if (c != null)
						mSurfaceHolder.unlockCanvasAndPost(c);
				}

				mReDraw = false;
			} else if (mIsInBackground) {
				mDelay = 500;
			} else {
				mDelay = 60;
			}

			// Wait during delay
			long diff = mDelay - (System.currentTimeMillis() - mNowTime);
			if (diff > 0) {
				mLoopHandler.postDelayed(this, diff);
			} else {
				mLoopHandler.postDelayed(this, 1);
			}
		}
	}

	/**
	 * Stars come from the elapsed seconds against the level's two-star time T: at most 0.8T gives
	 * 3, at least 1.2T gives 1, otherwise 2. With T = 100, 75 s gives 3, 100 s gives 2 and 125 s
	 * gives 1. The score is saved only if it beats the previous best. Then a level below 7 unlocks
	 * the next one, 7 unlocks 11, and 11 unlocks 12.
	 */
	private void checkLevelScore() {
		int remainLife = mGameRules.getHumanTrain().getCurrentNumberOfUnit();
		// The cast applies to mScoreTimeEnd before the integer division, which truncates: 1999 ms
		// becomes 1 s.
		int timeSec = (int) mScoreTimeEnd / 1000;
		int level2starsTime = mGameRules.getLevelMap().getTime2stars();

		Log.d(TAG, "End Time = " + timeSec);
		Log.d(TAG, "3 stars limit = " + level2starsTime * 0.8);
		
		int starTime;
		if (timeSec <= level2starsTime * 0.8) {
			starTime = 3;
		} else {
			if (timeSec >= level2starsTime * 1.2) {
				starTime = 1;
			} else {
				starTime = 2;
			}
		}

		int level = mGameRules.getLevel();

		mCurrentFinalScore = new Score(timeSec, starTime, remainLife);
		if (mCurrentFinalScore.isBetterThan(mPreviousBestScore)) {
			GamePreferences.getInstance().saveScore(mContext, level,
					mCurrentFinalScore);
		}

		// Unlock maps
		if (level < 7) {
			GamePreferences.getInstance().unlockLevel(level + 1, mContext);
		} else if (level == 7) {
			GamePreferences.getInstance().unlockLevel(11, mContext);
		} else if (level == 11) {
			GamePreferences.getInstance().unlockLevel(12, mContext);
		}
	}

	private void doTestScenario() {
		accessCounter++;
	}

	private void finishActivity() {
		Log.d(TAG, "method finishActivity");
		((GameActivity) mContext).finish();
	}

	/**
	 * Resets per-game state for a new or restarted level: clears queued and continuous speed
	 * events, resets the clock and animator, reloads the best score for the current level, and
	 * reinitializes the rules. mContinousEventSet is left alone; restartLevel and doNextLevel
	 * clear it themselves.
	 */
	@Override
	public void initGame() {	
		mHasbeenOver = false;

		mIsTutorialFinished = false;
		mHasTutorialStarted = false;

		mEventQueue.clear();
		mCise = null;
		mCdse = null;
		GameClock.getInstance().init();
		GameAnimator.getInstance().init(this);
		mCurrentFinalScore = null;
		mPreviousBestScore = GamePreferences.getInstance().getScoreForLevel(mContext, mGameRules.getLevel());
		mNowTime = 0;
		mGameRules.initGame();
		mReDraw = true;
		// Set last, after mGameRules.initGame, so checkLoading can move to STATE_PLAY.
		mIsGameRunnableRdy = true;
	}

	/**
	 * Runs only in STATE_RUNNING, so events queued during a pause wait. The lock is the same one
	 * onSurfaceChanged takes. Events are handled in arrival order. A MoveUpdateEvent after the
	 * game has finished, or an EndGameEvent, stops the drain and leaves later events queued. A
	 * RestartGameEvent returns at once and skips the post-drain steps.
	 */
	protected void updateGameState() {
		synchronized (mSurfaceHolder) {		

			if (mGameRules.getTrainRunnable().isAlivedNotPaused()) {
				mReDraw = true;
			}

			GameEvent currEvent = mEventQueue.poll();
			while (currEvent != null) {
				// Destroying a unit is timed and its cost logged in milliseconds.
				if (currEvent instanceof TrainUnitDestructionEvent) {
					long time = System.currentTimeMillis();
					mGameRules.destroyTrainUnit(((TrainUnitDestructionEvent) currEvent).mTrain);
					long delta = System.currentTimeMillis() - time;
					Log.d(TAG, "Destroy Train Unit cost = " + delta + " ms");
				} else if (currEvent instanceof AddAnimationEvent) {
					GameAnimator.getInstance().addAnimation((AddAnimationEvent) currEvent);

				} else if (currEvent instanceof RemoveAnimationEvent) {
					GameAnimator.getInstance().unregisterAnimation((RemoveAnimationEvent) currEvent);

				} else if (currEvent instanceof TrainUnitPositionChangedEvent) {
					TrainUnit tu = ((TrainUnitPositionChangedEvent)currEvent	).mUnit;
					// Smoke follows only the unit at index 0.
					if (tu.getIndex() == 0) 
						mGameView.	updateSmokeAnimation(tu);		
					
					// The shield animation is unregistered and then rebuilt at the unit's new
					// position.
					if (tu.hasShield()) {
						tu.unregisterShieldAnimation();
						mGameView.updateShieldAnimation(tu);						
					}
										
				} else if (currEvent instanceof SetNewSmokeEvent) {
					SetNewSmokeEvent ev = (SetNewSmokeEvent) currEvent;
					mGameView.setSmokeAnimation(	ev.mAnim, null,	ev.mSmokeKind, ev.mTrain);

				} else if (currEvent instanceof RemoveShieldEvent) {
					mGameRules.removeShield(((RemoveShieldEvent)currEvent).mTrain);				
					
				} else if (currEvent instanceof MoveUpdateEvent) {					
					// Stop processing events once the game is finished
					if (!mGameRules.isFinish()){
						mGameRules.updateTrains();
						// updateTrains can finish the game, so finish is checked again before
						// moving obstacles and decor.
						if (!mGameRules.isFinish()){
							mGameRules.updateMovingObstacle();
							mGameRules.updateMovingDecor();
							mReDraw = true;
						} else {
							break;
						}
					} else {
						break;
					}

				} else if (currEvent instanceof IncreaseSpeedEvent) {
					mGameRules.increaseTrainSpeed((IncreaseSpeedEvent)currEvent);
					
				} else if (currEvent instanceof DecreaseSpeedEvent) {
					mGameRules.decreaseTrainSpeed(((DecreaseSpeedEvent) currEvent));
					
				} else if (currEvent instanceof ContinousIncreaseSpeedEvent) {
					// Applies the wrapped speed event once now and keeps the continuous event,
					// which clears the opposite direction.
					mGameRules.increaseTrainSpeed(((ContinousIncreaseSpeedEvent) currEvent).ev);
					mCise = ((ContinousIncreaseSpeedEvent) currEvent);
					mCdse = null;
					
				} else if (currEvent instanceof ContinousDecreaseSpeedEvent) {
					mGameRules.decreaseTrainSpeed(((ContinousDecreaseSpeedEvent) currEvent).ev);
					mCise = null;
					mCdse = ((ContinousDecreaseSpeedEvent) currEvent);
					
				} else if (currEvent instanceof StopSpeedEvent) {
					mCise = null;
					mCdse = null;
					
				} else if (currEvent instanceof BombCountDownEvent) {	
					mGameRules.decreaseBombCountDown(((BombCountDownEvent) currEvent).b);
					
				} else if (currEvent instanceof UseWeaponInCurveEvent) {
					UseWeaponInCurveEvent useWeaponEvent = (UseWeaponInCurveEvent) currEvent;
					// moveObstacleInCurve returns true once the obstacle has arrived; until then
					// the event stays in the set.
					if (mGameRules.moveObstacleInCurve(useWeaponEvent)){
						mContinousEventSet.remove(useWeaponEvent);
						mGameRules.obstacleArrived(useWeaponEvent.mObstacleToMove);
					} else {
						mContinousEventSet.add(useWeaponEvent);
					}

				} else if (currEvent instanceof CreateFireBallEvent) {
					CreateFireBallEvent cfbe = (CreateFireBallEvent) currEvent;
					mGameObstacleManager.createFireBall(cfbe.x, cfbe.y, cfbe.angle, cfbe.speed);
	
				} else if (currEvent instanceof UpdateSpongingEvent) {
					UpdateSpongingEvent use= (UpdateSpongingEvent)currEvent;
					// Turns the step time into a percentage of the full sponging duration. For
					// example, with a duration of 2000 and a step of 100, the update is
					// 100/(2000/100) = 5.
					float updateValue=(100f/(Mud.TIME_TO_GET_SPONGED/use.time));
					use.mud.updateSponging(updateValue);
					
				} else if (currEvent instanceof UpdateWeaponDelayEvent) {
					UpdateWeaponDelayEvent uwde=(UpdateWeaponDelayEvent)currEvent;
					// The share of the reload time this step covers, added to the bar's current
					// value. With reload 2000 and step 100 that is 5, so a bar at 60 becomes 65.
					// The bar is removed once the total passes 100, and nothing happens if the
					// weapon has no bar.
					float updateValue= ((float)uwde.time/(float)uwde.weapon.getReloadTime())*100f;
					ProgressBar bar=mGameRules.getWeaponDelayManager().getProgressBarForWeapon(uwde.weapon);
					if (bar!=null) {
						updateValue+=bar.getCurrentValue();
						bar.updateValue(updateValue);
						if (updateValue > 100f)
							mGameRules.getWeaponDelayManager().removeWeaponProgressBar(uwde.weapon);
					}				
					
				} else if (currEvent instanceof RemoveWeaponDelayProgressBarEvent) {
					RemoveWeaponDelayProgressBarEvent rwdpbe=(RemoveWeaponDelayProgressBarEvent)currEvent;
					mGameRules.getWeaponDelayManager().removeWeaponProgressBar(rwdpbe.weapon);
					
				} else if (currEvent instanceof EndGameEvent) {					
					// Elapsed play time since mScoreTimeStart, which checkLevelScore turns into
					// seconds.
					mScoreTimeEnd=(GameClock.getInstance().getCurrentMilli())-mScoreTimeStart;
					setState(STATE_GAME_OVER);
					// Scores here when this event ends the game. Setting mHasbeenOver afterwards
					// makes run()'s game-over branch skip its one-time work.
					if (!mHasbeenOver)
						if (mGameRules.hasPlayerWin())
							checkLevelScore();
					GameClock.getInstance().pause();
					mHasbeenOver = true;
					break;
					
				} else if (currEvent instanceof RestartGameEvent){
					// restartLevel goes through initGame, which clears the queue, so nothing is
					// left to drain.
					restartLevel();
					return;
					
				}
				currEvent = mEventQueue.poll();
			}

			// Continuous events are added back only after the drain, so each is handled once per
			// pass rather than looping forever inside this drain.
			if (mCdse != null) {
				sendGameEvent(mCdse);
			}
			if (mCise != null) {
				sendGameEvent(mCise);
			}

			if (mContinousEventSet.size() > 0) {
				Iterator<GameEvent> it = mContinousEventSet.iterator();

				while (it.hasNext()) {
					sendGameEvent(it.next());
				}
			}

			// After the events, animations advance, then finished destruction and explosion
			// animations and destroyed objects are removed.
			GameAnimator.getInstance().update();

			mGameObstacleManager.removeAnimateDestructionOnAnimationEnd();
			mGameObstacleManager.removeExplosionOnAnimationEnd();
			mGameObstacleManager.removeDestroyedObject();
			if (TEST_MODE) {
				doTestScenario();
			}
		}

	}

	/**
	 * Acts only while running. It freezes the clock so paused time is not counted, and pauses the
	 * rules' runnables.
	 */
	@Override
	public void pause() {
		if (mGameState == STATE_RUNNING) {
			setState(STATE_PAUSE);
			GameClock.getInstance().pause();
			mGameRules.pauseRunnables();
		}
	}

	/**
	 * Only leaves STATE_PAUSE. It also clears the view's one-draw pause flag before resuming the
	 * clock and runnables.
	 */
	@Override
	public void unPause() {
		if (mGameState == STATE_PAUSE) {
			setState(STATE_RUNNING);
			mGameView.setIsPausedOneDraw(false);
			GameClock.getInstance().unPause();
			mGameRules.unPauseRunnables();

		}
	}

	@Override
	public int getmState() {
		return mGameState;
	}

	/**
	 * Only a real change sets mReDraw, but the ad is hidden for STATE_LOADING or shown for
	 * STATE_GAME_OVER on every call.
	 */
	@Override
	public void setState(int state) {
		if (mGameState != state) {
			mGameState = state;
			mReDraw = true;
		}
		if (state == STATE_LOADING)
			((GameActivity)mContext).setAdNotVisible();
		else if (state == STATE_GAME_OVER)
			((GameActivity)mContext).setAdVisible();
	}

	@Override
	public void setRunning(boolean b) {
		mRun = b;
		if (!mRun) {

		}
	}

	@Override
	public boolean isReDraw() {
		return mReDraw;
	}

	/**
	 * Appends to the queue tail; the event is handled on the next updateGameState pass.
	 */
	public void sendGameEvent(GameEvent gameEvent) {
		mEventQueue.add(gameEvent);
	}

	/**
	 * Taking the holder lock stops this from interleaving with an updateGameState pass; it then
	 * requests a redraw.
	 */
	@Override
	public void onSurfaceChanged() {
		synchronized (mSurfaceHolder) {
			int width = mGameView.getCanvasWidth();
			int height = mGameView.getCanvasHeight();
			boolean isXlarge = Boolean.parseBoolean(mContext
					.getString(R.string.isXlarge));			
			mReDraw = true;
		}
	}

	/**
	 * Check if everything is loaded. If not, it redraws. When it's all set,
	 * it sets the new state.
	 */
	private void checkLoading() {
		// Until both the view and initGame are ready, every pass redraws and the state stays
		// STATE_LOADING.
		if (mGameView.isReady() && mIsGameRunnableRdy) {
			setState(STATE_PLAY);
			// Overrides the redraw flag that setState just set, so the pass that leaves loading
			// does not draw.
			mReDraw = false;
		} else {
			mReDraw = true;
		}
	}

	@Override
	public boolean isInBackground() {
		return mIsInBackground;
	}

	/**
	 * While set, run() polls every 500 ms without drawing; kill resets it.
	 */
	public void setInBackground(boolean b) {
		mIsInBackground = b;
	}

	@Override
	public boolean hasNeverBeenUsed() {
		return mHasNeverBeenUsed;
	}

	public void setHasBeenUsed() {
		mHasNeverBeenUsed = false;
	}

	public void setRedraw(boolean b) {
		mReDraw = b;
	}

	public GameRules getGameRules() {
		return mGameRules;
	}

	/**
	 * Play time since mScoreTimeStart as minutes and seconds: 125000 ms gives "02 : 05". Minutes
	 * are not wrapped, so 3600000 gives "60 : 00".
	 */
	public String getGameTime() {
		long now = GameClock.getInstance().getCurrentMilli() - mScoreTimeStart;
		String res = String.format("%02d : %02d", now / 60000, (now / 1000) % 60);
		return res;
	}
	
	/**
	 * Same as getGameTime without spaces, for example "02:05".
	 */
	public String getGameTimeWithoutBlank() {
		long now = GameClock.getInstance().getCurrentMilli() - mScoreTimeStart;
		String res = String.format("%02d:%02d", now / 60000, (now / 1000) % 60);
		return res;
	}
	
	public Score getPreviousBestScore(){
		return mPreviousBestScore;
	}
	
	public Score getFinalScore(){
		return mCurrentFinalScore;
	}

	public GameObstacleManager getGameObstacleManager() {
		return mGameObstacleManager;
	}

	/**
	 * Ends the loop and clears rules, obstacles and queued events. The state is written directly,
	 * bypassing setState, so neither the redraw flag nor the ad changes.
	 */
	public void kill() {
		mRun = false;
		mGameRules.clear();
		mGameObstacleManager.clear();
		mEventQueue.clear();
		mIsInBackground = false;

		mGameState = STATE_KILLING;
	}

	/**
	 * allows the communication between the runnable and the GameActivity
	 */
	public void sendBackEvent() {
		((GameActivity) mContext).onBackPressed();
	}

	/**
	 * These forward button presses to the hosting GameActivity's handlers.
	 */
	public void sendShowHideGridEvent() {
		((GameActivity) mContext).onButtonGridPressed();
	}

	public void sendEnableDisableMusicEvent() {
		((GameActivity) mContext).onButtonMusicPressed();
	}

	/**
	 * Restart goes through the queue, so it happens inside updateGameState under the holder lock,
	 * and only while running.
	 */
	public void sendRestartEvent(){
		mEventQueue.add(new RestartGameEvent());
	}
	
	/**
	 * Returns to STATE_LOADING with the runnable marked not ready before clearing obstacles and
	 * rules. The loop stays in loading until initGame marks it ready again, after which music
	 * restarts and the view finishes its second step.
	 */
	public void restartLevel() {
		// GameEvents are cleaned in initGame

		mGameView.restartLevelStep1();
		mContinousEventSet.clear();
		mGameView.setIsPausedOneDraw(false);
		GameClock.getInstance().unPause();
		setState(STATE_LOADING);
		mIsGameRunnableRdy = false;		
		mGameObstacleManager.clear();
		mGameRules.clear();
		initGame();
		((GameActivity)mContext).setAndStartLevelMusic();
		mGameView.restartLevelStep2();
	}

	/**
	 * After clearing, level 12 opens EndingActivity and finishes GameActivity. Levels below 7, and
	 * level 11, advance with setNextLevel(); any other level jumps to 11. The new level is written
	 * into the intent under the key the constructor reads, and loadForNextLevel receives the old
	 * level number.
	 */
	public void doNextLevel() {
		setState(STATE_LOADING);
		mGameView.restartLevelStep1();
		mIsGameRunnableRdy = false;	
		mContinousEventSet.clear();
		mGameObstacleManager.clear();
		mGameRules.clear();		
		
		int currentLevel = mGameRules.getLevel();
		if(currentLevel == 12){
			Intent intent = new Intent(mContext, EndingActivity.class);
			mContext.startActivity(intent);
			this.finishActivity();
		} else {
			if(currentLevel < 7 || currentLevel == 11){
				mGameRules.setNextLevel();	
			} else {
				mGameRules.setNextLevel(11);
			}
			initGame();			
			((GameActivity) mContext).getIntent().putExtra(LevelDao.LEVEL_KEY,	mGameRules.getLevel());
			((GameActivity)mContext).setAndStartLevelMusic();
			mGameView.loadForNextLevel(currentLevel);
		}
	}

	@Override
	public boolean isGameRunnableRdy() {
		return mIsGameRunnableRdy;
	}

	@Override
	public void reload() {
	
	}

	@Override
	public void setInBackgroundAndClean() {
		
	}
	
	/**
	 * True from the tutorial's creation until the pass that moves STATE_PLAY to STATE_RUNNING.
	 */
	public boolean isTutorialRunning(){
		return mIsTutorialRunning;
	}
	
	/**
	 * Needs a tutorial to exist. mGameTutorial is null until a tutorial level first reaches
	 * STATE_PLAY.
	 */
	public void updateTutorialStateToDone(){
		mGameView.stopShowingMessage();
		mGameTutorial.doneCurrentState();
	}
	
}
