package com.bradadex.android.lite.savethetrain.game.backend;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;

import com.bradadex.android.lite.savethetrain.engine.animation.GameAnimator;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.engine.collision.CircleShape;
import com.bradadex.android.lite.savethetrain.engine.collision.Shape;

public abstract class GameObject {

	private static final String TAG = GameObject.class.getSimpleName();
	
	/**
	 * position in the grid
	 */
	public int x;
	/**
	 * position in the grid
	 */
	public int y;

	/**
	 * width in the grid
	 */
	public int tileWidth = 1;
	/**
	 * height in the grid
	 */
	public int tileHeight = 1;
	
	/**
	 * Bitmap displayed forever
	 */
	public Bitmap lifeBitmap;
	public MyAnimation lifeAnimation;
	/**
	 * Bitmap displayed when the Decor is destroyed
	 */
	public Bitmap destroyedBitmap;
	public MyAnimation destroyAnimation;

	public RectF bitmapBox;
	/**
	 * speed of the Decor. Normal speed will be equal to the speed of the road 1 : means : go normal speed 2 : go X2 speed
	 * 1/2 : means : go X/2 speed
	 */
	public float speed;
	/**
	 * Angle of the bitmaps
	 */
	public double angle;

	/**
	 * Collision shape of the game object
	 */
	public Shape hitBox;
	
	public CircleShape shadow;
	
	public void setShape(Shape shape){
		this.hitBox = shape;
	}

	public void setShadow(CircleShape circle) {
		this.shadow = circle;
	}
	
	public void unregisterLifeAnimation(){
		if ( lifeAnimation != null ) {
			GameAnimator.getInstance().postToUnregisterAnimation(lifeAnimation);		
		}
	}

	public void setLifeAnimation(MyAnimation anim){
		this.lifeAnimation = anim;
		lifeAnimation.mCurrentBitmapToDisplay = lifeAnimation.mBitmaps.get(0);
		lifeBitmap = lifeAnimation.mBitmaps.get(0);
	}

	public void startLifeAnimation(){
		if ( lifeAnimation != null ) {
			GameAnimator.getInstance().postToRegisterAnimation(lifeAnimation);		
			lifeAnimation.start();
		}
	}
	
	public boolean isLifeAnimationFinished(){
		if ( lifeAnimation != null ) {
			return lifeAnimation.mHasfinished;
		}
		return false;
	}
	
	public void setDestroyAnimation(MyAnimation anim){
		this.destroyAnimation = anim;
	}
	
	public void onDestroyAnimation(){
		if ( destroyAnimation != null ) {
			GameAnimator.getInstance().postToRegisterAnimation(destroyAnimation);
			destroyAnimation.start();
		} else {
			Log.w(TAG, "no destroy animation set for "+this);
		}
	}
	
	public double getAngle(){
		return this.angle;
	}
}
