package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.game.view.FadingPath;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implement the graphic view of the game - Manage the board generation/update
 * display - Draw the board
 *
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		GameViewAdapter {

	private static final String TAG = GameView.class.getSimpleName();

	private GameRules mGameRules;
	private GameRunnable mGameRunnable;
	private Thread mGameThread;
	private Thread mLoadThread;
	private boolean mIsReady = false;
	private boolean mIsPausedOneDraw = false;

	/** The tile size (one tile occupy a 2D square size) **/
	public final static int MIN_TILE_SIZE = 24;
	public final static int MAX_TILE_SIZE = 96;

	private static int WAGON_SHAPE_OFFSET_TOP = 13;
	private static int WAGON_SHAPE_OFFSET_BOTTOM = 13;

	private static int SHAPE_OFFSET_LEFT = 3;
	private static int SHAPE_OFFSET_TOP = 16;
	private static int SHAPE_OFFSET_RIGHT = 6;
	private static int SHAPE_OFFSET_BOTTOM = 16;

	private HashMap<String, MyAnimation> mAnimationMap;

	public HashMap<String, MyAnimation> mHumanTrainAnimationMap;

	public HashMap<String, MyAnimation> mCrazyTrainAnimationMap;

	public HashMap<String, MyAnimation> mGhostTrainAnimationMap;

	private HashMap<GameObject, String> mGameObjectWithLifeAnimationMap;

	private HashMap<GameObject, String> mGameObjectWithDestructionAnimationMap;

	private int mScreenConfig = 1;

	private int mHTimeMargin;

	private int mVTimeMargin;

	public final static int CONF_800_480 = 1;
	public final static int CONF_940_540 = 2;
	public final static int CONF_1280_720 = 3;
	public final static int CONF_1280_800 = 4;
	public final static int CONF_1920_1080 = 5;

	private int mStarsXPosition;

	private float mBombRelativeTxtY;
	private float mBombRelativeTxtX;

	private float mTimeTxtX;
	private float mTimeTxtY;

	private HashMap<LevelDao.TripleDirection, Bitmap> mSwitchableTrackMap;

	private HashMap<LevelDao.TripleDirection, Bitmap> mOppositeSwitchMap;

	public HashMap<TrainSkins.TrainSkinEnum, HashMap<String, MyAnimation>> mSkinTrainAnimMap;

	/******************************************************
	 * 
	 * Paint/other utils
	 * 
	 ******************************************************/
	private Paint mLoadPaint = new Paint();

	/** Paint use to draw the bomb number **/
	private Paint mBombTxtPaint = new Paint();

	/** Paint use to draw the level time **/
	private Paint mTimeTxtPaint = new Paint();

	/** Paint use to draw the ammunition I have found **/
	private Paint mAmmuTxtPaint = new Paint();

	/** Bitmap that will be selected for Ammunition, either big or not **/
	private Bitmap mSelectedWeaponBitmap;
	private Rect mSurfaceRect;
	private RectF mMenuRect;
	private Rect mPauseRect;
	private Rect mWinLooseRect;

	private Paint mMenuBtnPaint = new Paint();
	private Paint mInterfacePaint = new Paint();

	/** Paint use to draw the score / best score depending the game mode **/
	private Paint mHighScorePaint = new Paint();

	private Rect mWeapon1Rect;
	private Rect mWeapon2Rect;
	private Rect mWeapon3Rect;
	private Rect mWeapon4Rect;
	private Rect mBigWeaponRect;
	private Rect mMainWeaponRect;

	private Paint mTrainPaint = new Paint();

	private Paint mArrivalPaint = new Paint();

	/** Paint use to draw the water with a shader effect **/
	private Paint mShaderPaint;

	private Paint mProgressPaint = new Paint();

	private Rect mGridRect;

	private Paint mBitmapPaint = new Paint();

	private Paint mClearPaint = new Paint();

	/**
	 * Light grey drawing Paint, alpha dependend - use to opening/closing
	 * animation
	 **/
	private Paint mGreyPaint = new Paint();

	/** Paint use to draw the time indicator **/
	private Paint mMenuPaint = new Paint();

	/** Paint use to draw message on the menu window **/
	private Paint mMessagesPaint = new Paint();

	private Paint mDarkWorldPaint = new Paint();

	private Paint mTouchPaint = new Paint();

	private Paint mWinLoosePaint = new Paint();

	private Paint mNotificationBorderPaint = new Paint();

	private Paint mNotificationPaint = new Paint();

	private Paint mNotificationShadowPaint = new Paint();

	private Bitmap mPatternBitmap;

	private BitmapShader mShadowWaterShader;

	private Paint mShadowWaterPaint;

	private Bitmap mWaterShadowBitmap;

	private Bitmap mDarkLightCircle;

	private Canvas mTmpCanvas;

	private Paint mWaterFrontPaint;

	private RectF mNotificationRect = new RectF();

	/** Object used to retrieve the layout size of time slot **/
	private Rect mBounds = new Rect();
	private Rect mBounds2 = new Rect();

	/** Some panel rectangle **/
	private Rect mTimeRect;
	private Rect mSpeedBorderRect;
	private Rect mSpeedGaugeRect;
	private Rect mSpeedCursorRect;
	private Rect mSpeedPlusRect;
	private Rect mSpeedMinusRect;
	private Rect mTopGridBorder;
	private Rect mBottomGridBorder;
	private Rect mAboveBoardRect;
	private Rect mBelowBoardRect;

	/**
	 * Helper Hitbox RectF use for dislaying obstacle/enemy/TS in GridView
	 * drawing method
	 **/
	private RectF mHitBox = new RectF();

	/** Helper Bitmapbox RectF use for GridView drawing method **/
	private RectF mBitmapBox = new RectF();

	/**
	 * Index use to control the staircase (used in staircase animation : bomb
	 * explosion, train coming...)
	 **/
	private int mArrivalAlphaCounter = 255;

	/**
	 * Boolean used to check if the staircase counter should be incremented
	 * (true) or decremented (false)
	 **/
	private boolean mGrowth0rder = false;

	Matrix m = new Matrix();

	private int mTrackOffset = 0;

	/********************************************************
	 * For the benefit of the draw methods (level draw, train draw...)
	 *******************************************************/
	private RectF[][] mTileTab;

	private int mCanvasHeight = 1;
	private int mCanvasWidth = 1;
	private int mTileSize = 0;

	/** Board size calculate from the tile size **/
	private int mGridXSize = 20;
	private int mGridYSize = 20;

	/** Length of the board and of the REAL plateau **/
	private int mBoardLenght = 0;

	/**
	 * Y position of the top grid border (higher position of the game board in
	 * view)
	 **/
	private int mYTopGridPosition = 0;

	/** Y position of the bottom grid border (in view) ***/
	private int mYBottomGridPosition = 0;

	/**
	 * Y position on the surface (screen) of the top of the top border rectangle
	 **/
	private int mYTopBorderTopPosition = 0;

	/**
	 * Y position on the surface (screen) of the bottom of the top border
	 * rectangle
	 **/
	private int mYTopBorderBottomPosition = 0;

	/**
	 * Y position on the surface (screen) of the top of the bottom border
	 * rectangle
	 **/
	private int mYBottomBorderTopPosition = 0;

	/**
	 * Y position on the surface (screen) of the bottom of the bottom border
	 * rectangle
	 **/
	private int mYBottomBorderBottomPosition = 0;

	/**
	 * X position of the left grid border (most left position of the game board
	 * in view)
	 **/
	private int mXLeftGridPosition = 0;

	/** X position of the right grid border (in view) ***/
	private int mXRightGridPosition = 0;

	/**
	 * X position on the surface (screen) of the left of the left border
	 * rectangle
	 **/
	private int mXLeftBordertLeft = 0;

	/**
	 * X position on the surface (screen) of the right of the left border
	 * rectangle
	 **/
	private int mXLeftBorderRight = 0;

	/**
	 * X position on the surface (screen) of the left of the right border
	 * rectangle
	 **/
	private int mXRightBordertLeft = 0;

	/**
	 * X position on the surface (screen) of the right of the right border
	 * rectangle
	 **/
	private int mXRightBorderRight = 0;

	private boolean mIsYBorder = false;
	private boolean mIsXborder = false;
	private boolean mIsTopClipping = false;

	private Rect mClipTopRect;
	private Rect mClipBottomRect;
	private Rect mClipLeftRect;
	private Rect mClipRightRect;

	/**
	 * Height (in pixel) of the grid borders (top and bottom)
	 **/
	private int mGridBorderH = 0;

	private int mOrientation;

	private boolean mHasLeftGridBorder;
	private boolean mHasTopGridBorder;

	private int mYSpeedCursorMinPosition = 0;
	private int mYSpeedCursorMaxPosition = 0;

	private float mTimeTextSize;
	private float mSpeedTextSize;
	private float mScoreTextSize;

	private int winRectTopMargin;

	private SurfaceHolder mSurfaceHolder;

	private Paint mFrameGradientPaint = new Paint();

	private Bitmap mTmpFullDarkBitmap;

	private Context mContext;

	private boolean isXlarge = false;

	private RectF mXlargeDestRect = new RectF();

	private TrainSkins.TrainSkinEnum mHumanTrainSkin;
	private TrainSkins.TrainSkinEnum mCrazyTrainSkin = null;

	private TrainSkins.TrainSkinEnum mGhostTrainSkin = null;

	private GameObstacleManager mGameObstacleManager;

	private ArrayList<String> mOtherMessageList;

	private boolean mIsMessageToDisplay = false;
	private boolean mIsObjectToShow = false;

	/** RectF icones of messages shown in menu window **/
	private ArrayList<Rect> mRectToShowList = new ArrayList<Rect>();

	private Object messageLock = new Object();

	private volatile boolean mIsSmokeLoading;

	private ArrayList<FadingPath> mTouchFadingPathList;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);

		mOtherMessageList = new ArrayList<String>();
		mAnimationMap = new HashMap<String, MyAnimation>();
		mHumanTrainAnimationMap = new HashMap<String, MyAnimation>();
		mCrazyTrainAnimationMap = new HashMap<String, MyAnimation>();
		mGhostTrainAnimationMap = new HashMap<String, MyAnimation>();
		mGameObjectWithLifeAnimationMap = new HashMap<GameObject, String>();
		mGameObjectWithDestructionAnimationMap = new HashMap<GameObject, String>();
		mTouchFadingPathList = new ArrayList<FadingPath>();
		mSkinTrainAnimMap = new HashMap<TrainSkins.TrainSkinEnum, HashMap<String, MyAnimation>>();

		mSwitchableTrackMap = new HashMap<LevelDao.TripleDirection, Bitmap>();
		mOppositeSwitchMap = new HashMap<LevelDao.TripleDirection, Bitmap>();

		mGameRunnable = new GameRunnable(context, this, mSurfaceHolder);
		mGameThread = new Thread(mGameRunnable);

		mGameRules = mGameRunnable.getGameRules();
		mGameObstacleManager = mGameRunnable.getGameObstacleManager();

		GameViewTouchListener touchListener = new GameViewTouchListener(
				context, mGameRunnable, this);
		setOnTouchListener(touchListener);

		mContext = context;

		mFrameGradientPaint.setDither(true);
		mLoadPaint.setColor(Color.RED);
		mLoadPaint.setTextSize(40.0F);
		mLoadPaint.setAntiAlias(true);
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
				"joint_by_pizza_dude.ttf");
		mLoadPaint.setTypeface(tf);

		mGameRunnable.initGame();

		mLoadThread = new Thread(new Runnable() {

			@Override
			public void run() {

				Runtime rt = Runtime.getRuntime();
				long totalMemory = rt.totalMemory();
				Log.e(TAG, "before loading all : totalMemory = " + totalMemory);

				loadAll();
			}

			/**
			 * Load all the game resources (mainly set up the various game
			 * parameters and graphic objects)
			 **/
			private void loadAll() {
				// Wait until the surface size is known
				while ((mCanvasWidth == 1 && mCanvasHeight == 1)
						|| ((mCanvasWidth == -1 && mCanvasHeight == -1))) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}

				}
				loadGlobalViewResources(context.getResources());
				setScreenConfiguration();

				calculateTileAndBoardSize();
				calculateInterfacePosition();
				calculateViewPositions();

				loadShapes();

				initMotionEngine();

				Log.d(TAG, "load all,  canvas width = " + mCanvasWidth + ", canvas height = " +mCanvasHeight);
				mGameObstacleManager = mGameRules.getGameObstacleManager();

				if (!checkInterrupted()) {
					BitmapManager.getInstance().isBitmapUsedByMain = true;
					loadViewBitmaps(context.getResources());

					if (!checkInterrupted()) {

						loadLevelResources(context.getResources());

						if (!checkInterrupted()) {

							loadAnimation();

							if (!checkInterrupted()) {
								initializeTrainsAnimation();

								if (!checkInterrupted()) {

									setGameObjectLifeAnimation();

									if (!checkInterrupted()) {

										setGameObjectDestructionAnimation();

										if (!checkInterrupted()) {

											if (checkAll()) {
												synchronized (this) {
													if (!checkInterrupted()) {
														mIsReady = true;
														Log.d(TAG,
																"Loading done");
													}
												}
											} else {
												mIsReady = false;
												Log.e(TAG,
														"Not all data was loaded - redo");
												loadAll();
											}
										}
									}
								}
							}
						}
					}
				}
			}

			private boolean checkInterrupted() {
				boolean isInterrupted = false;
				if ((Thread.interrupted())) {
					Log.d(TAG, "Receive interrupted");
					isInterrupted = true;

				}
				return isInterrupted;
			}
		});

	}

}
