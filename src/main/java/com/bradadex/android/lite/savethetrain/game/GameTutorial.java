/*
 * Builds and steps through the in-game tutorial for some levels. makeTutorial maps a level through
 * levelCaseMap to one of seven scripted cases and fills a TutorialCase with ordered States. Each
 * state holds a message and optional screen rectangles to highlight, taken from GameView tiles and
 * buttons. runTutorial is then polled: it shows the current state once, waits until
 * doneCurrentState marks it DONE, then advances, and after the last state marks the whole case
 * DONE for isTutorialDone. makeTutorial must run before the other methods, since they all read
 * mTcToRun.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameTutorial {

	public static HashMap<Integer, Integer> tutorialTextIdMap = new HashMap<Integer, Integer>();
	
	/**
	 * Maps each level that has a tutorial to the case index tested in makeTutorial; for example
	 * level 16 maps to case 4, whose script highlights the weapon 2 slot.
	 */
	public static HashMap<Integer, Integer> levelCaseMap = new HashMap<Integer, Integer>();
	static {
		levelCaseMap.put(1, 0);
		levelCaseMap.put(2, 1);
		levelCaseMap.put(3, 2);
		levelCaseMap.put(5, 3);
		levelCaseMap.put(16, 4);
		levelCaseMap.put(31, 5);
		levelCaseMap.put(46, 6);
	}
	
	private Context mContext;

	/**
	 * Tutorial being played; replaced by each makeTutorial call and null until the first one.
	 */
	private TutorialCase mTcToRun;
	private GameRules mGameRules;
	private GameView mGameView;
	private TutorialCase[] mCase;

	public GameTutorial(Context c, GameRules gr, GameView gv) {
		mContext = c;
		mGameView = gv;
		mGameRules = gr;
	}

	/**
	 * Builds the script for level and makes it the running tutorial, discarding any previous one.
	 * The level must be a key of levelCaseMap: otherwise get returns null and unboxing it into
	 * case_ throws NullPointerException. Tile and hitbox rectangles are rounded into new Rects
	 * here, so they keep the positions of this moment.
	 */
	public void makeTutorial(int level) {

		TutorialCase tc = new TutorialCase();
		tc.mStatus = StateStatus.UNDONE;
		tc.currentState = 0;
		// Scratch list shared between states; see the clone before each clear.
		ArrayList<Rect> objList = new ArrayList<Rect>();
		
		
		int case_ = levelCaseMap.get(level);
		if (case_ == 0) {
			// presentation du gameplay et de chaque bouton
			tc.mStates = new GameTutorial.State[6];
			tc.mStates[0] = new State();
			tc.mStates[1] = new State();
			tc.mStates[2] = new State();
			tc.mStates[3] = new State();
			tc.mStates[4] = new State();
			tc.mStates[5] = new State();
			
			tc.mStates[0].text = mContext.getString(R.string.TutoState1aText);
			tc.mStates[1].text = mContext.getString(R.string.TutoState1bText);
			tc.mStates[2].text = mContext.getString(R.string.TutoState1cText);
			Railroad arrival = mGameRules.getArrival();
			RectF arrivalRect = mGameView.getTile(arrival.x, arrival.y);
			Rect arrivalToAdd = new Rect();
			arrivalRect.round(arrivalToAdd);
			objList.add(arrivalToAdd);
			// Cloned because objList is cleared next and reused for state 3; assigning it directly
			// would leave state 2 highlighting the speed buttons instead of the arrival tile.
			tc.mStates[2].highLightObject = (List)objList.clone();
			objList.clear();
			tc.mStates[3].text = mContext.getString(R.string.TutoState1dText);
			Rect speedP = mGameView.getSpeedPlusRect();
			Rect speedM = mGameView.getSpeedMinusRect();
			objList.add(speedP);
			objList.add(speedM);
			tc.mStates[3].highLightObject = objList;
			tc.mStates[4].text = mContext.getString(R.string.TutoState1eText);
			tc.mStates[5].text = mContext.getString(R.string.TutoState1fText);
			
		} else if (case_ == 1) {
			// presentation premiere arme
			tc.mStates = new GameTutorial.State[5];
			tc.mStates[0] = new State();
			tc.mStates[1] = new State();
			tc.mStates[2] = new State();
			tc.mStates[3] = new State();
			tc.mStates[4] = new State();

			tc.mStates[0].text = mContext.getString(R.string.TutoState2aText);
			objList.add(mGameView.getBigWeaponRect());
			tc.mStates[0].highLightObject = (List)objList.clone();
			tc.mStates[1].text = mContext.getString(R.string.TutoState2bText);
			objList.clear();
			objList.add(mGameView.getWeapon1Rect());
			objList.add(mGameView.getMainWeaponRect());
			tc.mStates[1].highLightObject = objList;
			tc.mStates[2].text = mContext.getString(R.string.TutoState2cText);
			tc.mStates[3].text = mContext.getString(R.string.TutoState2dText);
			tc.mStates[4].text = mContext.getString(R.string.TutoState2eText);
		} else if (case_ == 2) {
			// presentation des switchs
			tc.mStates = new GameTutorial.State[4];
			tc.mStates[0] = new State();
			tc.mStates[1] = new State();
			tc.mStates[2] = new State();
			tc.mStates[3] = new State();

			tc.mStates[0].text = mContext.getString(R.string.TutoState3aText);
			// One highlight per switchable rail tile; with no switches the list stays empty and
			// runTutorial shows no zone.
			for (Railroad rail : mGameRules.getSwitchSet()) {
				RectF rf = mGameView.getTile(rail.x, rail.y);
				Rect tmpRect = new Rect();
				rf.round(tmpRect);
				objList.add(tmpRect);
			}
			tc.mStates[0].highLightObject = objList;
			tc.mStates[1].text = mContext.getString(R.string.TutoState3bText);
			// States 0 to 2 share the same list object, so the switch tiles stay highlighted
			// across all three messages.
			tc.mStates[1].highLightObject = tc.mStates[0].highLightObject;
			tc.mStates[2].text = mContext.getString(R.string.TutoState3cText);
			tc.mStates[2].highLightObject = tc.mStates[0].highLightObject;
			tc.mStates[3].text = mContext.getString(R.string.TutoState3dText);
		} else if (case_ == 3) {
			//	ennemies
			tc.mStates = new GameTutorial.State[2];
			tc.mStates[0] = new State();
			tc.mStates[1] = new State();

			tc.mStates[0].text = mContext.getString(R.string.TutoState4aText);
			// Highlights unit 1 of the first enemy train the iterator returns; next() throws
			// NoSuchElementException when there is no enemy train.
			Rect tmpRect = new Rect();
			((Train)mGameRules.getEnnemyTrains().iterator().next()).getTrainUnit(1).hitBox.getBox().round(tmpRect);
			objList.add(tmpRect);
			tc.mStates[0].highLightObject = objList;
			tc.mStates[1].text = mContext.getString(R.string.TutoState4bText);
			tc.mStates[1].highLightObject = objList;
		} else if (case_ == 4) {
			// presentation deuxieme arme
			tc.mStates = new GameTutorial.State[5];
			tc.mStates[0] = new State();
			tc.mStates[1] = new State();
			tc.mStates[2] = new State();
			tc.mStates[3] = new State();
			tc.mStates[4] = new State();

			tc.mStates[0].text = mContext.getString(R.string.TutoState5aText);
			tc.mStates[1].text = mContext.getString(R.string.TutoState5bText);
			tc.mStates[2].text = mContext.getString(R.string.TutoState5cText);
			objList.add(mGameView.getWeapon2Rect());
			objList.add(mGameView.getMainWeaponRect());
			tc.mStates[2].highLightObject = objList;
			tc.mStates[3].text = mContext.getString(R.string.TutoState5dText);
			tc.mStates[4].text = mContext.getString(R.string.TutoState5eText);
			
		} else if (case_ == 5) {
			// presentation troisieme arme
			tc.mStates = new GameTutorial.State[5];
			tc.mStates[0] = new State();
			tc.mStates[1] = new State();
			tc.mStates[2] = new State();
			tc.mStates[3] = new State();
			tc.mStates[4] = new State();

			tc.mStates[0].text = mContext.getString(R.string.TutoState6aText);
			tc.mStates[1].text = mContext.getString(R.string.TutoState6bText);
			tc.mStates[2].text = mContext.getString(R.string.TutoState6cText);
			objList.add(mGameView.getWeapon3Rect());
			objList.add(mGameView.getMainWeaponRect());
			tc.mStates[2].highLightObject = objList;
			tc.mStates[3].text = mContext.getString(R.string.TutoState6dText);
			tc.mStates[4].text = mContext.getString(R.string.TutoState6eText);
			
		} else if (case_ == 6) {
			// presentation quatrieme arme
			tc.mStates = new GameTutorial.State[5];
			tc.mStates[0] = new State();
			tc.mStates[1] = new State();
			tc.mStates[2] = new State();
			tc.mStates[3] = new State();
			tc.mStates[4] = new State();

			tc.mStates[0].text = mContext.getString(R.string.TutoState7aText);
			tc.mStates[1].text = mContext.getString(R.string.TutoState7bText);
			objList.add(mGameView.getWeapon4Rect());
			objList.add(mGameView.getMainWeaponRect());
			tc.mStates[1].highLightObject = objList;
			tc.mStates[2].text = mContext.getString(R.string.TutoState7cText);
			tc.mStates[3].text = mContext.getString(R.string.TutoState7dText);
			tc.mStates[4].text = mContext.getString(R.string.TutoState7eText);
			
		}

		mTcToRun = tc;
	}

	/**
	 * Moves the tutorial by at most one step per call and does nothing while the current state is
	 * DOING. For a two-state case the calls that change something are: show state 0, then after
	 * doneCurrentState advance to 1, show state 1, and after the next doneCurrentState mark the
	 * case DONE.
	 */
	public void runTutorial() {

		// lis l'info du tutoriel et le lance
		int maxState = mTcToRun.mStates.length - 1;
		if (mTcToRun.mStatus == StateStatus.UNDONE) {
			mTcToRun.mStatus = StateStatus.DOING;
		}
		if (mTcToRun.mStates[mTcToRun.currentState].mStatus == StateStatus.DONE) {
			if (mTcToRun.currentState < maxState) {
				mTcToRun.currentState++;
			} else {
				mTcToRun.mStatus = StateStatus.DONE;
			}
		} else if (mTcToRun.mStates[mTcToRun.currentState].mStatus == StateStatus.UNDONE) {
			mGameView.addMessageToDisplay(mTcToRun.mStates[mTcToRun.currentState].text);
			List<Rect> l = mTcToRun.mStates[mTcToRun.currentState].highLightObject;
			if (l != null && !l.isEmpty()) {
				for (Rect r : l) {
					mGameView.showZone(r);
				}
			}
			mTcToRun.mStates[mTcToRun.currentState].mStatus = StateStatus.DOING;
			
		}
	}

	/**
	 * Calling this while the state is still UNDONE makes the next runTutorial skip that state's
	 * message.
	 */
	public void doneCurrentState() {
		mTcToRun.mStates[mTcToRun.currentState].mStatus = StateStatus.DONE;
	}

	public boolean isTutorialDone() {
		return mTcToRun.mStatus == StateStatus.DONE;
	}

	enum StateStatus {
		DONE, DOING, UNDONE,
	}

	/**
	 * One tutorial step; highLightObject stays null where the script sets none, which runTutorial
	 * skips like an empty list.
	 */
	public class State {
		public StateStatus mStatus = StateStatus.UNDONE;
		public String text;
		public List<Rect> highLightObject;
	}

	/**
	 * A script: ordered states, index of the one in progress and overall status; mStatus has no
	 * initializer and is set to UNDONE by makeTutorial.
	 */
	public class TutorialCase {
		public StateStatus mStatus;
		public int currentState;
		public State[] mStates;
	}
}
