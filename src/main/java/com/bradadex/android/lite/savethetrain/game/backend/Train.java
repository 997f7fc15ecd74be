/*
 * Models one train as an ordered list of TrainUnit tiles and tracks its unit count, shields, skin,
 * human and ghost flags, and smoke animation state. addUnit appends units, and removeUnit destroys
 * the last one, shields the survivors, and marks the train destroyed and tells GameRulesAdapter
 * when none are left. doCollision does not remove a unit itself: it reports a unit destruction to
 * the rules, raises a hit shield and starts a PausableRunnable that asks the rules to send a
 * remove-shield event after HIT_SHIELD_DURATION. removeShield then clears the unit and hit
 * shields.
 */
package com.bradadex.android.lite.savethetrain.game.backend;

import android.util.Log;

import com.bradadex.android.lite.savethetrain.engine.PausableRunnable;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.GameAnimator;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.engine.collision.Shape;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.GameRulesAdapter;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;

import java.util.ArrayList;
import java.util.Iterator;

public class Train {

	private static final String TAG = Train.class.getSimpleName();

	private int mMaxUnit;
	private int mCurrentUnit;
	private float mBaseSpeed;
	private float mSpeedCoef;
	private ArrayList<TrainUnit> mUnits;

	// ///////// Skins :
	private TrainSkins.TrainSkinEnum mSkin;

	private boolean mIsGhost;
	private boolean mHasCashShield;
	private boolean mHasHitShield;

	private boolean mIsHuman;
	private boolean mIsDestroyed;

	/**
	 * Delay passed to PausableRunnable.init before the remove-shield event is sent.
	 */
	public static final int HIT_SHIELD_DURATION = 1500;

	private GameRulesAdapter mGameRules;
	private GameObstacleManager mGameObstacleManager;

	/**
	 * Shared by all trains: each new train takes the current value as mTrainId and then increments
	 * it, so ids count up from 0 in construction order.
	 */
	private static int TRAIN_COUNTER = 0;
	private int mTrainId;

	public Train(int maxUnit, int posX, int posY, float speedCoef,
			boolean isPlayer, TrainSkins.TrainSkinEnum skin, GameRulesAdapter gameRules,
			GameObstacleManager gameObstacleMgr) {

		// When maxUnit is below 1, only an error is logged: the fields keep their defaults, mUnits
		// stays null and no unit is added.
		if (maxUnit < 1) {
			Log.e(TAG, "Train life must be >= 1");
		} else {
			mIsDestroyed = false;
			mMaxUnit = maxUnit;
			mCurrentUnit = 0;
			mBaseSpeed = 1.0f;
			mSpeedCoef = speedCoef;
			mUnits = new ArrayList<TrainUnit>(maxUnit);
			mSkin = skin;
			if (mSkin == TrainSkins.TrainSkinEnum.GHOST) {
				mIsGhost = true;
			} else {
				mIsGhost = false;
			}
			mHasCashShield = false;
			mHasHitShield = false;
			mIsHuman = isPlayer;
			mGameRules = gameRules;
			mGameObstacleManager = gameObstacleMgr;

			mTrainId = TRAIN_COUNTER;
			TRAIN_COUNTER++;

			addUnit(posX, posY);
		}
	}

	public void addUnit(int x, int y) {
		// The index is mCurrentUnit, so a unit's index equals its list position as long as units
		// are added and removed only at the tail.
		TrainUnit unit = new TrainUnit(this, mCurrentUnit, x, y, mBaseSpeed,
				mSkin, mGameObstacleManager);
		mUnits.add(unit);
		mCurrentUnit++;
	}

	public void removeUnit() {
		// Needs at least one unit. The tail unit is destroyed first (crash sound, destruction
		// animation), and then the pre-decrement removes index mCurrentUnit - 1.
		mUnits.get(mCurrentUnit - 1).destroy();
		mUnits.remove(--mCurrentUnit);

		// For example, going from 2 units to 1 shields the survivor, and going from 1 to 0 marks
		// the train destroyed and notifies the rules.
		if (mCurrentUnit == 0) {
			mIsDestroyed = true;
			mGameRules.setTrainDestroyed(this);
		} else {
			for (TrainUnit tu : mUnits) {
				tu.setShield(true);
			}
		}
	}

	/**
	 * Collision happen if the coordinate match with the train grid
	 */
	public void doCollisionIfTileCollision(int iX, int iY) {
		// A flag is used instead of calling doCollision inside the loop, so several units on the
		// same tile still cause a single collision.
		boolean removeUnit = false;
		for (Iterator<TrainUnit> itTu = mUnits.iterator(); itTu.hasNext();) {
			TrainUnit tu = itTu.next();
			if (iY == tu.y && iX == tu.x) {
				if (!this.hasShield()) {
					removeUnit = true;
				}
			}
		}
		if (removeUnit) {
			doCollision();
		}
	}

	/**
	 * Do the collision without check if a collision occurred : remove a unit
	 */
	public void doCollision() {
		// The hit shield is set right after the event is sent, so any further doCollision call
		// does nothing until the rules send the remove-shield event.
		if (!this.hasShield()) {
			mGameRules.sendTrainUnitDestructionEvent(this);
			setHitShieldTo(true);

			final Train train = this;
			PausableRunnable p = new PausableRunnable() {
				@Override
				public void doIt() {
					Log.d(TAG, "Send event to remove train shield");
					mGameRules.sendRemoveShieldEvent(train);
				}
			};
			p.init(HIT_SHIELD_DURATION);

			// Each unshielded hit starts a new thread, and the shield is lifted later through the
			// rules rather than by this method.
			new Thread(p).start();

		}
	}

	public boolean isOnTile(int x, int y) {
		for (Iterator<TrainUnit> itTu = mUnits.iterator(); itTu.hasNext();) {
			TrainUnit tu = itTu.next();
			if (y == tu.y && x == tu.x) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true on the first unit whose hitBox collides, so it relies on every unit having a
	 * hitBox set.
	 */
	public boolean collision(Shape shape) {
		boolean result;
		for (TrainUnit unit : mUnits) {
			result = unit.hitBox.collision(shape);
			if (result) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every unit of the other train is checked against every unit of this one. If either list is
	 * empty, the result is false.
	 */
	public boolean collision(Train train) {
		boolean result = false;
		for (TrainUnit tu : train.getTrainUnitList()) {
			result = collision(tu.hitBox);
			if (result) {
				result = true;
				break;
			}
		}
		return result;
	}

	public void setHitBox(int index, Shape s) {
		mUnits.get(index).hitBox = s;
	}

	/**
	 * 
	 * @return maximum unit the train could handle
	 */
	public int getMaxUnit() {
		return mMaxUnit;
	}

	public void setMaxUnit(int maxUnit) {
		this.mMaxUnit = maxUnit;
	}

	/**
	 * 
	 * @return current unit of the train
	 */
	public int getCurrentNumberOfUnit() {
		return mCurrentUnit;
	}

	public TrainUnit getTrainUnit(int i) {
		// Returns null only when the list is empty; an out-of-range index on a non-empty list
		// still throws.
		return mUnits.size() == 0 ? null : mUnits.get(i);
	}

	public ArrayList<TrainUnit> getTrainUnitList() {
		// Returns the live list, so changes made by callers change this train.
		return mUnits;
	}

	public void setCashShieldTo(boolean b) {
		mHasCashShield = b;
	}

	public void setHitShieldTo(boolean b) {
		mHasHitShield = b;
	}

	public boolean hasShield() {
		// Either shield makes the train immune; the per-unit shield flags are not read here.
		return mHasCashShield || mHasHitShield;
	}

	public float getSpeedCoef() {
		return mSpeedCoef;
	}

	public void setSpeedCoef(float coef) {
		mSpeedCoef = coef;
	}

	public void setFromDirectionForAllUnits(SimpleDirection direction) {
		for (TrainUnit tu : mUnits) {
			tu.setFromDirection(direction);
		}
	}

	public void setToDirectionForAllUnits(SimpleDirection direction) {
		for (TrainUnit tu : mUnits) {
			tu.setToDirection(direction);
		}
	}

	/**
	 * 
	 * @return if the train is played by the user
	 */
	public boolean isHuman() {
		return mIsHuman;
	}

	/**
	 * 
	 * @return if the train is a ghost
	 */
	public boolean isGhost() {
		return mIsGhost;
	}

	public boolean isDestroyed() {
		return mIsDestroyed;
	}

	public TrainSkins.TrainSkinEnum getSkin() {
		return mSkin;
	}

	/* Smoke animation */
	private MyAnimation mSmokeAnimation = null;

	/** latest smoke animation id */
	private String mCurrentSmokeKindId = null;

	/** Last smoke animation reference set to the current train */
	private String mLastSetSmokeAnimationId = null;

	/**
	 * 
	 * @return last set smoke animation. Can be not applied yet.
	 */
	public MyAnimation getSmokeAnimation() {
		return mSmokeAnimation;
	}

	/**
	 * Set the new smoke animation. The reference combines the smoke kind and
	 * the position of the first unit
	 * 
	 * @param smokeAnimation
	 * @param smokeKindId
	 */
	public void setSmokeAnimation(MyAnimation smokeAnimation, String smokeKindId) {
		this.mSmokeAnimation = smokeAnimation;
		mCurrentSmokeKindId = smokeKindId;
		// For example, kind "black" with a first-unit position string "P" gives the id "blackP";
		// with no units, the id is null.
		if (mUnits.size() > 0) {
			String pos = mUnits.get(0).getPosition();
			mLastSetSmokeAnimationId = smokeKindId + pos;
		} else {
			mLastSetSmokeAnimationId = null;
		}
	}

	/**
	 * Register and start the current smoke animation
	 */
	public void startSmokeAnimation() {
		if (this.mSmokeAnimation != null) {
			GameAnimator.getInstance().postToRegisterAnimation(
					mSmokeAnimation);
			this.mSmokeAnimation.start();
		}
	}
	
	/**
	 * Unregister smoke animation and do nothing else
	 */
	public void unregisterSmokeAnimation(){
		if (this.mSmokeAnimation != null) {
			GameAnimator.getInstance()
					.postToUnregisterAnimation(mSmokeAnimation);
		}
	}

	public String getCurrentSmokeKindId() {
		return mCurrentSmokeKindId;
	}

	public String getLastSmokeAnimationId() {
		return mLastSetSmokeAnimationId;
	}

	/**
	 * Clears the unit shields and the hit shield but leaves the cash shield as it is. For a human
	 * train, it also resets the current smoke kind to null.
	 */
	public void removeShield() {
		for (TrainUnit tu : mUnits) {
			tu.setShield(false);
		}
		this.setHitShieldTo(false);
		Log.d(TAG, "Shield removed");
		if (this.isHuman()) {
			mCurrentSmokeKindId = null;
		}

	}

	/**
	 * Empties only the list; mCurrentUnit and mIsDestroyed keep their values.
	 */
	public void clearTrain() {
		this.mUnits.clear();
	}

	@Override
	public String toString() {

		String type;
		// Human is checked first, so a human train with the ghost skin is labelled "human".
		if (isHuman()) {
			type = "human";
		} else if (isGhost()) {
			type = "ghost";
		} else {
			type = "crazy";
		}

		String direction = "none";
		if (mUnits.size() > 0) {
			direction = mUnits.get(0).getToDirection().toString();
		}

		String s = "Train n\u00c2\u00b0"+mTrainId+"-" + type + "- going to " + direction;

		return s;
	}

	public float getBaseSpeed() {
		return mBaseSpeed;
	}
}
