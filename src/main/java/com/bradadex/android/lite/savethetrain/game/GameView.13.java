package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.event.SetNewSmokeEvent;
import com.bradadex.android.lite.savethetrain.game.view.FadingPath;
import com.bradadex.android.lite.savethetrain.game.view.MenuListener;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import java.util.ArrayList;
import java.util.HashMap;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter
{

	/** Log description */
	private static final String TAG = GameView.class.getSimpleName();

	/** Game loop used by this view */
	private GameRunnable mGameRunnable;

	/** Paint used for bitmaps and grid lines */
	private Paint mBitmapPaint = new Paint();

	// GRID OBJECT UTILITIES

	/** Rules of the current game */
	private GameRules mGameRules;

	/** The view's context. */
	private Context mContext;

	/** Height in pixels of the canvas (ie: the view) */
	private int mCanvasHeight = 1;

	/** Width in pixels of the canvas (ie: the view) */
	private int mCanvasWidth = 1;

	/** Tile size in pixels */
	private int mTileSize = 0;

	/** internal value for Rect */
	private Rect mSpeedMinusRect, mSpeedPlusRect, mTimeRect, mGridRect;

	/** internal value for Rect */
	private Rect mPauseRect, mMainWeaponRect;

	/** internal value for Rect */
	private Rect mWeapon1Rect, mWeapon2Rect;

	/** internal value for Rect */
	private Rect mWeapon3Rect, mWeapon4Rect;

	/** internal value for Rect */
	private Rect mBigWeaponRect;

	/** Internal grid value */
	private RectF[][] mTileTab;

	/** X dimension aka number of horizontal tile */
	private int mGridXSize = 20;
	/** Y dimension aka number of vertical tile */
	private int mGridYSize = 20;

	/** Lock guarding the messages and zones to show */
	private Object messageLock = new Object();
	/** Messages to display */
	private ArrayList<String> mOtherMessageList;

	/** Zone on the grid to highlight */
	private ArrayList<Rect> mRectToShowList = new ArrayList<Rect>();

	/** Flag set when there is a message to display */
	private boolean mIsMessageToDisplay = false;

	/** Flag set when there is at least one object to show */
	private boolean mIsObjectToShow = false;

	/** Flags used to override onDraw during initialization */
	private boolean mIsReady = false;

	/** Flags used to override onDraw at pause */
	private boolean mIsPausedOneDraw = false;

	/** Portrait or landscape */
	private int mOrientation;

	/** Skin of the human train */
	private TrainSkins.TrainSkinEnum mHumanTrainSkin;

	/** Flag set while the human train smoke is loading */
	private volatile boolean mIsSmokeLoading;

	/** Big image of the selected weapon */
	private Bitmap mSelectedWeaponBitmap;

	/** Animations of the view */
	private HashMap<String, MyAnimation> mAnimationMap;

	/** Animations of the human train */
	public HashMap<String, MyAnimation> mHumanTrainAnimationMap;

	/** Animations of the crazy trains */
	public HashMap<String, MyAnimation> mCrazyTrainAnimationMap;

	/** Animations of the ghost trains */
	public HashMap<String, MyAnimation> mGhostTrainAnimationMap;

	/** Objects with a life animation, mapped to the animation key */
	private HashMap<GameObject, String> mGameObjectWithLifeAnimationMap;

	/** Objects with a destruction animation, mapped to the animation key */
	private HashMap<GameObject, String> mGameObjectWithDestructionAnimationMap;

	/** Fading paths drawn on touch */
	private ArrayList<FadingPath> mTouchFadingPathList;

	/** Train animations for each skin */
	public HashMap<TrainSkins.TrainSkinEnum, HashMap<String, MyAnimation>> mSkinTrainAnimMap;

	/**
	 * Check if every human train skin resource is loaded.
	 * 
	 * @return boolean if all is loaded.
	 */
	private boolean checkAll()
	{
		boolean isLoaded = true;

		if (!mHumanTrainSkin.isAllLoaded(TrainSkins.TrainSkinEnum.HUMAN))
		{
			isLoaded = false;
		}
		return isLoaded;
	}

	/**
	 * Scale the bitmap by a factor of 2
	 * 
	 * @return a new scaled bitmap
	 */
	private Bitmap scaleOne(Bitmap two)
	{
		return Bitmap.createScaledBitmap(two, two.getWidth() * 2,
				two.getHeight() * 2, true);
	}

	/**
	 * Accessor method.
	 * 
	 * @return TRUE if level is loaded FALSE else.
	 */
	@Override
	public boolean isReady()
	{
		return mIsReady;
	}

	/**
	 * Set flag to override onDraw method during state pause.
	 * 
	 * @param b flag.
	 */
	public void setIsPausedOneDraw(boolean b)
	{
		mIsPausedOneDraw = b;
	}

	/**
	 * Add a message to display. NOTE: Message will be displayed if lock is
	 * available each frame until stopShowingMessage is called..
	 * 
	 * @param params messages to add.
	 */
	public void addMessageToDisplay(String... params)
	{
		synchronized (messageLock)
		{
			for (String s : params)
			{
				mOtherMessageList.add(s);
			}
			mIsMessageToDisplay = true;
		}
	}

	/**
	 * Stop the display of messages on the play area.
	 */
	public void stopShowingMessage()
	{
		synchronized (messageLock)
		{
			mIsMessageToDisplay = false;
			mOtherMessageList.clear();
			mIsObjectToShow = false;
			mRectToShowList.clear();
		}
	}

	/**
	 * Show a Rect for the draw method.
	 * 
	 * @param clue position.
	 */
	public void showZone(Rect clue)
	{
		synchronized (messageLock)
		{
			Rect r = new Rect();
			r.top = clue.top - 5;
			r.left = clue.left - 5;
			r.bottom = clue.bottom + 5;
			r.right = clue.right + 5;
			mRectToShowList.add(r);
			mIsObjectToShow = true;
		}
	}

	/**
	 * Accessor method.
	 * 
	 * @return width of the canvas;
	 */
	public int getCanvasWidth()
	{
		return mCanvasWidth;
	}

	/**
	 * Accessor method.
	 * 
	 * @return height of the canvas;
	 */
	public int getCanvasHeight()
	{
		return mCanvasHeight;
	}

	/**
	 * Get the game loop used by this view.
	 * 
	 * @return the current instance of the game loop.
	 */
	public GameRunnable getThread()
	{
		return mGameRunnable;
	}

	/**
	 * Set game state
	 * 
	 * @param mode one of the state in game loop.
	 */
	public void setGameState(int mode)
	{
		mGameRunnable.setState(mode);
	}

	/**
	 * Accessor method.
	 * 
	 * @return int The tile size (ie: square), expressed in pixels.
	 */
	public int getTileSize()
	{
		return mTileSize;
	}

	/**
	 * Accessor method. Y offset of the grid view.
	 * 
	 * @return an Y offset.
	 */
	public int getYOffset()
	{
		return mGridRect.top;
	}

	/**
	 * Accessor method. Area of the grid view.
	 * 
	 * @return the grid rect.
	 */
	public Rect getGridRect()
	{
		return mGridRect;
	}

	/**
	 * Getter for the weapon interface rect.
	 * 
	 * @return the weaponRect.
	 */
	public Rect getWeaponRect()
	{
		return mBigWeaponRect;
	}

	public Rect getMainWeaponRect()
	{
		return mMainWeaponRect;
	}

	/**
	 * Accessor method for the Time rect on the interface.
	 * 
	 * @return Rect dedicated to the clock.
	 */
	public Rect getTimeRect()
	{
		return mTimeRect;
	}

	/**
	 * Accessor method. X offset of the grid view.
	 * 
	 * @return an X offset.
	 */
	public int getXOffset()
	{
		return mGridRect.left;
	}

	/**
	 * GUI function to get graphical asset.
	 * 
	 * @return animation map.
	 */
	@Override
	public HashMap<String, MyAnimation> getAnimationMap()
	{
		return mAnimationMap;
	}

	/**
	 * Get the object on the screen.
	 * 
	 * @param eventX X in pixel.
	 * @param eventY Y in pixel.
	 * @return Object on screen.
	 */
	public GameObject getGameObject(float eventX, float eventY)
	{
		int x = (int) ((eventX - mGridRect.left) / mTileSize);
		int y = (int) ((eventY - mGridRect.top) / mTileSize);
		return mGameRules.getGameObject(x, y);
	}

	/**
	 * Compute X location in grid.
	 * 
	 * @param x the position on the line in pixel.
	 * @return an int index.
	 */
	public int getXGridFromTouch(float x)
	{
		return (int) ((x - mGridRect.left) / mTileSize);
	}

	/**
	 * Compute Y location on grid.
	 * 
	 * @param y the position on the line in pixel.
	 * @return an int index.
	 */
	public int getYGridFromTouch(float y)
	{
		return (int) ((y - mGridRect.top) / mTileSize);
	}

	/**
	 * Accessor method.
	 * 
	 * @return length of the X axis.
	 */
	@Override
	public int getXTableLenght()
	{
		return mGridXSize;
	}

	/**
	 * Accessor method.
	 * 
	 * @return length of the Y axis.
	 */
	@Override
	public int getYTableLenght()
	{
		return mGridYSize;
	}

	/**
	 * Check if the screen is landscape, portrait or square.
	 * 
	 * @return portrait:1 landscape: 2 square:3.
	 */
	private int getScreenOrientation()
	{
		return (mCanvasWidth == mCanvasHeight) ? 3
				: (mCanvasWidth < mCanvasHeight) ? 1
						: 2;
	}

	/**
	 * GUI function to change X size.
	 */
	@Override
	public void setGridX(int x)
	{
		mGridXSize = x;
	}

	/**
	 * GUI function to change Y size.
	 */
	@Override
	public void setGridY(int y)
	{
		mGridYSize = y;
	}

	/**
	 * Get the train animations of a skin.
	 * 
	 * @param key skin
	 * @return animation map of the skin.
	 */
	@Override
	public HashMap<String, MyAnimation> getSkinAnimationMap(TrainSkins.TrainSkinEnum key)
	{
		return mSkinTrainAnimMap.get(key);
	}

	/**
	 * Add a fading touch path to draw.
	 * 
	 * @param fPath path to add
	 */
	public void addTouchPath(FadingPath fPath)
	{
		mTouchFadingPathList.add(fPath);
	}

	/**
	 * Return the screen orientation.
	 * 
	 * @return portrait:1 landscape: 2 square:3.
	 */
	public int getOrientation()
	{
		return mOrientation;
	}

	/**
	 * Change selected weapon
	 * 
	 * @param w new weapon
	 */
	public void setSelectedWeapon(Weapon w)
	{
		mSelectedWeaponBitmap = w.getBigImage();
	}

	/**
	 * Add mapping for object life animation.
	 * 
	 * @param go object to animate
	 * @param key animation key
	 */
	@Override
	public void addObjectToBeLifeAnimated(GameObject go, String key)
	{
		mGameObjectWithLifeAnimationMap.put(go, key);
	}

	/**
	 * Add mapping for object destruction animation.
	 * 
	 * @param go object to animate
	 * @param key animation key
	 */
	@Override
	public void addObjectToHaveAnimatedDestruction(GameObject go, String key)
	{
		mGameObjectWithDestructionAnimationMap.put(go, key);
	}

	/**
	 * Set shield animation for all train units
	 * 
	 * @param t train
	 */
	public void setTrainShieldAnimation(final Train t)
	{
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				TrainSkins.TrainSkinEnum skin = t.getSkin();

				// load shield resources
				HashMap<String, MyAnimation> trainAnimationMap = mSkinTrainAnimMap
						.get(skin);
				loadShieldSkinAnimation(trainAnimationMap, skin);
				for (TrainUnit tu : t.getTrainUnitList())
				{
					setTrainUnitShieldAnimation(tu, trainAnimationMap);
				}
			}
		}).start();
	}

	/**
	 * Set shield animation for specified train
	 * 
	 * @param tu train unit
	 * @param trainAnimationMap train animation map
	 */
	public void setTrainUnitShieldAnimation(TrainUnit tu,
			HashMap<String, MyAnimation> trainAnimationMap)
	{
		// Get correct key depending of train and train unit properties
		String keyAnimationPrefix;
		int i = tu.getIndex();
		if (i == 0)
		{
			keyAnimationPrefix = "locoShieldPos";
		}
		else
		{
			keyAnimationPrefix = "wagonShieldPos";
		}

		String position = tu.getPosition();

		// Set shield animation for the given train unit
		MyAnimation shieldAnimation = trainAnimationMap
				.get(keyAnimationPrefix + position);
		tu.setShieldAnimation(shieldAnimation);
		tu.startShieldAnimation();
	}

	/**
	 * Update shield animation for specified train unit.
	 * 
	 * @param tu train unit
	 */
	public void updateShieldAnimation(TrainUnit tu)
	{
		if (tu == null)
		{
			Log.d(TAG, "tu shouldn't be null");
		}

		TrainSkins.TrainSkinEnum skin = tu.getTrain().getSkin();

		// load shield resources
		HashMap<String, MyAnimation> trainAnimationMap = mSkinTrainAnimMap
				.get(skin);
		setTrainUnitShieldAnimation(tu, trainAnimationMap);
	}

	/**
	 * Stop shield animation for specified train.
	 * 
	 * @param t train
	 */
	public void removeTrainShieldAnimation(Train t)
	{
		TrainSkins.TrainSkinEnum skin = t.getSkin();
		HashMap<String, MyAnimation> mTrainAnimationMap = mSkinTrainAnimMap
				.get(skin);
		recycleShieldAnimation(mTrainAnimationMap, skin);
		for (TrainUnit tu : t.getTrainUnitList())
		{
			tu.unregisterShieldAnimation();
		}
	}

	/**
	 * Load and set smoke animation into each resources manager.
	 * 
	 * @param t train
	 * @param smokeKindId kind of smoke to set
	 */
	@Override
	public void loadAndSetSmokeAnimation(final Train t,
			final String smokeKindId)
	{

		String position = t.getTrainUnit(0).getPosition();
		final String givenSmokeId = smokeKindId + position;

		String currentSmokeKind = t.getCurrentSmokeKindId();

		String lastSmokeAnimId = t.getLastSmokeAnimationId();

		// Check if there is an update
		if (!givenSmokeId.equals(lastSmokeAnimId)
				&& !smokeKindId.equals(currentSmokeKind))
		{
			MyAnimation smokeAnimation = null;

			// Get new animation
			if (t.isHuman())
			{
				// Load new animation on a secondary thread
				if (mIsSmokeLoading == true)
				{
					return;
				}
				else
				{
					mIsSmokeLoading = true;

					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							loadHumanTrainSmokeAnimation(mHumanTrainAnimationMap,
									smokeKindId);

							mIsSmokeLoading = false;

							MyAnimation smokeAnimation = mHumanTrainAnimationMap
									.get(givenSmokeId);

							SetNewSmokeEvent newEvent = new SetNewSmokeEvent(t,
									smokeKindId, smokeAnimation);

							mGameRunnable.sendGameEvent(newEvent);
						}
					}).start();

					// update smoke animation
					smokeAnimation = mHumanTrainAnimationMap.get(givenSmokeId);
				}
			}
			else if (t.isGhost())
			{
				smokeAnimation = mGhostTrainAnimationMap.get(givenSmokeId);
			}
			else
			{
				smokeAnimation = mCrazyTrainAnimationMap.get(givenSmokeId)
						.copy();
			}

			setSmokeAnimation(smokeAnimation, currentSmokeKind, smokeKindId, t);
		}
	}

	/**
	 * Set smoke animation for given train
	 * 
	 * @param smokeAnimation The animation to set
	 * @param currentSmokeKind The current smoke kind the train has
	 * @param newSmokeId The new smoke id
	 * @param t train
	 */
	@Override
	public void setSmokeAnimation(MyAnimation smokeAnimation,
			String currentSmokeKind, String newSmokeId, Train t)
	{
		t.unregisterSmokeAnimation();

		t.setSmokeAnimation(smokeAnimation, newSmokeId);

		// start smoke animation
		t.startSmokeAnimation();
	}

	/**
	 * Update smoke animation for specified train unit.
	 * 
	 * @param tu train unit
	 */
	@Override
	public void updateSmokeAnimation(TrainUnit tu)
	{
		Train t = tu.getTrain();
		HashMap<String, MyAnimation> animMap = t.getSkin().getAnimeMap();
		String pos = tu.getPosition();
		String currentSmokeKind = t.getCurrentSmokeKindId();
		String givenSmokeId = currentSmokeKind + pos;
		MyAnimation prevAnim = t.getSmokeAnimation();
		MyAnimation anim2 = animMap.get(givenSmokeId);

		// Save the frame state
		if (anim2 != null && prevAnim != null)
		{
			anim2 = anim2.copy();
			anim2.setStartFrame(prevAnim.mIndexOfCurrentDisplayedBitmap);
			anim2.setAdvanceTime(prevAnim.mIndexOfCurrentDisplayedBitmap
					* prevAnim.mInterval + prevAnim.mTimeInFrame);
		}

		setSmokeAnimation(anim2, currentSmokeKind, currentSmokeKind, t);
	}

	/**
	 * The grid, with all tiles will be displayed.
	 * 
	 * @param c Canvas used to store 2D data.
	 */
	private void drawGrid(Canvas c)
	{
		int y, x;

		for (y = 0; y < mGridYSize; y++)
		{
			for (x = 0; x < mGridXSize; x++)
			{
				if (x != mGridXSize - 1)
				{
					c.drawLine(mTileTab[y][x].right, mTileTab[y][x].top,
							mTileTab[y][x].right, mTileTab[y][x].bottom,
							mBitmapPaint);
				}
				if (y != mGridYSize - 1)
				{
					c.drawLine(mTileTab[y][x].left, mTileTab[y][x].bottom,
							mTileTab[y][x].right, mTileTab[y][x].bottom,
							mBitmapPaint);
				}
			}
		}
	}

	public RectF getInternalRectInGrid(float eventX, float eventY)
	{
		RectF destRect;
		int x, y;

		x = getXGridFromTouch(eventX);
		y = getYGridFromTouch(eventY);

		destRect = mTileTab[y][x];
		return destRect;
	}

	public RectF getTile(int xTile, int yTile)
	{
		return mTileTab[yTile][xTile];
	}

	public Rect getBigWeaponRect()
	{
		return mBigWeaponRect;
	}

	public Rect getWeapon1Rect()
	{
		return mWeapon1Rect;
	}

	public Rect getWeapon2Rect()
	{
		return mWeapon2Rect;
	}

	public Rect getWeapon3Rect()
	{
		return mWeapon3Rect;
	}

	public Rect getWeapon4Rect()
	{
		return mWeapon4Rect;
	}

	public Rect getSpeedPlusRect()
	{
		return mSpeedPlusRect;
	}

	public Rect getSpeedMinusRect()
	{
		return mSpeedMinusRect;
	}

	public Rect getPauseRect()
	{
		return mPauseRect;
	}

	// ///////// FOR RESTARTING A LEVEL //////////////

	/**
	 * Prepare the initialization of the level
	 */
	public void restartLevelStep1()
	{
		mIsReady = false;
	}

	/**
	 * Step 2 of the Restart of the level aka create non train game object.
	 */
	public void restartLevelStep2()
	{
		loadShapes();

		setObstacleView();

		setGameObjectLifeAnimation();

		// Set train animation
		initializeTrainsAnimation();

		// Set ready to resume the level
		mIsReady = true;
	}

	// ///////////////////////////////////////

	////// FOR STARTING NEXT LEVEL /////////////////

	/**
	 * Create a thread to load all the resources needed to play the next level.
	 * 
	 * @param currentLevel : level number of the next level
	 */
	public void loadForNextLevel(final int currentLevel)
	{
		Thread loadNextLevel = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Resources res = mContext.getResources();

				// Load the new resources
				loadLevelResources(res);

				// Load animations
				loadAnimation();

				// Set train animation
				initializeTrainsAnimation();

				// Unlock a new weapon at levels 15, 30 and 45
				if (currentLevel == 15)
				{
					Weapon.updateIsLockForWeapon(Weapon.SPONGE, mContext);

					Weapon.loadMainInterface(Weapon.SPONGE);

					mSelectedWeaponBitmap = Weapon.SPONGE.getBigImage();
				}

				if (currentLevel == 30)
				{
					Weapon.updateIsLockForWeapon(Weapon.TORPEDO, mContext);

					Weapon.loadMainInterface(Weapon.TORPEDO);

					mSelectedWeaponBitmap = Weapon.TORPEDO.getBigImage();

				}
				if (currentLevel == 45)
				{
					Weapon.updateIsLockForWeapon(Weapon.CANDLE, mContext);

					Weapon.loadMainInterface(Weapon.CANDLE);

					mSelectedWeaponBitmap = Weapon.CANDLE.getBigImage();
				}

				setGameObjectLifeAnimation();
				setGameObjectDestructionAnimation();

				// loadObstacles
				loadShapes();

				// Set ready
				mIsReady = true;
			}
		});

		// Start thread
		loadNextLevel.start();
	}

	// Use to handle all menu button on the interface.
	enum InterfaceBtn
	{
		/** Value for MENU btn RESUME GAME. */
		MENU_CONTINUE,
		/** Value for MENU btn RESET LEVEL. */
		MENU_RESTART,
		/** Value for MENU btn POWER OFF MUSIC. */
		MENU_MUSIC,
		/** Value for MENU btn ENABLE GRID. */
		MENU_GRID,
		/** Value for MENU btn BACK TO MENU. */
		MENU_EXIT,
		/** Value for MENU btn OPEN MENU. */
		MENU_PAUSE,
		/** Value for INTERFACE btn PLUS SPEED. */
		INTERFACE_SPEED_P,
		/** Value for INTERFACE btn MINUS SPEED. */
		INTERFACE_SPEED_M,
		// WIN MENU
		/** Value for WIN btn RESTART. */
		WIN_RETRY,
		/** Value for WIN btn BACK TO MENU. */
		WIN_MENU,
		/** Value for WIN MENU btn LAUNCH NEXT LEVEL. */
		WIN_NEXT,
		// LOOSE MENU
		/** Value for LOOSE btn RESTART. */
		LOOSE_RETRY,
		/** Value for LOOSE btn BACK TO MENU. */
		LOOSE_MENU;

		/** Status of the button. */
		protected boolean isPressed = false;
		/** On screen placement. */
		protected Rect rect;
		/** Action to perform on the tile click. */
		protected MenuListener actionListener;

		/**
		 * Create by default a rect to avoid NULL pointer exception.
		 */
		InterfaceBtn()
		{
			rect = new Rect();
		}

		/**
		 * Accessor method
		 * 
		 * @return a boolean.
		 */
		public boolean getPressedState()
		{
			return isPressed;
		}

		/**
		 * Change state of the button.
		 * 
		 * @param b value to change button state.
		 */
		public void setBtnPressed(boolean b)
		{
			isPressed = b;
		}

		/**
		 * Run an action on the click of the button.
		 */
		public void doActionOnclick()
		{
			actionListener.doActionOnclick();
		}

		public void doActionOnRelease()
		{
			actionListener.doActionOnRelease();
		}

		public void setActionListener(MenuListener listener)
		{
			actionListener = listener;
		}
	}
}
