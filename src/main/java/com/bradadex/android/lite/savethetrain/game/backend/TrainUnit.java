/*
 * One tile of a Train, treated as an Obstacle that stores its grid position, its from and to
 * directions, a curve position, a position string and a shield flag with an optional shield
 * animation. It never harms trains or other obstacles and ignores hits, but it blocks torpedoes.
 * destroy plays a crash sound, adds the unit to GameObstacleManager's destruction set and starts
 * its destroy animation.
 */
package com.bradadex.android.lite.savethetrain.game.backend;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.engine.animation.GameAnimator;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.engine.collision.RectShape;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;

public class TrainUnit extends Obstacle {

	/**
	 * Set to 0.5 by the full constructor; the hitBox constructor leaves it at 0.
	 */
	public float mCurvePosition;

	private SimpleDirection mFromDirection;
	private SimpleDirection mToDirection;

	private int mIndex;
	private TrainSkins.TrainSkinEnum mSkin;
	private String mCurrentDestructionAnimationReference;

	private Train mTrain;

	private GameObstacleManager mGameObstacleManager;

	private boolean mHasShield;

	private MyAnimation mShieldAnimation;

	/**
	 * Leaves mGameObstacleManager null, so destroy must only be called on units built with the
	 * other constructor.
	 */
	public TrainUnit(Train train, int index, RectShape hitBox) {

		this.mIndex = index;
		this.hitBox = hitBox;
		this.mTrain = train;

	}

	/**
	 * Does not set a hitBox; Train.setHitBox assigns one by index.
	 */
	public TrainUnit(Train train, int index, int x, int y, float baseSpeed,
			TrainSkins.TrainSkinEnum skinId, GameObstacleManager gameObstacleMgr) {
		this.mIndex = index;
		this.x = x;
		this.y = y;
		this.speed = baseSpeed;
		this.mSkin = skinId;
		this.mGameObstacleManager = gameObstacleMgr;
		this.mTrain = train;
		this.mCurvePosition = 0.5f;
	}

	public void setToDirection(SimpleDirection direction) {
		this.mToDirection = direction;
	}

	public SimpleDirection getToDirection() {
		return mToDirection;
	}

	public void setFromDirection(SimpleDirection direction) {
		this.mFromDirection = direction;
	}

	public SimpleDirection getFromDirection() {
		return mFromDirection;
	}

	public int getIndex() {
		return mIndex;
	}

	public TrainSkins.TrainSkinEnum getSkin() {
		return mSkin;
	}

	public String getCurrentDestructionAnimationReference() {
		return mCurrentDestructionAnimationReference;
	}

	public void setCurrentDestructionAnimationReference(String reference) {
		this.mCurrentDestructionAnimationReference = reference;
	}

	@Override
	public void destroy() {
		// The unit is added to the destruction set before onDestroyAnimation runs, which logs a
		// warning if no destroy animation was set.
		SoundManager.getInstance().playSoundEffect(R.raw.sound_crash_v1);
		mGameObstacleManager.addToAnimateDestructionSet(this);
		this.onDestroyAnimation();
	}

	// it's a blocking obstacle for torpedo
	@Override
	public boolean isBlockingTorpedo() {
		return true;
	}

	@Override
	public void hit(Train train) {
		// Nothing
	}

	@Override
	public boolean canHarmTrain(Train train) {
		return false;
	}

	@Override
	public void hit(Obstacle obs) {
		// Do nothing
	}

	@Override
	public boolean canHarmObstacle(Obstacle obs) {
		return false;
	}

	/**
	 * Train.setSmokeAnimation reads this from the first unit to build the smoke animation id.
	 */
	private String mPosition;

	public void setPosition(String s) {
		this.mPosition = s;
	}

	public String getPosition() {
		return mPosition;
	}

	public void setShieldAnimation(MyAnimation shieldAnimation) {
		mShieldAnimation = shieldAnimation;
	}

	public void startShieldAnimation() {
		if (mShieldAnimation != null) {
			GameAnimator.getInstance().postToRegisterAnimation(mShieldAnimation);
			mShieldAnimation.start();
		}
	}

	public void unregisterShieldAnimation() {
		if (mShieldAnimation != null) {
			GameAnimator.getInstance()
					.postToUnregisterAnimation(mShieldAnimation);
			// Nulled after unregistering, so a second call does nothing and the animation cannot
			// restart until setShieldAnimation is called again.
			mShieldAnimation = null;
		}
	}

	public MyAnimation getShieldAnimation() {
		return mShieldAnimation;
	}

	public boolean hasShield() {
		return mHasShield;
	}

	/**
	 * Train.removeUnit sets this on the surviving units and Train.removeShield clears it;
	 * Train.hasShield does not read it.
	 */
	public void setShield(boolean b) {
		mHasShield = b;
	}

	public Train getTrain() {
		return mTrain;
	}
}
