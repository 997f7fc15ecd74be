package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.collision.Shape;
import com.bradadex.android.lite.savethetrain.game.backend.Decor;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Candle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Lasers;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.view.FadingPath;
import com.bradadex.android.lite.savethetrain.game.view.MenuListener;
import com.bradadex.android.lite.savethetrain.game.view.ProgressBar;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter {
	private static final String TAG = GameView.class.getSimpleName();
	private SurfaceHolder mSurfaceHolder = getHolder();
	private boolean mIsObjectToShow = false;
	private Context mContext;
	enum InterfaceBtn {
		MENU_CONTINUE,
		MENU_RESTART,
		MENU_MUSIC,
		MENU_GRID,
		MENU_EXIT,
		MENU_PAUSE,
		INTERFACE_SPEED_P,
		INTERFACE_SPEED_M,
		WIN_RETRY,
		WIN_MENU,
		WIN_NEXT,
		LOOSE_RETRY,
		LOOSE_MENU;
		
		protected boolean isPressed = false;
		protected Rect rect = new Rect();
		protected MenuListener actionListener;
		public boolean getPressedState(){return isPressed;}
		public void setBtnPressed(boolean b){isPressed = b;}
		public void doActionOnclick(){actionListener.doActionOnclick();}
		public void doActionOnRelease(){actionListener.doActionOnRelease();}
		/**
		 * @param actionListener the actionListener to set
		 */
		public void setActionListener(MenuListener actionListener) {
			this.actionListener = actionListener;
		}
	}

	private ArrayList<String> mOtherMessageList;

	private GameRules mGameRules;
	private GameRunnable mGameRunnable;
	private GameObstacleManager mGameObstacleManager;
	private Thread mLoadThread;

	private int mCanvasHeight = 1;
	private int mCanvasWidth = 1;
	private int mTileSize = 0;
	private int mBoardLenght = 0;
	private RectF mMenuRect;
	private ArrayList<Rect> mRectToShowList = new ArrayList<Rect>();
	private boolean mHasTopGridBorder;
	private Rect mTopGridBorder;
	private Rect mBottomGridBorder;
	private Rect mGridRect;
	private Rect mPauseRect;
	private Rect mMainWeaponRect;
	private Rect mWeapon1Rect;
	private Rect mWeapon2Rect;
	private Rect mWeapon3Rect;
	private Rect mWeapon4Rect;
	private Rect mBigWeaponRect;
	private RectF mBitmapBox = new RectF();
	private Bitmap mDarkLightCircle;
	private Bitmap mTmpFullDarkBitmap;
	private Canvas mTmpCanvas;
	private boolean mIsTopClipping = false;
	private Rect mClipTopRect;
	private Rect mClipBottomRect;
	private Rect mClipLeftRect;
	private Rect mClipRightRect;
	private Paint mShaderPaint;
	private RectF[][] mTileTab;
	private Paint mShadowWaterPaint;
	private Paint mAmmuTxtPaint = new Paint();
	private Paint mMenuBtnPaint = new Paint();
	private Paint mInterfacePaint = new Paint();
	private Paint mProgressPaint = new Paint();
	private Paint mBitmapPaint = new Paint();
	private Paint mClearPaint = new Paint();
	private Paint mGreyPaint = new Paint();
	private Paint mMenuPaint = new Paint();
	private Paint mTouchPaint = new Paint();
	private RectF mNotificationRect = new RectF();
	private Bitmap mSelectedWeaponBitmap;
	private Rect mBounds = new Rect();
	private Object messageLock = new Object();
	private boolean mIsMessageToDisplay = false;
	private Rect mBounds2 = new Rect();
	private ArrayList<FadingPath> mTouchFadingPathList;
	private boolean mIsReady = false;
	private RectF mHitBox = new RectF();
	private boolean mIsPausedOneDraw = false;

	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		System.currentTimeMillis();
		
		if (canvas != null) {
			synchronized (mSurfaceHolder) {
				
				// Draw loading if game is loading
				int runnableState = mGameRunnable.getmState();
				if (runnableState == -1) {
					drawLoading(canvas);
					if (mLoadThread.getState() == Thread.State.NEW) {
						mLoadThread.start();
					}
				} else if (mGameRunnable.isReDraw() && !mIsPausedOneDraw) {
					canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, mClearPaint);
					// Draw time before anything else
					drawTime(canvas);
					
					System.currentTimeMillis();
					
					// Draw pause button
					
					drawPauseBtn(canvas);
					
					System.currentTimeMillis();
					
					drawGridBorder(canvas);
					
					System.currentTimeMillis();
					
					// Draw speed
					drawSpeed(canvas);
					
					System.currentTimeMillis();
					
					// Draw weapons
					
					drawWeapons(canvas);
					
					System.currentTimeMillis();
					
					// Clip canvas if top clipping is on
					if (mIsTopClipping) {
						canvas.clipRect(mClipTopRect, Region.Op.DIFFERENCE);
						canvas.clipRect(mClipBottomRect, Region.Op.DIFFERENCE);
						if (mClipLeftRect != null) {
							canvas.clipRect(mClipLeftRect, Region.Op.DIFFERENCE);
						}
						if (mClipRightRect != null) {
							canvas.clipRect(mClipRightRect, Region.Op.DIFFERENCE);
						}
					}
					
					// Draw background
					drawTileBackground(canvas);
					
					System.currentTimeMillis();
					
					// Draw rails
					ArrayList<Railroad> railsList = mGameRules.getRailsList();
					for (Railroad r : railsList) {
						drawRailroad(canvas, r);
					}
					
					System.currentTimeMillis();
					
					// Draw background decor
					drawBackDecor(canvas);
					
					System.currentTimeMillis();
					
					// Draw all destroyed obstacles
					drawDestroyedGameObject(canvas);
					
					System.currentTimeMillis();
					
					
					// Get all non animated obstacles objects
					HashSet<GameObject> obstacleSet = mGameObstacleManager.getLivingNonAnimatedObjects();
					if(obstacleSet.size() > 0) {
						drawLivingStaticObject(canvas, obstacleSet);
					}
					
					System.currentTimeMillis();
					
					// Draw sponge
					drawSpongingMud(canvas);
					
					System.currentTimeMillis();
				
					// Draw Game Grid
					if (GamePreferences.getInstance().isGridVisible()) drawGrid(canvas);
					
					// Draw Trains
					// Draw human train
					Train train = mGameRules.getHumanTrain();
					drawTrain(canvas, train);
					
					// Draw ennemy trains 
					HashSet<Train> crazyTrainSet = mGameRules.getEnnemyTrains();
					if (crazyTrainSet.size() > 0) {
						for (Train t : crazyTrainSet) {
							drawTrain(canvas, t);
						}
					}
					
					System.currentTimeMillis();
				
					// Draw all moving objects
					// Draw moving obstacle in curve
					if (mGameObstacleManager.getMovingObjectsInCurveSet().size() > 0) {
						drawMovingObstacle(canvas, mGameObstacleManager.getMovingObjectsInCurveSet());
					}
					// Draw moving obstacle in line
					if (mGameObstacleManager.getMovingObjectsInLineSet().size() > 0) {
						drawMovingObstacle(canvas, mGameObstacleManager.getMovingObjectsInLineSet());
					}
					
					
					System.currentTimeMillis();
					
					// Draw animated living objects
					HashSet<GameObject> livingObjSet = mGameObstacleManager.getLivingStaticAnimatedObjects();
					drawLifeObj(canvas, livingObjSet); 
					
					System.currentTimeMillis();
				
					// Draw all obstacles to Destroy
					HashSet<GameObject> objToDestroySet = mGameObstacleManager.getObjectToDestroySet();
					if(objToDestroySet.size() > 0) {
						drawObjToDestory(canvas, objToDestroySet);
					}
					
					System.currentTimeMillis();
					
					// Draw Lasers
					HashSet<Lasers> lasersSet = mGameObstacleManager.getLasersSet();
					drawLasers(canvas, lasersSet);
					
					// Draw front Decors
					
					drawFrontDecor(canvas);
					
					System.currentTimeMillis();
				
					// Draw Explosions
					//Bomb explosions
					HashSet<GameObject> explosions = mGameObstacleManager.getBombExplosions();
					if (explosions.size() > 0) {
						drawBombExplosions(canvas, explosions);
					}
					System.currentTimeMillis();
					
					// Light explosions
					HashSet<GameObject> lightExplosions = mGameObstacleManager.getLightExplosions();
					if (lightExplosions.size() > 0) {
						drawLightExplosions(canvas, lightExplosions);
					}
					
					// Draw animated decor
					
					drawAnimatedDecor(canvas);
					
					// Draw touch trail 
					
					drawTouchPath(canvas);
					
					// Draw Dark world
					if (mGameRules.getLevelMap().isDarkWorld()) {
						System.currentTimeMillis();
						drawDarkWorldLight(canvas);
					} else if (mGameRules.getLevelMap().isWaterWorld()) {
						System.currentTimeMillis();
						canvas.drawPaint(mShadowWaterPaint);
					}
				}

				// Draw when game is in pause mode
				if (runnableState == 2) {
					canvas.clipRect(0, 0, mCanvasWidth, mCanvasHeight, Region.Op.REPLACE);
					drawPause(canvas);
					
				} else if (runnableState == 1) {
					// Game over
					mIsReady = false;
					canvas.clipRect(0, 0, mCanvasWidth, mCanvasHeight, Region.Op.REPLACE);
					drawGameOver(canvas);
				}
				
					
				canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight(), Region.Op.REPLACE);

				if(mGameRunnable.isTutorialRunning()){
					if (mIsObjectToShow) {
						for (Rect rect : mRectToShowList) {
							canvas.clipRect(rect, Region.Op.DIFFERENCE);
						}
					}
					
					canvas.drawARGB(50, 0, 0, 0);
					if (mIsMessageToDisplay) {
						synchronized(messageLock){
							canvas.clipRect(mNotificationRect, Region.Op.REPLACE);
							drawMessage(canvas, mOtherMessageList);
						}
					}

				}
			}
		}
	}

	private void drawPauseBtn(Canvas canvas){
		Bitmap pauseBitmap;
		if (InterfaceBtn.MENU_PAUSE.isPressed) {
			pauseBitmap = BitmapManager.getInstance().mPauseBtnPressed;
		} else {
			pauseBitmap = BitmapManager.getInstance().mPauseBtnNormal;
		}
		canvas.drawBitmap(pauseBitmap, null, mPauseRect, mInterfacePaint);
	}
		
	private void drawGridBorder(Canvas canvas) {
		if (mHasTopGridBorder) {
			canvas.drawBitmap(BitmapManager.getInstance().mTopBorderBitmap, null, mTopGridBorder, mInterfacePaint);
			canvas.drawBitmap(BitmapManager.getInstance().mBottomBorderBitmap, null, mBottomGridBorder, mInterfacePaint);
		}
		
		if (mHasTopGridBorder) {
		}
	}

	private void drawPause(Canvas canvas) {
		Log.d(TAG, "drawing pause");
		mContext.getResources();
		
		canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, mGreyPaint);
		canvas.drawRoundRect(mMenuRect, mBoardLenght/20, mBoardLenght/20, mMenuPaint);
		
		String btnText = mContext.getString(R.string.ContinueText);
		setMenuBtn(canvas, btnText, InterfaceBtn.MENU_CONTINUE.rect, InterfaceBtn.MENU_CONTINUE.getPressedState());
		
		btnText = mContext.getString(R.string.RestartText);
		setMenuBtn(canvas, btnText, InterfaceBtn.MENU_RESTART.rect, InterfaceBtn.MENU_RESTART.getPressedState());
		
		btnText = mContext.getString(R.string.MusicText);
		setMenuBtn(canvas, btnText, InterfaceBtn.MENU_MUSIC.rect, InterfaceBtn.MENU_MUSIC.getPressedState());
		
		btnText = mContext.getString(R.string.GridText);
		setMenuBtn(canvas, btnText, InterfaceBtn.MENU_GRID.rect, InterfaceBtn.MENU_GRID.getPressedState());
		
		btnText = mContext.getString(R.string.ExitText);
		setMenuBtn(canvas, btnText, InterfaceBtn.MENU_EXIT.rect, InterfaceBtn.MENU_EXIT.getPressedState());
	}
	
	private void setMenuBtn(Canvas canvas, String btnText, Rect mMenuBtn, boolean isPressed) {
		mMenuBtnPaint.getTextBounds(btnText, 0, btnText.length(), mBounds);
		int txtW = mBounds.width();
		int txtH = mBounds.height()/2;
		Bitmap bitmap;
		if (isPressed) {
			bitmap = BitmapManager.getInstance().mMenuBtnPressed;
		} else {
			bitmap = BitmapManager.getInstance().mMenuBtnNormal;
		}
		canvas.drawBitmap(bitmap, null, mMenuBtn, mBitmapPaint);
		canvas.drawText(btnText, mMenuBtn.centerX() - txtW/2, mMenuBtn.centerY() + txtH, mMenuBtnPaint);
	}
	
	private void drawAnimatedDecor(Canvas canvas) {
		int goTileHeight;
		int goTileWidth;
		
		for(Decor d : mGameRules.getLevelMap().getMovingDecor()) {
			goTileHeight = Math.round(d.lifeAnimation.mCurrentBitmapToDisplay.getHeight()/96);
			goTileWidth = Math.round(d.lifeAnimation.mCurrentBitmapToDisplay.getWidth()/96);
			mBitmapBox.top = d.hitBox.getBox().centerY() - mTileSize*goTileHeight/2 + mGridRect.top;
			mBitmapBox.bottom = d.hitBox.getBox().centerY() + mTileSize*goTileHeight/2 + mGridRect.top;
			mBitmapBox.left = d.hitBox.getBox().centerX() - mTileSize*goTileWidth/2 + mGridRect.left;
			mBitmapBox.right = d.hitBox.getBox().centerX() + mTileSize*goTileWidth/2 + mGridRect.left;
			canvas.drawBitmap(d.lifeAnimation.mCurrentBitmapToDisplay, null, mBitmapBox, mBitmapPaint);
		}
	}
	
	private void drawDestroyedGameObject(Canvas canvas) {
		HashSet<GameObject> objectSet = mGameRules.getDecorObjectSet();
		for (GameObject o : objectSet) {
			if (o.destroyedBitmap != null) {
				canvas.drawBitmap(o.destroyedBitmap, null, mTileTab[o.y][o.x], mBitmapPaint);
			}
		}
	}

	private void drawDarkWorldLight(Canvas canvas) {
		mTmpCanvas.drawColor(0xFF000000);
		// Draw human Trains unit
		Train train = mGameRules.getHumanTrain();
		for(TrainUnit tu : train.getTrainUnitList()) {
			drawLightArea(mTmpCanvas, tu);
		}
		
		// Draw ghost ennemi train unit
		for (Train t : mGameRules.getEnnemyTrains()) {
			if (t.isGhost()) {
				for(TrainUnit tu : t.getTrainUnitList()) {
					drawLightArea(mTmpCanvas, tu);
				}
			}
		}

		// Draw ghost obstacle
		Iterator<Obstacle> it = mGameObstacleManager.getObstaclesList().iterator();
		while (it.hasNext()) {
			Obstacle obs = it.next();
			if (obs.isGhost()) {
				drawLightArea(mTmpCanvas, obs);
			}
		}
		
		// Draw candle obstacle
		for (Candle cand : mGameObstacleManager.getCandleSet()) {
			drawLightArea(mTmpCanvas, cand);
		}
		
		// Draw moving or rolling candle
		for (Obstacle obs : mGameObstacleManager.getMovingObjectsInCurveSet()) {
			if (obs instanceof Candle) {
				drawLightArea(mTmpCanvas, obs);
			}
		}

		// Draw light explosion
		for (GameObject le : mGameObstacleManager.getLightExplosions()) {
			drawLightArea(mTmpCanvas, le);
		}
		
		// Draw light decor
		for (GameObject go : mGameRules.getLevelMap().getLightDecor()) {
			drawLightArea(mTmpCanvas, go);
		}

		
		
		canvas.drawBitmap(mTmpFullDarkBitmap, mGridRect.left, mGridRect.top, mBitmapPaint);
		
	}

	private void drawLightArea(Canvas tmpCanvas, GameObject go) {
		
		Shape s = go.hitBox;
		
		float x;
		float y;
		
		int tile2Size = mTileSize * 2;
		
		if (s == null) {
			// No hit box: use the tile center
			x = go.x * mTileSize + mTileSize/2;
			y = go.y * mTileSize+ mTileSize/2;
		} else {
			RectF r = s.getBox();
			if (r == null) {
				// Fall back to the bitmap box
				r = go.bitmapBox;
				
			} 
			x = r.centerX();
			y = r.centerY();
			
		}
		
		mBounds2.left = (int) (x - tile2Size);
		mBounds2.right = (int) (x + tile2Size);
		mBounds2.top = (int) (y - tile2Size);
		mBounds2.bottom = (int) (y + tile2Size);
		
		tmpCanvas.drawBitmap(mDarkLightCircle, null, mBounds2, mShaderPaint);
	}

	/**
	 * Draw the weapon bar
	 */
	private void drawWeapons(Canvas canvas) {
		// Draw the big rect and the first item in it
		canvas.drawBitmap(BitmapManager.getInstance().mBigWeaponRectBitmap, null, mBigWeaponRect, mInterfacePaint);
		canvas.drawBitmap(mSelectedWeaponBitmap, null, mMainWeaponRect, mInterfacePaint);
		
		// Draw others weapons
		canvas.drawBitmap(Weapon.BOMB.getCurrentBitmap(), null, mWeapon1Rect, mInterfacePaint);
		canvas.drawBitmap(Weapon.SPONGE.getCurrentBitmap(), null, mWeapon2Rect, mInterfacePaint);
		canvas.drawBitmap(Weapon.TORPEDO.getCurrentBitmap(), null, mWeapon3Rect, mInterfacePaint);
		canvas.drawBitmap(Weapon.CANDLE.getCurrentBitmap(), null, mWeapon4Rect, mInterfacePaint);
		
		// Draw ammunition number
		drawAmmu(canvas, Weapon.BOMB, mWeapon1Rect);
		drawAmmu(canvas, Weapon.SPONGE, mWeapon2Rect);
		drawAmmu(canvas, Weapon.TORPEDO, mWeapon3Rect);
		drawAmmu(canvas, Weapon.CANDLE, mWeapon4Rect);
		
		
		WeaponDelayManager weaponDelayManager = mGameRules.getWeaponDelayManager();
		
		// Draw a progress bar over each weapon that cannot be used yet
		// Draw progress bar for Bomb weapon
		if(!weaponDelayManager.canUseWeapon(Weapon.BOMB)) {
			drawProgressBarForWeapon(canvas, mProgressPaint, Weapon.BOMB, mWeapon1Rect);
		}

		// Draw progress bar for Sponge weapon
		if(!weaponDelayManager.canUseWeapon(Weapon.SPONGE)) {
			drawProgressBarForWeapon(canvas, mProgressPaint, Weapon.SPONGE, mWeapon2Rect);
		}

		// Draw progress bar for torpedo weapon
		if(!weaponDelayManager.canUseWeapon(Weapon.TORPEDO)) {
			drawProgressBarForWeapon(canvas, mProgressPaint, Weapon.TORPEDO, mWeapon3Rect);
		}

		// Draw progress bar for candle weapon
		if(!weaponDelayManager.canUseWeapon(Weapon.CANDLE)) {
			drawProgressBarForWeapon(canvas, mProgressPaint, Weapon.CANDLE, mWeapon4Rect);
		}
	}
	
	private void drawAmmu(Canvas canvas, Weapon w, Rect mWeaponRect) {
		int ammoV = w.getAmmunition();
		
		// Compute the text position
		String ammo;
		if (ammoV < 10) {
			ammo = "x0.";			
		} else if (ammoV < 100){
			ammo = "x00.";		
		} else {
			ammo = "x100.";
		}
		
		
		mAmmuTxtPaint.getTextBounds(ammo, 0, ammo.length(), mBounds);
		int ammuW = mBounds.width();
		int ammuH = mBounds.height() / 2;
		
		canvas.drawText("x" + ammoV, mWeaponRect.right - ammuW, mWeaponRect.bottom - ammuH, mAmmuTxtPaint);
		
	}
	
	private void drawProgressBarForWeapon(Canvas c, Paint p, Weapon w, Rect weaponRect) {
		
		WeaponDelayManager weaponDelayManager = mGameRules.getWeaponDelayManager();
		ProgressBar bar = weaponDelayManager.getProgressBarForWeapon(w);
		
		float margin = mTileSize / 10;
		
		if (!bar.isInit()) {
			// Create the bar at the right side of the given weaponRect
			mHitBox.right = weaponRect.right - margin;
			mHitBox.left = weaponRect.right - mTileSize /6;
			mHitBox.top = weaponRect.top + margin;
			mHitBox.bottom = weaponRect.bottom - margin;
			
			bar.init(mHitBox.left, mHitBox.top, mHitBox.bottom - mHitBox.top, mHitBox.right - mHitBox.left, Color.DKGRAY, Color.WHITE, 200, 1);
		}
		bar.draw(c, p);
		
	}
	
	private void drawTouchPath(Canvas canvas) {
		Iterator<FadingPath> it1 = mTouchFadingPathList.iterator();
		
		// Iterate for all touch events
		while(it1.hasNext()) {
			FadingPath fp = it1.next();
			Iterator<FadingPath.FadingRect> it2 = fp.mFadingRectList.iterator();
			
			// Iterate on each touch event rect
			while(it2.hasNext()) {
				FadingPath.FadingRect r = it2.next();
				mTouchPaint.setAlpha(r.counter);
				canvas.drawBitmap(BitmapManager.getInstance().mHighLightTouchBitmap, null, r.rectF, mTouchPaint);
				r.counter -= 15;
				
				if(r.counter <= 0) {
					it2.remove();
				}
			}
			if(fp.mFadingRectList.isEmpty()) {
				it1.remove();
			}
		}
	}

}
