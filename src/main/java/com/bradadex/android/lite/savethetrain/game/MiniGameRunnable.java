/*
 * Runs the game loop on a Handler. It does not use its own thread: each run pass reposts itself
 * with a delay that subtracts the time the pass took. It moves from loading to play to running. In
 * the running state it drains a queue of game events that other threads, such as the train thread,
 * add through sendGameEvent. A move event calls the rules' updateTrains and asks for a redraw, and
 * a redraw locks the surface and draws the view. pause, unPause, setInBackground and kill
 * coordinate the state, the shared GameClock, the GameAnimator and the rules' train thread.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bradadex.android.lite.savethetrain.engine.GameClock;
import com.bradadex.android.lite.savethetrain.engine.animation.GameAnimator;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.event.AddAnimationEvent;
import com.bradadex.android.lite.savethetrain.game.event.GameEvent;
import com.bradadex.android.lite.savethetrain.game.event.MoveUpdateEvent;
import com.bradadex.android.lite.savethetrain.game.event.RemoveAnimationEvent;
import com.bradadex.android.lite.savethetrain.game.event.SetNewSmokeEvent;
import com.bradadex.android.lite.savethetrain.game.event.TrainUnitPositionChangedEvent;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MiniGameRunnable implements Runnable, GameRunnableAdapter {

	public static final int STATE_PLAY = 0;
	public static final int STATE_GAME_OVER = 1;
	public static final int STATE_PAUSE = 2;
	public static final int STATE_RUNNING = 3;
	public static final int STATE_KILLING = 4;
	public static final int STATE_NEXT_LEVEL = 5;

	public static final int STATE_LOADING = -1;
	/**
	 * Frame delay in milliseconds used whenever a redraw is pending.
	 */
	public static final int REFRESH_RATE = 33;

	private static final boolean TESTING_GAME_OVER = false;
	private static final boolean TEST_MODE = false;

	private static final String TAG = MiniGameRunnable.class.getSimpleName();

	private GameRulesAdapter mGameRules;
	private GameObstacleManagerAdapter mGameObstacleManager;

	private Context mContext;
	private ConcurrentLinkedQueue<GameEvent> mEventQueue;
	private SurfaceHolder mSurfaceHolder;
	private GameViewAdapter mGameView;
	private volatile boolean mRun;

	private volatile int mGameState;
	private long mDelay = 33;
	private long mNowTime = 0;
	/**
	 * Built with no Looper argument, so it posts to the Looper of the thread that creates this
	 * object.
	 */
	private Handler mLoopHandler = new Handler();
	private boolean mReDraw = false;
	private boolean mIsInBackground = false;
	private boolean mHasNeverBeenUsed = true;
	private boolean mIsGameRunnableRdy = false;

	public MiniGameRunnable(Context ctxt, GameViewAdapter gameView, SurfaceHolder surfaceHolder) {
		mContext = ctxt;
		mEventQueue = new ConcurrentLinkedQueue<GameEvent>();
		mGameView = gameView;
		mSurfaceHolder = surfaceHolder;
		mGameObstacleManager = new GameObstacleManager(gameView);
		// The rules get this runnable as their event sink, so the train thread they start reports
		// back through sendGameEvent.
		mGameRules = new MiniGameRules(mContext, this, gameView, mGameObstacleManager);
		setState(STATE_LOADING);
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		Canvas c = null;
		// Once mRun is false the pass does nothing and does not repost, so the loop stops.
		if (mRun) {
			mNowTime = System.currentTimeMillis();
			if (mGameState == STATE_LOADING) {
				checkLoading();
			} else if (mGameState == STATE_PLAY) {
				GameClock.getInstance().init();
				mGameRules.startTrain();
				setState(STATE_RUNNING);
			} else if (mGameState == STATE_RUNNING) {
				updateGameState(); // if running
			}
			if (mReDraw) {
				mDelay = REFRESH_RATE;
				try {
					c = mSurfaceHolder.lockCanvas(null);
					((MiniGameView) mGameView).onDraw(c);
				} finally {
					// The canvas is posted only if it was locked, and the finally block posts it
					// even when drawing throws.
					if (c != null) {
						mSurfaceHolder.unlockCanvasAndPost(c);
					}
				}

				mReDraw = false;
			} else if (mIsInBackground) {
				// When nothing needs drawing, a hidden game polls every 500 ms and a visible one
				// every 60 ms.
				mDelay = 500;
			} else {
				mDelay = 60;
			}

			// Work time is subtracted from the delay. For example, a 33 ms delay after 10 ms of
			// work reposts in 23 ms, and any overrun reposts after 1 ms.
			long sleepTime = mDelay - (System.currentTimeMillis() - mNowTime);
			if (sleepTime > 0) {
				mLoopHandler.postDelayed(this, sleepTime);
			} else {
				mLoopHandler.postDelayed(this, 1);
			}
		}
	}

	@Override
	public void initGame() {
		if (!TEST_MODE) {
			mEventQueue.clear();
			GameAnimator.getInstance().init(this);
			// reset timer
			mNowTime = 0;
			mGameRules.initGame();
			mReDraw = true;
			// This flag, together with the view being ready, lets checkLoading move on to the play
			// state.
			mIsGameRunnableRdy = true;
		}
	}

	/**
	 * Effectue le déplacement et les animations du train
	 */
	protected void updateGameState() {
		// The queue is drained under the same lock as onSurfaceChanged.
		synchronized (mSurfaceHolder) {
			while (true) {
				GameEvent event = mEventQueue.poll();
				if (event == null)
					break;

				if (event instanceof TrainUnitPositionChangedEvent) {
					TrainUnit trainUnit = ((TrainUnitPositionChangedEvent) event).mUnit;
					// Only the head unit (index 0) moves the smoke animation.
					if (trainUnit.getIndex() == 0) {
						mGameView.updateSmokeAnimation(trainUnit);
					}
				} else if (event instanceof SetNewSmokeEvent) {
					SetNewSmokeEvent spawnEvent = (SetNewSmokeEvent) event;
					mGameView.setSmokeAnimation(spawnEvent.mAnim, null, spawnEvent.mSmokeKind, spawnEvent.mTrain);
				} else if (event instanceof AddAnimationEvent) {
					GameAnimator.getInstance().addAnimation((AddAnimationEvent) event);
				} else if (event instanceof RemoveAnimationEvent) {
					GameAnimator.getInstance().unregisterAnimation((RemoveAnimationEvent) event);
				} else if (event instanceof MoveUpdateEvent) {
					mGameRules.updateTrains();
					mReDraw = true;
				}
			}
			// The animator advances once per pass, after all queued events are handled.
			GameAnimator.getInstance().update();
		}
	}

	@Override
	public int getmState() {
		return mGameState;
	}

	@Override
	public void setState(int state) {
		if (mGameState != state) {
			this.mGameState = state;
		}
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

	@Override
	public void sendGameEvent(GameEvent gameEvent) {
		mEventQueue.add(gameEvent);
	}

	@Override
	public void onSurfaceChanged() {
		synchronized (mSurfaceHolder) {
			Log.d(TAG, "Mini Surface changed, redraw");
		}
	}

	private void checkLoading() {

		if (mGameView.isReady() && mIsGameRunnableRdy) {
			Log.d(TAG, "Going to PLAY STATE");
			this.setState(STATE_PLAY);
			mReDraw = false;
		} else {
			mReDraw = true;
		}
	}

	@Override
	public boolean isInBackground() {
		return mIsInBackground;
	}

	@Override
	public void setInBackground(boolean inBackground) {
		mIsInBackground = inBackground;
		if (mIsInBackground) {
			mReDraw = false;
			// During loading or play the state is left alone, so the loop can still reach running.
			if (mGameState != STATE_LOADING && mGameState != STATE_PLAY) {
				pause();
			}
		} else if (mGameState == STATE_PAUSE) {
			unPause();
			mReDraw = true;
		}
	}
	
	@Override
	public void setInBackgroundAndClean() {
		mIsInBackground = true;
		mReDraw = false;
		pause();
		GameAnimator.getInstance().clearAll();
		mEventQueue.clear();
		mGameRules.clear();
		// Clearing this flag keeps checkLoading in the loading state until initGame or reload sets
		// it again.
		mIsGameRunnableRdy = false;
	}

	@Override
	public boolean hasNeverBeenUsed() {
		return mHasNeverBeenUsed;
	}

	@Override
	public void setHasBeenUsed() {
		mHasNeverBeenUsed = false;
	}

	public void setRedraw(boolean b) {
		mReDraw = b;
	}

	@Override
	public GameRulesAdapter getGameRules() {
		return mGameRules;
	}

	@Override
	public GameObstacleManagerAdapter getGameObstacleManager() {
		return null;
	}

	@Override
	public void pause() {
		setState(STATE_PAUSE);
		GameClock.getInstance().pause();
		mGameRules.pauseRunnables();
	}

	@Override
	public void unPause() {
		setState(STATE_RUNNING);
		GameClock.getInstance().unPause();
		mGameRules.unPauseRunnables();
	}

	@Override
	public void kill() {
		setState(STATE_KILLING);
		GameAnimator.getInstance().clearAll();
		// Removing the pending callback and clearing mRun both stop the Handler loop.
		mLoopHandler.removeCallbacks(this);
		mRun = false;
		mEventQueue.clear();
		mGameRules.clear();
		mGameObstacleManager.clear();
	}

	@Override
	public void reload() {
		Log.i(TAG, "reloading");
		mReDraw = false;
		GameAnimator.getInstance().clearAll();
		setState(STATE_LOADING);
		// Only the flag is set here; the rules are not reinitialised, so the existing level is
		// played again once the view is ready.
		mIsGameRunnableRdy = true;
	}

	@Override
	public boolean isGameRunnableRdy() {
		return mIsGameRunnableRdy;
	}

}
