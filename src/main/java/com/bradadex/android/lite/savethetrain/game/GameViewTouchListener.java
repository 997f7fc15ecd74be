/*
 * Turns raw touch events on the game view into game input. While a tutorial step is shown it
 * swallows every event. Otherwise, down and move events are routed by run state and orientation to
 * hit tests that flag an InterfaceBtn as pressed, select a weapon, change speed, toggle a switch
 * or fire the selected weapon on the grid. Most buttons act on release: the up or cancel branch of
 * onTouch runs the click action of each button still pressed, then clears them all. Hit tests
 * intersect button rectangles with a circle of radius mRayHelper around the raw touch point.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bradadex.android.lite.savethetrain.engine.collision.CircleShape;
import com.bradadex.android.lite.savethetrain.game.GameView.InterfaceBtn;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.view.FadingPath;

public class GameViewTouchListener implements View.OnTouchListener {

	private final static String TAG = GameViewTouchListener.class.getSimpleName();
	/**
	 * Radius added around the finger point, in the units of the raw touch coordinates, so a touch
	 * just outside a button still hits it.
	 */
	private static int TOUCH_RAY_HELPER = 20;

	private GameView mGameView;
	private GameRunnable mGameRunnable;
	/**
	 * Trail of the current gesture, created on ACTION_DOWN and extended on each ACTION_MOVE.
	 */
	private FadingPath mFPath;

	// utiliser pour voir si un bouton est appuyer
	private int mRayHelper = 0;


	/**
	 * c must be a GameActivity, since the constructor casts it to one.
	 */
	public GameViewTouchListener(Context c, GameRunnable runnable, GameView v) {

		mGameRunnable = runnable;
		mGameView = v;
		DisplayMetrics metrics = new DisplayMetrics();
		((GameActivity) c).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mRayHelper = TOUCH_RAY_HELPER;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean ret = false;
		float eventX;
		float eventY;

		final int runState = mGameRunnable.getmState();

		// Every event, moves and releases included, only completes the shown tutorial step;
		// returning false leaves it unconsumed by this listener.
		if (mGameRunnable.isTutorialRunning()) {
			Log.d(TAG, "touched");
			mGameRunnable.updateTutorialStateToDone();
			return ret;
		}

		int actionState = event.getAction();

		// Down and move events are handled as presses; up and cancel go to the release branch
		// below whatever the run state.
		if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
			eventX = event.getRawX();
			eventY = event.getRawY();

			// Run states other than the three below leave ret false.
			switch (runState) {
			case GameRunnable.STATE_GAME_OVER:
				// partie finie, gagnee ou perdue
				ret = touchWinLoose(event, eventX, eventY);
				break;
			case GameRunnable.STATE_PAUSE:
			case GameRunnable.STATE_RUNNING:
				// partie en cours ou en pause
				if (mGameView.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
					ret = onTouchPortrait(event, eventX, eventY);
				} else {
					ret = onTouchLandscape(event, eventX, eventY);
				}
				break;
			}
		} else {
			// Release: buttons still flagged pressed run their click action now, so a press that
			// slides off a button before release still counts. Speed buttons are skipped because
			// their click already ran on press. Every button is then unpressed and its release
			// action run.
			Log.i(TAG, "unpress btn");
			Weapon.unpressAll();
			for(InterfaceBtn mb : InterfaceBtn.values()) {
				if (mb.getPressedState() && mb != InterfaceBtn.INTERFACE_SPEED_P && mb != InterfaceBtn.INTERFACE_SPEED_M) {
					mb.doActionOnclick();
				}
				mb.setBtnPressed(false);
				mb.doActionOnRelease();
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * Game-over screen: hasPlayerWin picks the win or the loss button set, and the flagged button
	 * only acts on release.
	 */
	private boolean touchWinLoose(MotionEvent event, float eventX, float eventY) {

		CircleShape touchCircle = new CircleShape(eventX, eventY, mRayHelper);
		if (mGameRunnable.getGameRules().hasPlayerWin()) {
			// assign diff action listener for win then return
			return touchWin(touchCircle);
		} else {
			// assign diff action listener for loose then return
			return touchLoose(touchCircle);
		}

	}

	/**
	 * Flags at most one button, retry winning when both rectangles meet the circle; always reports
	 * the event consumed.
	 */
	private boolean touchLoose(CircleShape touchCircle) {
		Rect r1 = InterfaceBtn.LOOSE_RETRY.rect;
		Rect r2 = InterfaceBtn.LOOSE_MENU.rect;

		if (Rect.intersects(r1, touchCircle.rect)) {
			InterfaceBtn.LOOSE_RETRY.setBtnPressed(true);
		} else if (Rect.intersects(r2, touchCircle.rect)) {
			InterfaceBtn.LOOSE_MENU.setBtnPressed(true);
		}
		return true;
	}

	/**
	 * Same as touchLoose, with the precedence retry, menu, next.
	 */
	private boolean touchWin(CircleShape touchCircle) {
		Rect r1 = InterfaceBtn.WIN_RETRY.rect;
		Rect r2 = InterfaceBtn.WIN_MENU.rect;
		Rect r3 = InterfaceBtn.WIN_NEXT.rect;
		if (Rect.intersects(r1, touchCircle.rect)) {
			InterfaceBtn.WIN_RETRY.setBtnPressed(true);
		} else if (Rect.intersects(r2, touchCircle.rect)) {
			InterfaceBtn.WIN_MENU.setBtnPressed(true);
		} else if (Rect.intersects(r3, touchCircle.rect)) {
			InterfaceBtn.WIN_NEXT.setBtnPressed(true);
		}
		return true;
	}

	/**
	 * ACTION_DOWN starts a new FadingPath and registers it with the view; ACTION_MOVE appends the
	 * grid rect under the finger, creating a path first if none exists yet. Always returns true.
	 */
	private boolean makeTouchPath(MotionEvent event) {
		float eventX;
		float eventY;
		int motionAction;

		eventX = event.getRawX();
		eventY = event.getRawY();
		motionAction = event.getAction();
		RectF rectf;
		int i = mGameView.getTileSize() / 2;

		// fait afficher un path si le doigt glisse
		if (motionAction == MotionEvent.ACTION_DOWN) {
			mFPath = new FadingPath();
			Log.d(TAG, "ACTION DOWN");
			rectf = mGameView.getInternalRectInGrid(eventX, eventY);
			mFPath.mFadingRectList.add(mFPath.new FadingRect(rectf));
			mGameView.addTouchPath(mFPath);
		} else if (motionAction == MotionEvent.ACTION_MOVE) {
			Log.d(TAG, "ACTION MOVE");
			if (mFPath == null) {
				mFPath = new FadingPath();
			}
			rectf = mGameView.getInternalRectInGrid(eventX, eventY);
			mFPath.mFadingRectList.add(mFPath.new FadingRect(rectf));
		} else if (motionAction == MotionEvent.ACTION_UP) {
			mGameView.addTouchPath(mFPath);
			Log.d(TAG, "UNPRESS ALL");
		} else if (motionAction == MotionEvent.ACTION_CANCEL) {
			mGameView.addTouchPath(mFPath);
			Log.d(TAG, "ACTION CANCEL");
		}
		
		return true;
	}

	/**
	 * Draws the trail, then acts on what lies under the finger; returns false when a train unit or
	 * a switch was hit, true otherwise.
	 */
	private boolean touchGrid(MotionEvent event, GameRules gameRules, float eventX, float eventY) {
		boolean ret = true;
		int x;
		int y;

		makeTouchPath(event);

		// dans la grille, joueur utilise une arme
		if (event.getAction() == MotionEvent.ACTION_MOVE && gameRules.getWeapon() != Weapon.SPONGE) {
			// Drags fire the weapon only when the sponge is selected; other weapons act only on
			// ACTION_DOWN, since up and cancel never reach this method.
			return ret;
		}
		GameObject go = mGameView.getGameObject(eventX, eventY);
		if (go instanceof TrainUnit) {
			ret = false;
		} else if (go instanceof SwitchableRailroad) {
			SwitchableRailroad switchRailroad = (SwitchableRailroad) go;
			// Toggled on ACTION_DOWN only, so a sponge drag across a switch does not flip it on
			// every move event.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switchRailroad.doSwitch();
			}
			ret = false;
		} else {
			// Any other object, or none, gets the selected weapon at the touched grid cell.
			x = mGameView.getXGridFromTouch(eventX);
			y = mGameView.getYGridFromTouch(eventY);
			gameRules.getWeapon().useWeapon(x, y);
		}

		return ret;
	}

	/**
	 * Slots are tested in the order bomb, sponge, torpedo, candle, and the bomb slot has no lock
	 * check. Switching first recycles the current weapon's big weapon, then loads and presses the
	 * new one, unpresses the others and stores it in both GameRules and GameView. A touch on no
	 * unlocked slot unpresses every weapon. Always returns true.
	 */
	private boolean touchWeapon(GameRules gameRules, CircleShape touchCircle) {
		boolean ret;
		Rect slotBombRect;
		Rect slotSpongeRect;
		Rect slotTorpedoRect;
		Rect slotCandleRect;
		slotBombRect = mGameView.getWeapon1Rect();
		slotSpongeRect = mGameView.getWeapon2Rect();
		slotTorpedoRect = mGameView.getWeapon3Rect();
		slotCandleRect = mGameView.getWeapon4Rect();
		
		ret = true;

		// presse ou depresse les armes
		if (Rect.intersects(slotBombRect, touchCircle.rect)) {
			gameRules.getWeapon().recycleBigWeapon();
			Weapon.loadMainInterface(Weapon.BOMB);
			Weapon.BOMB.press();
			Weapon.unpressOther(Weapon.BOMB);
			Log.d(TAG, "PRESS BOMB");
			gameRules.setWeapon(Weapon.BOMB);
			mGameView.setSelectedWeapon(Weapon.BOMB);
		} else if (Rect.intersects(slotSpongeRect, touchCircle.rect) && !Weapon.SPONGE.isLocked()) {
			gameRules.getWeapon().recycleBigWeapon();
			Weapon.loadMainInterface(Weapon.SPONGE);
			Weapon.SPONGE.press();
			Weapon.unpressOther(Weapon.SPONGE);
			Log.d(TAG, "PRESS SPONGE");
			gameRules.setWeapon(Weapon.SPONGE);
			mGameView.setSelectedWeapon(Weapon.SPONGE);
		} else if (Rect.intersects(slotTorpedoRect, touchCircle.rect) && !Weapon.TORPEDO.isLocked()) {
			gameRules.getWeapon().recycleBigWeapon();
			Weapon.loadMainInterface(Weapon.TORPEDO);
			Weapon.TORPEDO.press();
			Weapon.unpressOther(Weapon.TORPEDO);
			Log.d(TAG, "PRESS TORPEDO");
			gameRules.setWeapon(Weapon.TORPEDO);
			mGameView.setSelectedWeapon(Weapon.TORPEDO);
		} else if (Rect.intersects(slotCandleRect, touchCircle.rect) && !Weapon.CANDLE.isLocked() ){
			gameRules.getWeapon().recycleBigWeapon();
			Weapon.loadMainInterface(Weapon.CANDLE);
			Weapon.CANDLE.press();
			Weapon.unpressOther(Weapon.CANDLE);
			Log.d(TAG, "PRESS CANDLE");
			gameRules.setWeapon(Weapon.CANDLE);
			mGameView.setSelectedWeapon(Weapon.CANDLE);
		} else {
			Weapon.unpressAll();
		}
		
		return ret;
	}

	/**
	 * Portrait splits the screen into bands around the grid: pause button above, weapon slots and
	 * speed buttons below, grid between. Once the human train is destroyed every touch is consumed
	 * and ignored.
	 */
	private boolean onTouchPortrait(MotionEvent event, float eventX, float eventY) {
		boolean ret = true;
		boolean pressed = false;
		GameRules gameRules = mGameRunnable.getGameRules();
		Train train = gameRules.getHumanTrain();
		
		if (train.isDestroyed()) {
			return ret;
		}

		
		Rect gridRect = mGameView.getGridRect();
		CircleShape touchCircle = new CircleShape(eventX, eventY, mRayHelper);

		// Tested before the pause state, so above the grid only the pause button responds, even
		// while the pause menu is open.
		if (eventY < gridRect.top) {
			// bouton menu
			ret = touchPauseBtn(touchCircle);
		} else if (mGameRunnable.getmState() == GameRunnable.STATE_PAUSE) {
			// l'ensemble des boutons qui sont sur menu pause
			ret = touchMenu(gameRules, touchCircle);
		} else if (eventY > gridRect.bottom) {
			// place ou l'on choisit les armes
			Rect bigWeaponRect = mGameView.getBigWeaponRect();
			Rect speedPlusRect = mGameView.getSpeedPlusRect();
			// Below bigWeaponRect.top is the weapon row; above it, touches reach the speed buttons
			// only when the circle's right edge reaches their column: with speedPlusRect.left at
			// 300 and radius 20, a touch at x 285 passes because 305 >= 300.
			if (eventY > bigWeaponRect.top) {
				ret = touchWeapon(gameRules, touchCircle);
			} else if ((eventX + mRayHelper) >= speedPlusRect.left) {
				Rect speedMinusRect = mGameView.getSpeedMinusRect();
				// Speed buttons run their click action here, on every down or move event inside
				// them; the release branch then only clears their flag.
				if (Rect.intersects(speedPlusRect, touchCircle.rect)) {
					InterfaceBtn.INTERFACE_SPEED_P.doActionOnclick();
					pressed = true;
					InterfaceBtn.INTERFACE_SPEED_P.setBtnPressed(pressed);
				} else if (Rect.intersects(speedMinusRect, touchCircle.rect)) {
					InterfaceBtn.INTERFACE_SPEED_M.doActionOnclick();
					pressed = true;
					InterfaceBtn.INTERFACE_SPEED_M.setBtnPressed(pressed);
				}
			}
		} else if (eventY > gridRect.top && eventY < gridRect.bottom && eventX < gridRect.right && eventX >= gridRect.left) {
			// dans la grille, joueur utilise une arme
			ret = touchGrid(event, gameRules, eventX, eventY);
			
		}
		// A touch matching no band, such as one exactly on the grid's top or bottom edge, still
		// returns true.
		return ret;
	}

	/**
	 * Only flags MENU_PAUSE; the pause itself comes from its click action on release.
	 */
	private boolean touchPauseBtn(CircleShape touchCircle) {
		boolean ret = true;
		Rect pauseRect = mGameView.getPauseRect();
		if (Rect.intersects(pauseRect, touchCircle.rect)) {
			InterfaceBtn.MENU_PAUSE.setBtnPressed(true);
		}
		return ret;
	}

	/**
	 * Flags the first pause-menu button hit, in the order continue, restart, music, grid, exit;
	 * always returns true.
	 */
	private boolean touchMenu(GameRules gameRules, CircleShape touchCircle) {
		boolean ret = true;
		Rect continueRect = InterfaceBtn.MENU_CONTINUE.rect;
		Rect retryRect = InterfaceBtn.MENU_RESTART.rect;
		Rect musicRect = InterfaceBtn.MENU_MUSIC.rect;
		Rect gridRect = InterfaceBtn.MENU_GRID.rect;
		Rect exitRect = InterfaceBtn.MENU_EXIT.rect;
		if (Rect.intersects(continueRect, touchCircle.rect)) {
			InterfaceBtn.MENU_CONTINUE.setBtnPressed(true);
		} else if (Rect.intersects(retryRect, touchCircle.rect)) {
			InterfaceBtn.MENU_RESTART.setBtnPressed(true);
		} else if (Rect.intersects(musicRect, touchCircle.rect)) {
			
			InterfaceBtn.MENU_MUSIC.setBtnPressed(true);
			
		} else if (Rect.intersects(gridRect, touchCircle.rect)) {
			InterfaceBtn.MENU_GRID.setBtnPressed(true);
		} else if (Rect.intersects(exitRect, touchCircle.rect)) {
			InterfaceBtn.MENU_EXIT.setBtnPressed(true);
		}
		return ret;
	}

	/**
	 * Landscape handles only the pause menu and the grid; pause, weapon and speed buttons are not
	 * hit-tested here.
	 */
	private boolean onTouchLandscape(MotionEvent event, float eventX, float eventY) {
		boolean ret = true;
		GameRules gameRules = mGameRunnable.getGameRules();
		Train train = gameRules.getHumanTrain();
		
		if (train.isDestroyed()) {
			return ret;
		}

		CircleShape touchCircle = new CircleShape(eventX, eventY, mRayHelper);

		Rect gridRect = mGameView.getGridRect();

		if (mGameRunnable.getmState() == GameRunnable.STATE_PAUSE) {
			// l'ensemble des boutons qui sont sur menu pause
			ret = touchMenu(gameRules, touchCircle);
		} else if (eventY > gridRect.top && eventY < gridRect.bottom && eventX < gridRect.right && eventX >= gridRect.left) {
			// dans la grille, joueur utilise une arme
			ret = touchGrid(event, gameRules, eventX, eventY);
			
		}
				
		return ret;
	}

}
