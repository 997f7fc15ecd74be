/*
 * Models the four player weapons as enum constants, and each one holds its own ammunition count,
 * pressed and locked flags and button, tile and main-interface bitmaps. The game collaborators,
 * the resources and the size config are held in static fields, so all four constants share them.
 * loadAllNormalImages must run first: it stores those references and then decodes each weapon's
 * tile and button images at the tier the config selects. Later, useWeapon(x, y) checks the delay
 * manager and ammunition, hands the effect to GameRules, starts a progress bar and spends one
 * round. The press helpers and getCurrentBitmap drive how the weapon buttons are drawn.
 */
package com.bradadex.android.lite.savethetrain.game.backend;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.SoundManager;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManager;
import com.bradadex.android.lite.savethetrain.game.GameRules;
import com.bradadex.android.lite.savethetrain.game.GameView;
import com.bradadex.android.lite.savethetrain.game.WeaponDelayManager;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;

import java.util.ArrayList;

/**
 * Each constant is a single shared instance, so its ammunition, pressed flag and bitmaps persist
 * across calls until reset through setAmmunition, unpressAll or the load methods.
 */
public enum Weapon {
	BOMB {
		@Override
		public void useWeapon(int x,int y){
			
			//verify obstacle
			ArrayList<Obstacle> obsList = mGameObstacleManager.getObstaclesTab()[y][x];
			// A bomb is placed only on a cell with no current obstacle and no pending future
			// obstacle, while the delay manager allows it and at least one round remains;
			// otherwise the call does nothing at all.
			if(obsList.size()==0
				&&
			   mGameRules.getFutureObstacleMap().get(mGameView.getXTableLenght()*y+x)==null
			   &&
			   mWeaponDelayManager.canUseWeapon(this)
			   &&
			   mAmmunition>0)
			{
				SoundManager.getInstance().playSoundEffect(R.raw.sound_throw_bomb);
				mGameRules.throwBomb(x,y,5,2);
				// Registering the progress bar right after the throw is what later makes
				// canUseWeapon block this weapon; ammunition is decremented only on this
				// successful path.
				mWeaponDelayManager.addWeaponProgressBar(this);
				mAmmunition--;
			}
			
		 }
		 @Override
		 public int getReloadTime(){
			 // Fixed per weapon; nothing inside this enum reads it, it is only returned to
			 // callers.
			 return 1000;
		 }
		 @Override
		 public Bitmap getBigImage(){ return mBigWeaponBitmap; }
		 @Override
		 public Bitmap getImage(){ return mWeaponBitmap; }
		 @Override
		 public Bitmap getBtnNormal(){return mBtnNormal;}
		 @Override
		 public Bitmap getBtnPressed(){return mBtnPressed;}
		 @Override
		 public Bitmap getBtnHidden(){return mBtnHide;};
		 @Override
		 public void recycleAllBitmaps(){
			 BitmapManager.recycle(mBigWeaponBitmap);
			 BitmapManager.recycle(mWeaponBitmap);
			 BitmapManager.recycle(mBtnNormal);
			 BitmapManager.recycle(mBtnPressed);
			 BitmapManager.recycle(mBtnHide);
		 }
		 @Override
		 public void recycleBigWeapon(){
			 // Releases only the main-interface image, which loadMainInterface decodes separately
			 // from the tile and button images.
			 BitmapManager.recycle(mBigWeaponBitmap);
		 }
		 
		 @Override
		 public void loadMainInterfaceImageBig(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_bomb_big);
		 }
		 @Override
		 public void loadTileImageBig(){
			 mWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.bomb_tile_big);
		 }
		 @Override
		 public void loadButtonsImageBig(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_bomb_pressed_big);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_bomb_normal_big);
		 }
		 @Override
		 public void loadMainInterfaceImageMedium(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_bomb_medium);
		 }
		 @Override
		 public void loadTileImageMedium(){
			 mWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.bomb_tile_medium);
		 }
		 @Override
		 public void loadButtonsImageMedium(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_bomb_pressed_medium);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_bomb_normal_medium);
		 }
		 @Override
		 public void loadMainInterfaceImageSmall(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_bomb_small);
		 }
		 @Override
		 public void loadTileImageSmall(){
			 mWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.bomb_tile_small);
		 }
		 @Override
		 public void loadButtonsImageSmall(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_bomb_pressed_small);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_bomb_normal_small);
		 }
		 @Override
		 public Bitmap getCurrentBitmap(){
			 // Priority order is locked, then pressed, then normal. The locked flag here is the
			 // field set by updateIsLockForWeapon, not the value returned by isLocked().
			 if(isLocked)return mBtnHide;
			 else if(isPressed) return mBtnPressed;
			 else return mBtnNormal;
		 }
		 @Override
		 public void press(){
			 // The sound plays only on the transition from unpressed to pressed, so repeated
			 // presses while already pressed stay silent until unpressAll or unpressOther clears
			 // the flag.
			 if(!isPressed)
				 SoundManager.getInstance().playSoundEffect(R.raw.sound_button_weapon);
			 isPressed = true;
		 }
		 @Override
		 public boolean isLocked(){
			 // For the bomb this always reports false, whatever the isLocked field holds.
			 return false;
		 }
	},
	
	SPONGE {
		 @Override
		 public void useWeapon(int x,int y){
			 ArrayList<Obstacle> obsList = mGameObstacleManager.getObstaclesTab()[y][x];
			 
			 // Every obstacle in the touched cell is examined; only unsponged Mud can be sponged,
			 // and any other obstacle type is skipped.
			 if(obsList.size()>0)
				 for(Obstacle ob : obsList)
				 {
					 // All conditions are re-evaluated for each obstacle. Whether a second
					 // unsponged Mud in the same cell is also sponged therefore depends on
					 // canUseWeapon after the progress bar was added, and on the ammunition left.
					 if(ob!=null && ob instanceof Mud && mWeaponDelayManager.canUseWeapon(this) && mAmmunition>0 && !((Mud)ob).isSponged()){
						 	// Each success costs one round and registers one progress bar, exactly
						 	// as with the other weapons.
						 	mGameRules.useSpongeWeapon((Mud)ob);
						 	mWeaponDelayManager.addWeaponProgressBar(this);
						 	mAmmunition--;
					 }
				}
				
		 }
		 @Override
		 public int getReloadTime(){
			 // The sponge's constant is far smaller than the other weapons' values of 1000, 200
			 // and 500.
			 return 1;
		 }
		 @Override
		 public Bitmap getBigImage(){ return mBigWeaponBitmap; }
		 @Override
		 public Bitmap getImage(){ return mWeaponBitmap; }
		 @Override
		 public Bitmap getBtnNormal(){return mBtnNormal;}
		 @Override
		 public Bitmap getBtnPressed(){return mBtnPressed;}
		 @Override
		 public Bitmap getBtnHidden(){return mBtnHide;};
		 @Override
		 public void recycleAllBitmaps(){
			 BitmapManager.recycle(mBigWeaponBitmap);
			 BitmapManager.recycle(mWeaponBitmap);
			 BitmapManager.recycle(mBtnNormal);
			 BitmapManager.recycle(mBtnPressed);
			 BitmapManager.recycle(mBtnHide);
		 }
		 
		 @Override
		 public void recycleBigWeapon(){
			 BitmapManager.recycle(mBigWeaponBitmap);
		 }

		 @Override
		 public void loadMainInterfaceImageBig(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_sponge_big);
		 }
		 @Override
		 public void loadTileImageBig(){
			 // The sponge has no tile image, so getImage returns null for it at every size.
			 mWeaponBitmap = null;
		 }
		 @Override
		 public void loadButtonsImageBig(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_pressed_big);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_normal_big);
			 // The hidden button is decoded only while preferences still report the weapon as
			 // locked; for an unlocked weapon mBtnHide is left as it was.
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this,mContext))
				
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_hidden_big);
		 }
		 @Override
		 public void loadMainInterfaceImageMedium(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_sponge_medium);
		 }
		 @Override
		 public void loadTileImageMedium(){
			 mWeaponBitmap = null;
		 }
		 @Override
		 public void loadButtonsImageMedium(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_pressed_medium);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_normal_medium);
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this, mContext))
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_hidden_medium);
		 }
		 @Override
		 public void loadMainInterfaceImageSmall(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_sponge_small);
		 }
		 @Override
		 public void loadTileImageSmall(){
			 mWeaponBitmap = null;
		 }
		 @Override
		 public void loadButtonsImageSmall(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_pressed_small);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_normal_small);
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this,mContext))
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_sponge_hidden_small);
		 }
		 
		 @Override
		 public Bitmap getCurrentBitmap(){
			 if(isLocked)return mBtnHide;
			 else if(isPressed) return mBtnPressed;
			 else return mBtnNormal;
		 }
		 @Override
		 public void press(){
			 if(!isPressed)
				 SoundManager.getInstance().playSoundEffect(R.raw.sound_button_weapon);
			 isPressed = true;
		 }
		 
		 @Override
		 public boolean isLocked(){
			 // Unlike BOMB, this returns the flag computed from preferences in
			 // updateIsLockForWeapon.
			 return isLocked;
		 }
	},
	
	TORPEDO {	
		 @Override
		 public void useWeapon(int x,int y){
			 // The torpedo needs no cell check, only the delay and ammunition conditions. The
			 // target cell is passed straight to GameRules.throwTorpedo.
			 if(mWeaponDelayManager.canUseWeapon(this) && mAmmunition>0)
			 {
				 mGameRules.throwTorpedo(x, y);
				 mWeaponDelayManager.addWeaponProgressBar(this);
				 mAmmunition--;
				 // Here the sound plays after the state changes, whereas BOMB plays it before
				 // throwing; either way it sounds only on a successful use.
				 SoundManager.getInstance().playSoundEffect(R.raw.sound_throw_torpedo);
			 }
		 }
		 @Override
		 public int getReloadTime(){
			 return 200;
		 }
		 @Override
		 public Bitmap getBigImage(){ return mBigWeaponBitmap; }
		 @Override
		 public Bitmap getImage(){ return mWeaponBitmap; }
		 @Override
		 public Bitmap getBtnNormal(){return mBtnNormal;}
		 @Override
		 public Bitmap getBtnPressed(){return mBtnPressed;}
		 @Override
		 public Bitmap getBtnHidden(){return mBtnHide;};
		 @Override
		 public void recycleAllBitmaps(){
			 BitmapManager.recycle(mBigWeaponBitmap);
			 BitmapManager.recycle(mWeaponBitmap);
			 BitmapManager.recycle(mBtnNormal);
			 BitmapManager.recycle(mBtnPressed);
			 BitmapManager.recycle(mBtnHide);
		 }
		 
		 @Override
		 public void recycleBigWeapon(){
			 BitmapManager.recycle(mBigWeaponBitmap);
		 }

		 @Override
		 public void loadMainInterfaceImageBig(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_torpedo_big);
		 }
		 @Override
		 public void loadTileImageBig(){
			 // As with the sponge, the torpedo has no tile bitmap, so callers of getImage must
			 // handle null for this constant.
			 mWeaponBitmap = null;
		 }
		 @Override
		 public void loadButtonsImageBig(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_pressed_big);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_normal_big);
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this, mContext))
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_hidden_big);
		 }
		 @Override
		 public void loadMainInterfaceImageMedium(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_torpedo_medium);
		 }
		 @Override
		 public void loadTileImageMedium(){
			 mWeaponBitmap = null;
		 }
		 @Override
		 public void loadButtonsImageMedium(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_pressed_medium);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_normal_medium);
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this, mContext))
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_hidden_medium);
		 }
		 @Override
		 public void loadMainInterfaceImageSmall(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_torpedo_small);
		 }
		 @Override
		 public void loadTileImageSmall(){
			 mWeaponBitmap = null;
		 }
		 @Override
		 public void loadButtonsImageSmall(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_pressed_small);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_normal_small);
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this, mContext))
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_torpedo_hidden_small);
		 }

		 @Override
		 public Bitmap getCurrentBitmap(){
			 if(isLocked)return mBtnHide;
			 else if(isPressed) return mBtnPressed;
			 else return mBtnNormal;
		 }
		 @Override
		 public void press(){
			 if(!isPressed)
				 SoundManager.getInstance().playSoundEffect(R.raw.sound_button_weapon);
			 isPressed = true;
		 }
		 @Override
		 public boolean isLocked(){
			 return isLocked;
		 }
		 
	},
	
	CANDLE {	
		 @Override
		 public void useWeapon(int x,int y){
			 if(mWeaponDelayManager.canUseWeapon(this) && mAmmunition>0)
			 {
				 mGameRules.throwCandle(x, y);
				 mWeaponDelayManager.addWeaponProgressBar(this);
				 mAmmunition--;
				 // The candle reuses the bomb's throw sound.
				 SoundManager.getInstance().playSoundEffect(R.raw.sound_throw_bomb);
			 }
		 }
		 @Override
		 public int getReloadTime(){
			 return 500;
		 }
		 @Override
		 public Bitmap getBigImage(){ return mBigWeaponBitmap; }
		 @Override
		 public Bitmap getImage(){ return mWeaponBitmap; }
		 @Override
		 public Bitmap getBtnNormal(){return mBtnNormal;}
		 @Override
		 public Bitmap getBtnPressed(){return mBtnPressed;}
		 @Override
		 public Bitmap getBtnHidden(){return mBtnHide;};
		 @Override
		 public void recycleAllBitmaps(){
			 BitmapManager.recycle(mBigWeaponBitmap);
			 BitmapManager.recycle(mWeaponBitmap);
			 BitmapManager.recycle(mBtnNormal);
			 BitmapManager.recycle(mBtnPressed);
			 BitmapManager.recycle(mBtnHide);
		 }
		 
		 @Override
		 public void recycleBigWeapon(){
			 BitmapManager.recycle(mBigWeaponBitmap);
		 }

		 @Override
		 public void loadMainInterfaceImageBig(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_candle_big);
		 }
		 @Override
		 public void loadTileImageBig(){
			 // The candle is the only weapon besides the bomb that decodes a tile image at every
			 // size.
			 mWeaponBitmap =  BitmapFactory.decodeResource(res, R.drawable.candle_tile_big);
		 }
		 @Override
		 public void loadButtonsImageBig(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_pressed_big);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_normal_big);
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this, mContext))
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_hidden_big);
		 }
		 @Override
		 public void loadMainInterfaceImageMedium(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_candle_medium);
		 }
		 @Override
		 public void loadTileImageMedium(){
			 mWeaponBitmap =  BitmapFactory.decodeResource(res, R.drawable.candle_tile_medium);
		 }
		 @Override
		 public void loadButtonsImageMedium(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_pressed_medium);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_normal_medium);
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this, mContext))
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_hidden_medium);
		 }
		 @Override
		 public void loadMainInterfaceImageSmall(){
			 mBigWeaponBitmap = BitmapFactory.decodeResource(res, R.drawable.int_main_weapon_candle_small);
		 }
		 @Override
		 public void loadTileImageSmall(){
			 mWeaponBitmap =  BitmapFactory.decodeResource(res, R.drawable.candle_tile_small);
		 }
		 @Override
		 public void loadButtonsImageSmall(){
			 mBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_pressed_small);
			 mBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_normal_small);
			 if(!GamePreferences.getInstance().isWeaponUnLocked(this, mContext))
				 mBtnHide = BitmapFactory.decodeResource(res, R.drawable.int_weapon_candle_hidden_small);
		 }

		 @Override
		 public Bitmap getCurrentBitmap(){
			 if(isLocked)return mBtnHide;
			 else if(isPressed) return mBtnPressed;
			 else return mBtnNormal;
		 }
		 @Override
		 public void press(){
			 if(!isPressed)
				 SoundManager.getInstance().playSoundEffect(R.raw.sound_button_weapon);
			 isPressed = true;
		 }
		 @Override
		 public boolean isLocked(){
			 return isLocked;
		 }
		 
	};
	
	
	/**
	 * This is per-constant state that shows whether the weapon button is currently held. It is set
	 * by press and cleared only by unpressAll or unpressOther.
	 */
	protected boolean isPressed = false;
	/**
	 * Each round is spent by a successful useWeapon. It starts at zero, so no weapon fires until
	 * setAmmunition gives it rounds.
	 */
	protected int mAmmunition = 0;
	//Context
	protected static Context mContext;
	/**
	 * The static collaborators below are null until loadAllNormalImages runs; useWeapon
	 * dereferences them without checks.
	 */
	protected static GameRules mGameRules;
	protected static GameView mGameView;
	protected static GameObstacleManager mGameObstacleManager;
	protected static WeaponDelayManager mWeaponDelayManager;
	/**
	 * The size tier value: 3 or 4 selects medium images, 1 or 2 selects small ones, and any other
	 * value selects big ones.
	 */
	protected static int mConfig;
	/**
	 * Every image loader decodes through this, which is why it must be set before any load method
	 * is called.
	 */
	protected static Resources res;
	/**
	 * Holds the main-interface image, filled only through loadMainInterface and released alone by
	 * recycleBigWeapon.
	 */
	protected Bitmap mBigWeaponBitmap;
	protected Bitmap mWeaponBitmap;
	protected Bitmap mBtnPressed;
	protected Bitmap mBtnNormal;
	protected Bitmap mBtnHide;
	/**
	 * Set to the inverse of the preference lookup by updateIsLockForWeapon; getCurrentBitmap reads
	 * it to choose the hidden button.
	 */
	protected boolean isLocked;
	
	public abstract void  useWeapon(int x,int y);
	public abstract Bitmap getImage();
	public abstract Bitmap getBigImage();
	public abstract int getReloadTime();
	public abstract Bitmap getBtnNormal();
	public abstract Bitmap getBtnPressed();
	public abstract Bitmap getBtnHidden();
	public abstract void recycleAllBitmaps();
	public abstract void recycleBigWeapon();
	public abstract void loadMainInterfaceImageBig();
	public abstract void loadMainInterfaceImageMedium();
	public abstract void loadMainInterfaceImageSmall();
	public abstract void loadTileImageSmall();
	public abstract void loadTileImageBig();
	public abstract void loadTileImageMedium();
	public abstract void loadButtonsImageBig();
	public abstract void loadButtonsImageMedium();
	public abstract void loadButtonsImageSmall();
	public abstract Bitmap getCurrentBitmap();
	public abstract void press();
	public abstract boolean isLocked();
	
	/**
	 * The value is stored as given, with no clamping. A value of zero or less blocks use, since
	 * every useWeapon requires ammunition above zero.
	 */
	public void setAmmunition(int val){
		mAmmunition=val;
	}
	public int getAmmunition(){
		return mAmmunition;
	}
	/**
	 * The references are stored before the loop because the per-weapon loaders read res and
	 * mContext. The main-interface images are not loaded here; loadMainInterface reads the stored
	 * config for them later.
	 */
	public static void loadAllNormalImages(Context c, 
										   GameRules r,
										   GameView v,
										   GameObstacleManager gom,
										   WeaponDelayManager wdm,
										   int config
										   ){
		//Init refs
		mGameRules = r;
		mGameView = v;
		mGameObstacleManager = gom;
		mWeaponDelayManager = wdm;
		mContext = c;
		mConfig = config;
		// Derived once from the supplied context and shared by all four constants.
		res = c.getResources();
		
		//Load Imgs
		for(Weapon w : values()){
			
			// config 3 or 4: medium images, 1 or 2: small images, anything else: big images
			if(3==config || 4==config)
			{
				// For config 3, every weapon's tile and button images come from the medium
				// resources; for config 7 the final else branch selects the big ones.
				w.loadTileImageMedium();
				w.loadButtonsImageMedium();
			}
			else if(1==config || 2==config)
			{
				w.loadTileImageSmall();
				w.loadButtonsImageSmall();
			}
			else
			{
				w.loadTileImageBig();
				w.loadButtonsImageBig();
			}
			
			// The lock state is refreshed after the buttons are decoded, from the same preferences
			// check the button loaders used.
			updateIsLockForWeapon(w,c);
			
			Log.i("WEAPON","weapon "+w+"isLocked = "+w.isLocked);
		}
		
	}
	
	public static void loadMainInterface(Weapon w){
		// The same config-to-tier mapping as loadAllNormalImages, using mConfig stored there, so
		// that call must come first.
		if(3==mConfig || 4==mConfig)
			w.loadMainInterfaceImageMedium();
		else if(1==mConfig || 2==mConfig)
			w.loadMainInterfaceImageSmall();
		else
			w.loadMainInterfaceImageBig();
	}
	
	public static void updateIsLockForWeapon(Weapon w,Context c)
	{
		// A weapon counts as locked exactly when preferences do not report it as unlocked; calling
		// this again after a preference change refreshes the flag.
		w.isLocked = !GamePreferences.getInstance().isWeaponUnLocked(w,c);
	}
	
	public static void unpressAll()
	{
		// Clears the pressed flag on all four constants without playing any sound.
		BOMB.isPressed=false;
		SPONGE.isPressed=false;
		TORPEDO.isPressed=false;
		CANDLE.isPressed=false;
	}
	
	public static void recycleAll()
	{
		// Releases every bitmap of each constant, including a main-interface image loaded by
		// loadMainInterface.
		BOMB.recycleAllBitmaps();
		SPONGE.recycleAllBitmaps();
		TORPEDO.recycleAllBitmaps();
		CANDLE.recycleAllBitmaps();
	}
	public static void unpressOther(Weapon w)
	{
		// Leaves the given weapon's flag untouched, so calling this and press on the same weapon
		// gives the same result in either order.
		if(w!=BOMB)BOMB.isPressed=false;
		if(w!=SPONGE)SPONGE.isPressed=false;
		if(w!=TORPEDO)TORPEDO.isPressed=false;
		if(w!=CANDLE)CANDLE.isPressed=false;
	}
}
