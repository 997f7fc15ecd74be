/*
 * Draws the whole game screen on a SurfaceView and prepares everything that drawing needs. The
 * constructor builds a GameRunnable with its thread, a touch listener and a loading thread that is
 * not started yet. The first onDraw in state -1 starts that loading thread. It waits until
 * surfaceChanged has stored the surface size, then computes the tile size, screen configuration
 * and every interface rectangle, builds hit boxes and Bezier rail paths, loads bitmaps and
 * animation templates, and finally sets mIsReady. Each frame, onDraw holds the mSurfaceHolder lock
 * and paints the interface, then the board from back to front with grid-relative coordinates
 * shifted by mGridRect, then any pause, game-over or tutorial overlay. The view also answers
 * GameViewAdapter callbacks for shapes and for life, destruction, shield and smoke animations, and
 * cleanUp tears down loading, bitmaps and the game thread.
 */
package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.MotionEngine;
import com.bradadex.android.lite.savethetrain.engine.QuadBezierPoint;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.engine.collision.RectShape;
import com.bradadex.android.lite.savethetrain.engine.collision.Shape;
import com.bradadex.android.lite.savethetrain.game.backend.Decor;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Score;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.backend.level.Level;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bomb;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bulldozer;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Candle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.LaserTower;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Lasers;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.LighteningCloud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Rock;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.SeaSerpent;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Torpedo;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.event.ContinousDecreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.ContinousIncreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.DecreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.IncreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.SetNewSmokeEvent;
import com.bradadex.android.lite.savethetrain.game.event.StopSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.view.FadingPath;
import com.bradadex.android.lite.savethetrain.game.view.MenuListener;
import com.bradadex.android.lite.savethetrain.game.view.ProgressBar;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import com.bradadex.android.lite.savethetrain.pref.GamePreferences;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Implement the graphic view of the game - Manage the board generation/update
 * display - Draw the board
 *
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		GameViewAdapter {

	/**
	 * Log tag for every message this view writes.
	 */
	private static final String TAG = GameView.class.getSimpleName();

	/**
	 * Rules of the running level, taken from the GameRunnable in the constructor; it supplies the
	 * trains, rails, level map and weapon delays that the draw methods read.
	 */
	private GameRules mGameRules;
	/**
	 * Game loop object; it receives this view and the surface holder, and holds the state number
	 * that onDraw switches on.
	 */
	private GameRunnable mGameRunnable;
	/**
	 * Thread running mGameRunnable; surfaceCreated starts it only once, the first time the
	 * runnable reports it has never been used.
	 */
	private Thread mGameThread;
	/**
	 * Resource loading thread; onDraw starts it while the game state is -1 and the thread is still
	 * NEW, and cleanUp interrupts and joins it if loading has not finished.
	 */
	private Thread mLoadThread;
	/**
	 * True once every loading step has finished. It is cleared by restartLevelStep1 and by the
	 * game-over frame, and set again by restartLevelStep2, loadForNextLevel or the end of loadAll.
	 */
	private boolean mIsReady = false;
	/**
	 * When true, onDraw skips the board redraw. surfaceCreated clears it when the runnable comes
	 * back from the background.
	 */
	private boolean mIsPausedOneDraw = false;

	/** The tile size (one tile occupy a 2D square size) **/
	public final static int MIN_TILE_SIZE = 24;
	/**
	 * Also used by drawAnimatedDecor as the pixel size of one tile in decor bitmaps, to count how
	 * many tiles a decor frame spans.
	 */
	public final static int MAX_TILE_SIZE = 96;

	/**
	 * Vertical insets, in pixels, of a wagon hit box inside its tile; drawTrain uses the bottom
	 * one to place the wagon bitmap back on the track.
	 */
	private static int WAGON_SHAPE_OFFSET_TOP = 13;
	private static int WAGON_SHAPE_OFFSET_BOTTOM = 13;

	/**
	 * The left and right insets apply to every train unit; the top and bottom insets apply only to
	 * the locomotive, unit index 0.
	 */
	private static int SHAPE_OFFSET_LEFT = 3;
	private static int SHAPE_OFFSET_TOP = 16;
	private static int SHAPE_OFFSET_RIGHT = 6;
	private static int SHAPE_OFFSET_BOTTOM = 16;

	/**
	 * Template animations keyed by name. Consumers call copy() so that each object advances its
	 * own frames instead of sharing one frame state.
	 */
	private HashMap<String, MyAnimation> mAnimationMap;

	/**
	 * Animations of the human train skin, filled by loadTrainSkinAnimation and extended with smoke
	 * sets on demand; smoke loading also locks on this map.
	 */
	public HashMap<String, MyAnimation> mHumanTrainAnimationMap;

	public HashMap<String, MyAnimation> mCrazyTrainAnimationMap;

	public HashMap<String, MyAnimation> mGhostTrainAnimationMap;

	/**
	 * Objects that asked for a life animation before the templates existed;
	 * setGameObjectLifeAnimation resolves each key, starts the animation and empties the map.
	 */
	private HashMap<GameObject, String> mGameObjectWithLifeAnimationMap;

	/**
	 * Pending destruction animation keys, resolved and emptied by
	 * setGameObjectDestructionAnimation.
	 */
	private HashMap<GameObject, String> mGameObjectWithDestructionAnimationMap;

	/**
	 * Bitmap size set: 1 and 2 load small images, 3 and 4 medium, anything else big.
	 * setScreenConfiguration writes it first, then calculateTileAndBoardSize overwrites it with 1,
	 * 3 or 5 from the tile size, so the tile size decides.
	 */
	private int mScreenConfig = 1;

	/**
	 * Horizontal and vertical text margins inside the time box, derived from the time box size in
	 * the portrait layout and used by calculateTimePosition.
	 */
	private int mHTimeMargin;

	private int mVTimeMargin;

	/**
	 * Named screen configurations; the selection code compares raw numbers that match these
	 * values.
	 */
	public final static int CONF_800_480 = 1;
	public final static int CONF_940_540 = 2;
	public final static int CONF_1280_720 = 3;
	public final static int CONF_1280_800 = 4;
	public final static int CONF_1920_1080 = 5;

	/**
	 * Left x of the first star on the win screen. drawTimeScoreLine writes it and
	 * drawLifeScoreLine reads it, so the time line has to be drawn first.
	 */
	private int mStarsXPosition;

	/**
	 * Offset of the bomb countdown text from the top-left corner of the bomb's tile or hit box,
	 * computed once in calculateBombRelativeTxtPosition.
	 */
	private float mBombRelativeTxtY;
	private float mBombRelativeTxtX;

	/**
	 * Baseline position of the level time text, computed once in calculateTimePosition.
	 */
	private float mTimeTxtX;
	private float mTimeTxtY;

	/**
	 * Switch track bitmap per triple direction, drawn while the switch value is false.
	 */
	private HashMap<LevelDao.TripleDirection, Bitmap> mSwitchableTrackMap;

	/**
	 * Bitmap for a switch whose value is true: the same fixed side with the other two letters
	 * swapped, for example ESW shows the EWS image.
	 */
	private HashMap<LevelDao.TripleDirection, Bitmap> mOppositeSwitchMap;

	/**
	 * Animation map per train skin, filled in loadAnimation; shield and smoke code look a train's
	 * map up here by its skin.
	 */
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
	/**
	 * Whole-surface rectangle; calculateSurfaceChanged sizes it and loadGlobalViewResources
	 * replaces it with a new one of the same size.
	 */
	private Rect mSurfaceRect;
	private RectF mMenuRect;
	private Rect mPauseRect;
	private Rect mWinLooseRect;

	private Paint mMenuBtnPaint = new Paint();
	private Paint mInterfacePaint = new Paint();

	/** Paint use to draw the score / best score depending the game mode **/
	private Paint mHighScorePaint = new Paint();

	/**
	 * Four equal weapon slots inside mBigWeaponRect, in the fixed order bomb, sponge, torpedo,
	 * candle that drawWeapons uses.
	 */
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

	/**
	 * Screen rectangle of the board. Game object coordinates are grid-relative pixels, so draw
	 * code adds its left and top; touch code subtracts them.
	 */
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

	/**
	 * Recycled in recycleAllBitmap; nothing in this file assigns it.
	 */
	private Bitmap mPatternBitmap;

	/**
	 * Repeating shader over mWaterShadowBitmap, installed on mShadowWaterPaint for water levels.
	 */
	private BitmapShader mShadowWaterShader;

	private Paint mShadowWaterPaint;

	/**
	 * Decoded from a drawable in loadLevelResources for water levels and recycled in
	 * unloadLevelRessource.
	 */
	private Bitmap mWaterShadowBitmap;

	/**
	 * Light circle stamped once per light source in dark levels; the medium and small
	 * configurations resize it, and the big one keeps the decoded size.
	 */
	private Bitmap mDarkLightCircle;

	/**
	 * Off-screen canvas bound to mTmpFullDarkBitmap; dark-world light holes are drawn into it and
	 * not into the screen canvas.
	 */
	private Canvas mTmpCanvas;

	private Paint mWaterFrontPaint;

	/**
	 * Tutorial notification box. loadGlobalViewResources sizes it from the canvas, and onDraw
	 * replaces the clip with it before drawing messages.
	 */
	private RectF mNotificationRect = new RectF();

	/** Object used to retrieve the layout size of time slot **/
	private Rect mBounds = new Rect();
	/**
	 * Second scratch rectangle, used for light areas and the heart icon so they do not overwrite
	 * mBounds while it is still in use.
	 */
	private Rect mBounds2 = new Rect();

	/** Some panel rectangle **/
	private Rect mTimeRect;
	/**
	 * Speed interface pieces: the frame, the gauge inside it and the cursor that moves along the
	 * gauge.
	 */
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

	/**
	 * Vertical offset between a unit's hit box and its bitmap, tile size times 37/96; for example
	 * a 36 px tile gives 13 and a 96 px tile gives 37.
	 */
	private int mTrackOffset = 0;

	/********************************************************
	 * For the benefit of the draw methods (level draw, train draw...)
	 *******************************************************/
	private RectF[][] mTileTab;

	/**
	 * A 1 x 1 canvas means the surface size is not known yet; the load thread polls until
	 * surfaceChanged replaces these values.
	 */
	private int mCanvasHeight = 1;
	private int mCanvasWidth = 1;
	/**
	 * Stays 0 until calculateTileAndBoardSize runs. Code that divides by it, such as the touch
	 * conversions, depends on loading having reached that point.
	 */
	private int mTileSize = 0;

	/** Board size calculate from the tile size **/
	private int mGridXSize = 20;
	/**
	 * Board size in tiles. setGridX and setGridY change it, and that only affects the layout if
	 * they run before the load thread computes the tile size.
	 */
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

	/**
	 * The first two are set when the tile size is clamped at 96 in landscape or in portrait. The
	 * third makes onDraw clip the interface strips out of the board drawing; portrait sets it and
	 * landscape clears it.
	 */
	private boolean mIsYBorder = false;
	private boolean mIsXborder = false;
	private boolean mIsTopClipping = false;

	/**
	 * Interface areas that the board drawing is clipped away from in portrait. The left and right
	 * rectangles exist only when the board is narrower than the canvas.
	 */
	private Rect mClipTopRect;
	private Rect mClipBottomRect;
	private Rect mClipLeftRect;
	private Rect mClipRightRect;

	/**
	 * Height (in pixel) of the grid borders (top and bottom)
	 **/
	private int mGridBorderH = 0;

	/**
	 * Result of getScreenOrientation: 1 portrait, 2 landscape, 3 square. These numbers match the
	 * Configuration orientation constants it is compared with.
	 */
	private int mOrientation;

	/**
	 * Whether the portrait layout leaves side strips next to the board, and whether top and bottom
	 * border bitmaps are drawn.
	 */
	private boolean mHasLeftGridBorder;
	private boolean mHasTopGridBorder;

	/**
	 * Cursor limits on the speed gauge: the minimum is the gauge bottom, which has the larger y,
	 * and the maximum is the gauge top.
	 */
	private int mYSpeedCursorMinPosition = 0;
	private int mYSpeedCursorMaxPosition = 0;

	private float mTimeTextSize;
	private float mSpeedTextSize;
	private float mScoreTextSize;

	/**
	 * Title margin of the win popup, set by drawWin before drawWinTxt reads it.
	 */
	private int winRectTopMargin;

	/**
	 * Also the lock shared by surfaceChanged and onDraw, so a frame never sees a half-updated
	 * canvas size.
	 */
	private SurfaceHolder mSurfaceHolder;

	private Paint mFrameGradientPaint = new Paint();

	/**
	 * Grid-sized ARGB bitmap holding the darkness layer of dark levels, created in
	 * loadLevelResources.
	 */
	private Bitmap mTmpFullDarkBitmap;

	/**
	 * Casts in surfaceChanged and drawGameOver expect this to be a GameActivity.
	 */
	private Context mContext;

	private boolean isXlarge = false;

	private RectF mXlargeDestRect = new RectF();

	/**
	 * Human skin, loaded in loadViewBitmaps. The crazy and ghost skins stay null unless the level
	 * has enemy trains.
	 */
	private TrainSkins.TrainSkinEnum mHumanTrainSkin;
	private TrainSkins.TrainSkinEnum mCrazyTrainSkin = null;

	private TrainSkins.TrainSkinEnum mGhostTrainSkin = null;

	/**
	 * Obstacle manager, taken from the runnable in the constructor and refreshed from the game
	 * rules in loadAll.
	 */
	private GameObstacleManager mGameObstacleManager;

	/**
	 * Tutorial messages guarded by messageLock; drawMessage lays out only the first entry.
	 */
	private ArrayList<String> mOtherMessageList;

	/**
	 * Tutorial flags, changed under messageLock: one says a message should be drawn, the other
	 * that mRectToShowList holds zones to leave undimmed.
	 */
	private boolean mIsMessageToDisplay = false;
	private boolean mIsObjectToShow = false;

	/** RectF icones of messages shown in menu window **/
	private ArrayList<Rect> mRectToShowList = new ArrayList<Rect>();

	/**
	 * Lock shared by the tutorial message methods and the message part of onDraw.
	 */
	private Object messageLock = new Object();

	/**
	 * Set before a human smoke loading thread starts and cleared by that thread; while it is set,
	 * new human smoke requests return without loading.
	 */
	private volatile boolean mIsSmokeLoading;

	/**
	 * Touch trails drawn and faded by drawTouchPath; addTouchPath appends to this list.
	 */
	private ArrayList<FadingPath> mTouchFadingPathList;

	/**
	 * The game thread and the load thread are only created here: surfaceCreated starts the first
	 * and onDraw starts the second.
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Registering this view as the holder callback makes surfaceCreated, surfaceChanged and
		// surfaceDestroyed drive the game thread and the canvas size.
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

		// The runnable has to exist before the rules and obstacle manager are read from it on the
		// next lines.
		mGameRunnable = new GameRunnable(context, this, mSurfaceHolder);
		mGameThread = new Thread(mGameRunnable);

		mGameRules = mGameRunnable.getGameRules();
		mGameObstacleManager = mGameRunnable.getGameObstacleManager();

		// Touches are handled by a separate listener that gets both the game loop and this view.
		GameViewTouchListener touchListener = new GameViewTouchListener(
				context, mGameRunnable, this);
		setOnTouchListener(touchListener);

		mContext = context;

		mFrameGradientPaint.setDither(true);
		mLoadPaint.setColor(Color.RED);
		mLoadPaint.setTextSize(40.0F);
		mLoadPaint.setAntiAlias(true);
		// The loading text uses a font from the assets, before loadGlobalViewResources sets up the
		// other paints.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
				"joint_by_pizza_dude.ttf");
		mLoadPaint.setTypeface(tf);

		// The game is initialised before the load thread is defined; that thread later reads the
		// level, trains and obstacles this call prepares.
		mGameRunnable.initGame();

		// The loading work is built here but started by onDraw, so the loading screen can be shown
		// while it runs.
		mLoadThread = new Thread(new Runnable() {

			@Override
			public void run() {

				// Logs the runtime's total memory before loading, for diagnostics only.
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
					// Polls every 50 ms. An interrupt from cleanUp ends loading here, before
					// anything is loaded.
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						Log.d(TAG, "Receive interrupted");
						return;
					}

				}
				// Order matters: paints and text sizes first, then the screen configuration and
				// tile size, which need the orientation set in surfaceChanged, then the interface
				// rectangles, which need the board length, then tile and text positions, which
				// need mGridRect and mTimeRect, then the shapes and the motion engine, which need
				// the tile size.
				loadGlobalViewResources(context.getResources());
				setScreenConfiguration();

				calculateTileAndBoardSize();
				calculateInterfacePosition();
				calculateViewPositions();

				loadShapes();

				initMotionEngine();

				Log.d(TAG, "load all,  canvas width = " + mCanvasWidth + ", canvas height = " +mCanvasHeight);
				// Re-read from the rules because the level prepared by initGame may have produced
				// a new obstacle manager.
				mGameObstacleManager = mGameRules.getGameObstacleManager();

				// Checked between heavy steps. Thread.interrupted clears the flag, so one
				// interrupt stops the chain at the first check after it, and every later step is
				// skipped.
				if (!checkInterrupted()) {
					// Marks the shared bitmaps as used by this view; cleanUp checks the matching
					// flag for the other view before recycling.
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

											// Only the human skin is verified. If it is not fully
											// loaded, the whole loadAll sequence runs again from
											// the size wait onward.
											if (checkAll()) {
												// Interruption is checked once more right before
												// publishing readiness, so a load cancelled at the
												// very end is not marked ready.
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
												// Retry by recursion; every retry repeats the layout
												// and loading steps, and there is no limit on the
												// number of attempts.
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

			// Returns true at most once per interrupt, because Thread.interrupted resets the
			// thread's interrupt flag.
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

	/**
	 * Picks the bitmap size set from mScreenConfig, then loads the weapons, the main weapon for
	 * the world type, the human skin, the switch track tables and the button listeners.
	 */
	private void loadViewBitmaps(final Resources res){
		BitmapManager bitmapManagerInstance = BitmapManager.getInstance();
		// Configurations 3 and 4 load medium images, 1 and 2 small ones, and the rest big ones;
		// the small branch still loads the medium track images.
		if (mScreenConfig == 3 || mScreenConfig == 4) {
			// Interface
			Log.i(TAG, "load medium bitmap");
			bitmapManagerInstance.loadInterfaceMedium(res);
			bitmapManagerInstance.loadTracksMedium(res);
			bitmapManagerInstance.loadHighLightMedium(res);
			bitmapManagerInstance.loadExplosionBitmapMedium(res);
			bitmapManagerInstance.loadCandleExplosionBitmapMedium(res);
			bitmapManagerInstance.loadMudAndEffectMedium(res);
			bitmapManagerInstance.loadRocksMedium(res);
			bitmapManagerInstance.loadFlamesMedium(res);
			bitmapManagerInstance.loadSeaSerpentMedium(res);
			bitmapManagerInstance.loadLightCloudMedium(res);
			bitmapManagerInstance.loadDestructionMedium(res);
		} else if (mScreenConfig == 1 || mScreenConfig == 2) {
			// Interface
			Log.i(TAG, "load small bitmap");
			bitmapManagerInstance.loadInterfaceSmall(res);
			bitmapManagerInstance.loadTracksMedium(res);
			bitmapManagerInstance.loadHighLightSmall(res);
			bitmapManagerInstance.loadExplosionBitmapSmall(res);
			bitmapManagerInstance.loadCandleExplosionBitmapSmall(res);
			bitmapManagerInstance.loadMudAndEffectSmall(res);
			bitmapManagerInstance.loadRocksSmall(res);
			bitmapManagerInstance.loadFlamesSmall(res);
			bitmapManagerInstance.loadSeaSerpentSmall(res);
			bitmapManagerInstance.loadLightCloudSmall(res);
			bitmapManagerInstance.loadDestructionSmall(res);
		} else {
			// Interface
			Log.i(TAG, "load big bitmap");
			BitmapManager.getInstance().loadInterfaceBig(res);
			BitmapManager.getInstance().loadTracksBig(res);
			BitmapManager.getInstance().loadHighLightBig(res);
			BitmapManager.getInstance().loadExplosionBitmapBig(res);
			BitmapManager.getInstance().loadCandleExplosionBitmapBig(res);
			BitmapManager.getInstance().loadMudAndEffectBig(res);
			BitmapManager.getInstance().loadRocksBig(res);
			BitmapManager.getInstance().loadFlamesBig(res);
			BitmapManager.getInstance().loadSeaSerpentBig(res);
			BitmapManager.getInstance().loadLightCloudBig(res);
			BitmapManager.getInstance().loadDestructionBig(res);
		}

		// All Weapons
		Weapon.loadAllNormalImages(mContext, mGameRules, this, mGameObstacleManager, mGameRules.getWeaponDelayManager(), mScreenConfig);
		// The main weapon follows the world type, checked in the order desert, water, dark. A
		// level flagged for several worlds gets the first match, and other levels get the bomb.
		if (mGameRules.getLevelMap().isDesertWorld()) {
			Weapon.loadMainInterface(Weapon.SPONGE);
			mSelectedWeaponBitmap = Weapon.SPONGE.getBigImage();
		} else if (mGameRules.getLevelMap().isWaterWorld()) {
			Weapon.loadMainInterface(Weapon.TORPEDO);
			mSelectedWeaponBitmap = Weapon.TORPEDO.getBigImage();
		}else if (mGameRules.getLevelMap().isDarkWorld()) {
			Weapon.loadMainInterface(Weapon.CANDLE);
			mSelectedWeaponBitmap = Weapon.CANDLE.getBigImage();
		} else {
			Weapon.loadMainInterface(Weapon.BOMB);
			mSelectedWeaponBitmap = Weapon.BOMB.getBigImage();
		}
		// The returned enum constant keeps the loaded skin bitmaps and later receives its
		// animation map.
		mHumanTrainSkin = TrainSkins.loadSkin(mContext, TrainSkins.TrainSkinEnum.HUMAN, mScreenConfig);

		// Switchable track
		mSwitchableTrackMap.put(LevelDao.ENW, bitmapManagerInstance.mTrackENWBitmap);
		// Each switch key maps to the track bitmap with the same letters; drawRailroad uses this
		// table while the switch value is false.
		mSwitchableTrackMap.put(LevelDao.ESW, bitmapManagerInstance.mTrackESWBitmap);
		mSwitchableTrackMap.put(LevelDao.EWN, bitmapManagerInstance.mTrackEWNBitmap);
		mSwitchableTrackMap.put(LevelDao.EWS, bitmapManagerInstance.mTrackEWSBitmap);

		mSwitchableTrackMap.put(LevelDao.WEN, bitmapManagerInstance.mTrackWENBitmap);
		mSwitchableTrackMap.put(LevelDao.WES, bitmapManagerInstance.mTrackWESBitmap);
		mSwitchableTrackMap.put(LevelDao.WNE, bitmapManagerInstance.mTrackWNEBitmap);
		mSwitchableTrackMap.put(LevelDao.WSE, bitmapManagerInstance.mTrackWSEBitmap);

		mSwitchableTrackMap.put(LevelDao.NSW, bitmapManagerInstance.mTrackNSWBitmap);
		mSwitchableTrackMap.put(LevelDao.NSE, bitmapManagerInstance.mTrackNSEBitmap);
		mSwitchableTrackMap.put(LevelDao.NWS, bitmapManagerInstance.mTrackNWSBitmap);
		mSwitchableTrackMap.put(LevelDao.NES, bitmapManagerInstance.mTrackNESBitmap);

		mSwitchableTrackMap.put(LevelDao.SEN, bitmapManagerInstance.mTrackSENBitmap);
		mSwitchableTrackMap.put(LevelDao.SWN, bitmapManagerInstance.mTrackSWNBitmap);
		mSwitchableTrackMap.put(LevelDao.SNE, bitmapManagerInstance.mTrackSNEBitmap);
		mSwitchableTrackMap.put(LevelDao.SNW, bitmapManagerInstance.mTrackSNWBitmap);

		// Switch Opposite
		mOppositeSwitchMap.put(LevelDao.ESW, bitmapManagerInstance.mTrackEWSBitmap);
		// The first letter, the fixed side, stays the same and the other two letters swap, so
		// flipping a switch shows its other branch: ENW shows EWN, NES shows NSE.
		mOppositeSwitchMap.put(LevelDao.ENW, bitmapManagerInstance.mTrackEWNBitmap);
		mOppositeSwitchMap.put(LevelDao.EWS, bitmapManagerInstance.mTrackESWBitmap);
		mOppositeSwitchMap.put(LevelDao.EWN, bitmapManagerInstance.mTrackENWBitmap);

		mOppositeSwitchMap.put(LevelDao.WES, bitmapManagerInstance.mTrackWSEBitmap);
		mOppositeSwitchMap.put(LevelDao.WEN, bitmapManagerInstance.mTrackWNEBitmap);
		mOppositeSwitchMap.put(LevelDao.WSE, bitmapManagerInstance.mTrackWESBitmap);
		mOppositeSwitchMap.put(LevelDao.WNE, bitmapManagerInstance.mTrackWENBitmap);

		mOppositeSwitchMap.put(LevelDao.NSE, bitmapManagerInstance.mTrackNESBitmap);
		mOppositeSwitchMap.put(LevelDao.NSW, bitmapManagerInstance.mTrackNWSBitmap);
		mOppositeSwitchMap.put(LevelDao.NES, bitmapManagerInstance.mTrackNSEBitmap);
		mOppositeSwitchMap.put(LevelDao.NWS, bitmapManagerInstance.mTrackNSWBitmap);

		mOppositeSwitchMap.put(LevelDao.SWN, bitmapManagerInstance.mTrackSNWBitmap);
		mOppositeSwitchMap.put(LevelDao.SEN, bitmapManagerInstance.mTrackSNEBitmap);
		mOppositeSwitchMap.put(LevelDao.SNW, bitmapManagerInstance.mTrackSWNBitmap);
		mOppositeSwitchMap.put(LevelDao.SNE, bitmapManagerInstance.mTrackSENBitmap);

		// Set actions
		InterfaceBtn.MENU_CONTINUE.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.unPause();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		// Listeners live on static enum constants, so every load replaces them with closures bound
		// to this view's runnable. The menu buttons act only on click and leave the release
		// handler empty.
		InterfaceBtn.MENU_RESTART.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.restartLevel();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		InterfaceBtn.MENU_MUSIC.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.sendEnableDisableMusicEvent();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		InterfaceBtn.MENU_GRID.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.sendShowHideGridEvent();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		InterfaceBtn.MENU_EXIT.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.sendBackEvent();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		// One button toggles: it resumes when the runnable is in the pause state and pauses
		// otherwise.
		InterfaceBtn.MENU_PAUSE.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						if (mGameRunnable.getmState() == GameRunnable.STATE_PAUSE) {
							mGameRunnable.unPause();
						} else {
							mGameRunnable.pause();
						}
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		// Holding plus sends a continuous increase event wrapping a single IncreaseSpeedEvent for
		// the human train; releasing sends StopSpeedEvent to end it. Minus works the same way with
		// decrease events.
		InterfaceBtn.INTERFACE_SPEED_P.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						IncreaseSpeedEvent e = new IncreaseSpeedEvent(
						mGameRules.getHumanTrain());
						mGameRunnable.sendGameEvent(new ContinousIncreaseSpeedEvent(e));
					}

					@Override
					public void doActionOnRelease() {
						mGameRunnable.sendGameEvent(new StopSpeedEvent());
					}
				});
		InterfaceBtn.INTERFACE_SPEED_M.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						DecreaseSpeedEvent e = new DecreaseSpeedEvent(
						mGameRules.getHumanTrain());
						mGameRunnable.sendGameEvent(new ContinousDecreaseSpeedEvent(e));
					}

					@Override
					public void doActionOnRelease() {
						mGameRunnable.sendGameEvent(new StopSpeedEvent());
					}
				});

		// The win and lose popups share the runnable actions: back to the menu, restart the level,
		// or start the next level.
		InterfaceBtn.WIN_MENU.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.sendBackEvent();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		InterfaceBtn.WIN_NEXT.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.doNextLevel();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		InterfaceBtn.WIN_RETRY.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.restartLevel();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		InterfaceBtn.LOOSE_RETRY.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.restartLevel();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
		InterfaceBtn.LOOSE_MENU.setActionListener(new MenuListener() {
					@Override
					public void doActionOnclick() {
						mGameRunnable.sendBackEvent();
					}

					@Override
					public void doActionOnRelease() {
					}
				});
	}

	/**
	 * The motion engine singleton gets the grid and tile size, so this has to run after
	 * calculateTileAndBoardSize.
	 */
	private void initMotionEngine(){
		MotionEngine.getInstance().init(mGridXSize, mGridYSize, mTileSize, this, mGameRunnable);
	}

	/** GameObjectsLifeAnimations*/
	private void setGameObjectLifeAnimation() {
		// Each object gets a copy of the template named by its key and starts it. A key with no
		// template makes get return null, and the copy call then throws.
		Set<GameObject> goSet = mGameObjectWithLifeAnimationMap.keySet();
		for (GameObject go : goSet) {
			String animKey = mGameObjectWithLifeAnimationMap.get(go);
			go.setLifeAnimation(mAnimationMap.get(animKey).copy());
			go.startLifeAnimation();
		}
		// Emptying the map keeps a later level or restart from applying these requests again.
		mGameObjectWithLifeAnimationMap.clear();
	}

	private void setGameObjectDestructionAnimation(){
		// Destruction animations are copied and attached but not started here.
		Set<GameObject> goSet = mGameObjectWithDestructionAnimationMap.keySet();
		for (GameObject go : goSet) {
			String animKey = mGameObjectWithDestructionAnimationMap.get(go);
			go.setDestroyAnimation(mAnimationMap.get(animKey).copy());
		}
		mGameObjectWithDestructionAnimationMap.clear();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Sets the runnable running on every surface creation, but starts the thread only the
		// first time the runnable has never been used; later surfaces reuse the existing thread.
		mGameRunnable.setRunning(true);

		if (!mGameThread.isAlive()) {
			// Coming back from the background clears the flag and re-enables full board drawing.
			if (mGameRunnable.isInBackground()) {
				mGameRunnable.setInBackground(false);

				// If one problem of surface drawing occurs on back
				mIsPausedOneDraw = false;
			}

			if (mGameRunnable.hasNeverBeenUsed()) {
				mGameThread.start();
				mGameRunnable.setHasBeenUsed();
			}
		}

		Log.d(TAG, "Surface created, width = " + mCanvasWidth
				+ ", height = " + mCanvasHeight);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// When surface is changing, stop interacting with it
		synchronized (mSurfaceHolder) {
			// The size is written under the holder lock that onDraw also takes, so a frame does
			// not mix an old width with a new height. Any value other than 1 x 1 also releases the
			// load thread's wait.
			mCanvasWidth = width;
			mCanvasHeight = height;
		}

		/** bottom of screen calculation */
		DisplayMetrics metrics = new DisplayMetrics();
		((GameActivity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		Log.d(TAG, "Surface changed, metrics.heightPixels = " +
				metrics.heightPixels);

		Log.d(TAG, "Surface changed,  widht = " + mCanvasWidth +
				", height = " + mCanvasHeight);

		Rect rectgle = new Rect();
		Window window = ((GameActivity) mContext).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

		// Only the surface rectangle and orientation are refreshed here; the tile size and
		// interface layout are computed in loadAll.
		calculateSurfaceChanged();
	}

	private void calculateSurfaceChanged(){
		// The rectangle is created lazily on the first surface change, then resized in place on
		// later ones.
		if (mSurfaceRect == null) {
			mSurfaceRect = new Rect();
		}
		mSurfaceRect.right = mCanvasWidth;
		mSurfaceRect.bottom = mCanvasHeight;

		// 1 portrait, 2 landscape, 3 square, compared later with Configuration orientation
		// constants of the same values.
		mOrientation = getScreenOrientation();
	}

	private void calculateInterfacePosition(){
		allocateRectInterface();

		// Portrait and any other orientation, including square, use the portrait layout; only
		// landscape uses the other one.
		if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			calculateAllRectInterfaceInPortrait();
		} else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			calculateAllElementsInLanscape();
		} else {
			calculateAllRectInterfaceInPortrait();
		}
	}

	private void allocateRectInterface() {
		// Rectangles are created once and later mutated in place, so references handed out by the
		// getters keep seeing the current layout.
		if (mAboveBoardRect == null) {
			mAboveBoardRect = new Rect();
		}

		if (mBelowBoardRect == null) {
			mBelowBoardRect = new Rect();
		}

		if (mTimeRect == null) {
			mTimeRect = new Rect();
		}

		if (mPauseRect == null) {
			mPauseRect = new Rect();
		}

		if (mMainWeaponRect == null) {
			mMainWeaponRect = new Rect();
		}

		if (mSpeedPlusRect == null) {
			mSpeedPlusRect = new Rect();
		}

		if (mSpeedMinusRect == null) {
			mSpeedMinusRect = new Rect();
		}

		if (mSpeedGaugeRect == null) {
			mSpeedGaugeRect = new Rect();
		}

		if (mSpeedBorderRect == null) {
			mSpeedBorderRect = new Rect();
		}

		if (mSpeedCursorRect == null) {
			mSpeedCursorRect = new Rect();
		}

		if (mTopGridBorder == null) {
			mTopGridBorder = new Rect();
		}

		if (mBottomGridBorder == null) {
			mBottomGridBorder = new Rect();
		}

		if (mBigWeaponRect == null) {
			mBigWeaponRect = new Rect();
		}

		if (mWeapon1Rect == null) {
			mWeapon1Rect = new Rect();
		}

		if (mWeapon2Rect == null) {
			mWeapon2Rect = new Rect();
		}

		if (mWeapon3Rect == null) {
			mWeapon3Rect = new Rect();
		}

		if (mWeapon4Rect == null) {
			mWeapon4Rect = new Rect();
		}

		if (mGridRect == null) {
			mGridRect = new Rect();
		}

		if (mMenuRect == null) {
			mMenuRect = new RectF();
		}
	}

	private void calculateAllRectInterfaceInPortrait() {
		// Portrait has interface strips above and below the board, so the board drawing is clipped
		// away from them.
		mIsTopClipping = true;
		calculateAllRectInterfaceInPortrait800_480();
	}

	/**
	 * Calculate the elements of the interface in the portrait game mode for the screens
	 * of dimension 800 * 480.
	 */
	private void calculateAllRectInterfaceInPortrait800_480() {
		//Height left for the interface once the board is placed
		int remainingHeight = mCanvasHeight - mBoardLenght;

		//The above part has the time frame and the pause button
		int aboveBoard = mCanvasHeight / 13;

		//The below board part has the main weapon, the speed interface and the weapons interface
		int belowBoard = remainingHeight - aboveBoard;

		//The top margin of the above interface element
		int topMarginTop = aboveBoard / 10;

		//The top margin of the below interface elements
		int belowBoardMarginTop = belowBoard / 35;

		//Grid borders height
		mGridBorderH = mCanvasHeight / 64;

		//The time size is the above board size less 2 * top margin and the grid border
		int timeH = aboveBoard - (topMarginTop * 2 + mGridBorderH);
		// Worked example for a 480 x 800 canvas with a 20 x 20 grid: tile 24, board 480,
		// above-board height 61, below-board height 259, border height 12, time box height 61 -
		// (2*6 + 12) = 37 and width 37*171/66 = 95, keeping the 171:66 proportion.
		int timeW = timeH * 171 / 66;

		//The time horizontal and vertical text margin
		mHTimeMargin = timeW * 1 / 6;
		// With the example time box of 95 x 37, the margins are 15 px horizontally and 3 px
		// vertically.
		mVTimeMargin = timeH * 1 / 10;

		//The below board height without the grid border
		int belowBoardWithoutGridBorder = belowBoard - mGridBorderH;

		//The main cannon, ratio 404 * 364
		int mainWeaponH = belowBoardWithoutGridBorder * 18 / 35;
		// Main weapon height is 18/35 of the lower area without its border and the width keeps a
		// 404:364 proportion: 247 gives 127 high and 140 wide.
		int mainWeaponW = mainWeaponH * 404 / 364;

		//Two speed buttons are stacked beside the main weapon
		int speedBtnH = mainWeaponH / 2 - belowBoardMarginTop / 2;
		// Two square speed buttons stack in the main weapon height with one margin between them:
		// (127/2) - (7/2) = 63 - 3 = 60 px each.
		int speedBtnW = speedBtnH;

		//The speed gauge from 168 to 392
		int speedGaugeBorderH = mainWeaponH;
		// The gauge frame is as tall as the main weapon and keeps a 168:392 width ratio: 127 gives
		// 54.
		int speedGaugeBorderW = speedGaugeBorderH * 168 / 392;

		//The horizontal margin
		int hSpeedMainWeaponMargin = (mCanvasWidth - (mainWeaponW + speedBtnW + speedGaugeBorderW)) / 6;

		// Compute menu window size
		int menuW = mBoardLenght / 2;
		//The main object height
		int menuH = mBoardLenght * 8 / 10;

		//Compute container weapon size
		int bigWeaponH = belowBoardWithoutGridBorder * 14 / 35;
		// The weapon container is 14/35 of the lower area tall (98 px in the example) and 257/270
		// of the canvas wide (456 px).
		int bigWeaponW = mCanvasWidth * 257 / 270;
		//The weapons top margin
		int weaponsTopMargin = bigWeaponH / 10;
		//Weapon h
		int weaponsH = bigWeaponH - weaponsTopMargin * 2;
		//Weapons w
		int weaponsW = weaponsH;
		//The weapons horizontal margin
		int hWeaponsMargin = (bigWeaponW - weaponsW * 4) / 5;

		//If the four weapons do not fit, shrink them to the container width
		if (hWeaponsMargin < 0) {
			//The margin size
			hWeaponsMargin = bigWeaponH / 10;
			//Weapon w
			weaponsW = (bigWeaponW  - hWeaponsMargin * 5) / 4;
			//Weapons h
			weaponsH = weaponsW;
			//Compute the top and bot margin
			weaponsTopMargin = (bigWeaponH - weaponsH) / 2;
		}

		//*******
		//Border, time, pause, and menu rect
		//*******
		mHasTopGridBorder = true;

		//Left and right
		mXLeftBordertLeft = 0;
		// Side strip width; it is 0 when the board fills the canvas width, as in the 480 px
		// example, and then no side strips or side clip rectangles exist.
		mXLeftBorderRight = (mCanvasWidth - mBoardLenght) / 2;
		//Set has left grid border if max width
		if(mXLeftBorderRight == 0) {
			// A zero-width strip means no side border.
			mHasLeftGridBorder = false;
		}else {
			mHasLeftGridBorder = true;
		}
		// The right strip starts where the board ends.
		mXRightBordertLeft = mBoardLenght + mXLeftBorderRight;
		mXRightBorderRight = mCanvasWidth;

		//The above rect container position
		mAboveBoardRect.top = 0;
		// The strip above the board holds the time box and the pause button; it also serves as the
		// top clip rectangle.
		mAboveBoardRect.left = 0;
		mAboveBoardRect.right = mCanvasWidth;
		mAboveBoardRect.bottom = aboveBoard;

		//The time rect
		mTimeRect.left = (mCanvasWidth - timeW) / 2;
		// The time box is centered horizontally: (480 - 95)/2 = 192, giving 192..287 by 6..43 in
		// the example.
		mTimeRect.top = topMarginTop;
		mTimeRect.right = mTimeRect.left + timeW;
		mTimeRect.bottom = mTimeRect.top + timeH;

		//Clip rect
		mClipTopRect = mAboveBoardRect;

		//The pause menu
		int pauseMarginRight = topMarginTop;
		// The square pause button has the time box height, sits on the time box's top line and is
		// inset from the right edge by the same top margin: 437..474 in the example.
		mPauseRect.right = mCanvasWidth - pauseMarginRight;
		mPauseRect.top = mTimeRect.top;
		mPauseRect.left = mPauseRect.right - timeH;
		mPauseRect.bottom = mPauseRect.top + timeH;

		//Get the grid case dimensions
		mGridRect.left = mXLeftBorderRight;
		// The board starts one pixel below the top strip: 0..480 by 62..542 in the example.
		mGridRect.top = mAboveBoardRect.bottom + 1;
		mGridRect.right = mXRightBordertLeft;
		mGridRect.bottom = mGridRect.top + mBoardLenght;

		//The top grid border coordinate
		mTopGridBorder.top = mAboveBoardRect.bottom - mGridBorderH;
		// The top border bitmap occupies the last border-height rows of the top strip, 49..61 in
		// the example, so it sits just above the board.
		mTopGridBorder.left = mXLeftBorderRight;
		mTopGridBorder.right = mXRightBordertLeft;
		mTopGridBorder.bottom = mTopGridBorder.top + mGridBorderH;

		//Bottom clip container
		if(mClipBottomRect == null)
				mClipBottomRect = new Rect();
		// Everything from one pixel below the board to the canvas bottom is excluded from board
		// drawing.
		mClipBottomRect.left = 0;
		mClipBottomRect.top = mGridRect.bottom + 1;
		mClipBottomRect.right = mCanvasWidth;
		mClipBottomRect.bottom = mCanvasHeight;

		//Left and right clip containers when the grid does not fill the width
		if(mXLeftBorderRight > 0) {
			//Get the rectangle of left
			if(mClipLeftRect == null) {
				// Side clip rectangles are created only when side strips exist, and the clip code
				// in onDraw skips them while they are null.
				mClipLeftRect = new Rect();
			}
			//The rect for right border
			if(mClipRightRect == null) {
				mClipRightRect = new Rect();
			}
			// The side clips cover the board's height and stop one pixel short of the board edges.
			mClipLeftRect.top = mGridRect.top;
			mClipLeftRect.left = 0;
			mClipLeftRect.right = mGridRect.left - 1;
			mClipLeftRect.bottom = mGridRect.bottom;

			//The right clip container
			mClipRightRect.top = mGridRect.top;
			// The right clip starts one pixel past the board's right edge.
			mClipRightRect.left = mGridRect.right + 1;
			mClipRightRect.right = mCanvasWidth;
			mClipRightRect.bottom = mGridRect.bottom;
		}

		//Menu split in 15 + 1 parts for margins and buttons
		int coef = 15 + 1;

		//The top and bot margin
		int menuTopMargin = menuH / coef;
		// The menu height is cut into 16 units: five buttons of 2 units and six margins of 1 unit.
		// With a 384 px menu, the unit is 24 and each button is 48 px tall.
		int menuBtnH = menuTopMargin * 2;

		// The buttons take 80% of the menu width with a 10% margin on the left: 192 px wide and 24
		// px in for a 240 px menu.
		int menuBtnW = menuW * 8 / 10;
		//The menu left margin
		int menuLeftMargin = menuW / 10;

		//The menu is centered on the grid
		mMenuRect.left = mGridRect.left + ( mBoardLenght - menuW) / 2;
		// The menu is centered horizontally on the board and starts a tenth of the board below its
		// top: 120..360 by 110..494 in the example.
		mMenuRect.top = mGridRect.top + (mBoardLenght / 10);
		mMenuRect.right = mMenuRect.left + menuW;
		mMenuRect.bottom = mMenuRect.top + menuH;

		//Compute the 5 menu button coordinate
		//The coordinate are centered on the menu origin + margins
		//The continue button
		InterfaceBtn.MENU_CONTINUE.rect.left = (int) (mMenuRect.left + menuLeftMargin);
		// The first button in the example is 144..336 by 134..182; each following button starts
		// one margin below the previous one, so the exit button ends at 470.
		InterfaceBtn.MENU_CONTINUE.rect.top = (int) (mMenuRect.top + menuTopMargin);
		InterfaceBtn.MENU_CONTINUE.rect.right = InterfaceBtn.MENU_CONTINUE.rect.left  + menuBtnW;
		InterfaceBtn.MENU_CONTINUE.rect.bottom = InterfaceBtn.MENU_CONTINUE.rect.top  + menuBtnH;

		//Rect restart
		InterfaceBtn.MENU_RESTART.rect.left = InterfaceBtn.MENU_CONTINUE.rect.left;
		// Restart, music, grid and exit reuse the continue button's left and right, and each is
		// stacked one margin below the previous button.
		InterfaceBtn.MENU_RESTART.rect.top = InterfaceBtn.MENU_CONTINUE.rect.bottom + menuTopMargin;
		InterfaceBtn.MENU_RESTART.rect.right = InterfaceBtn.MENU_CONTINUE.rect.right;
		InterfaceBtn.MENU_RESTART.rect.bottom = InterfaceBtn.MENU_RESTART.rect.top + menuBtnH;

		//Rect music button
		InterfaceBtn.MENU_MUSIC.rect.left = InterfaceBtn.MENU_CONTINUE.rect.left;
		InterfaceBtn.MENU_MUSIC.rect.top = InterfaceBtn.MENU_RESTART.rect.bottom + menuTopMargin;
		InterfaceBtn.MENU_MUSIC.rect.right = InterfaceBtn.MENU_CONTINUE.rect.right;
		InterfaceBtn.MENU_MUSIC.rect.bottom = InterfaceBtn.MENU_MUSIC.rect.top + menuBtnH;

		//The grid button
		InterfaceBtn.MENU_GRID.rect.left = InterfaceBtn.MENU_CONTINUE.rect.left;
		InterfaceBtn.MENU_GRID.rect.top = InterfaceBtn.MENU_MUSIC.rect.bottom + menuTopMargin;
		InterfaceBtn.MENU_GRID.rect.right = InterfaceBtn.MENU_CONTINUE.rect.right;
		InterfaceBtn.MENU_GRID.rect.bottom = InterfaceBtn.MENU_GRID.rect.top + menuBtnH;

		//The exit button
		InterfaceBtn.MENU_EXIT.rect.left = InterfaceBtn.MENU_CONTINUE.rect.left;
		InterfaceBtn.MENU_EXIT.rect.top = InterfaceBtn.MENU_GRID.rect.bottom + menuTopMargin;
		InterfaceBtn.MENU_EXIT.rect.right = InterfaceBtn.MENU_CONTINUE.rect.right;
		InterfaceBtn.MENU_EXIT.rect.bottom = InterfaceBtn.MENU_EXIT.rect.top + menuBtnH;

		//Compute the below board position
		//Top below board rect  = board bottom
		mBelowBoardRect.top = mGridRect.bottom;
		// The lower strip starts at the board bottom and is belowBoard tall.
		mBelowBoardRect.left = 0;
		mBelowBoardRect.right = mCanvasWidth;
		mBelowBoardRect.bottom = mGridRect.bottom + belowBoard;

		//The bottom grid border
		mBottomGridBorder.top = mBelowBoardRect.top + 1;
		// The bottom border starts one pixel below the board and is border-height tall: 543..555
		// in the example.
		mBottomGridBorder.left = mXLeftBorderRight;
		mBottomGridBorder.right = mXRightBordertLeft;
		mBottomGridBorder.bottom = mBottomGridBorder.top + mGridBorderH;

		//The main weapon, below left
		mMainWeaponRect.left = hSpeedMainWeaponMargin * 2;
		// The main weapon is inset by two horizontal margins and sits one vertical margin below
		// the bottom border: 74..214 by 562..689 in the example.
		mMainWeaponRect.top = mBottomGridBorder.bottom + belowBoardMarginTop;
		mMainWeaponRect.right = mMainWeaponRect.left + mainWeaponW;
		mMainWeaponRect.bottom = mMainWeaponRect.top + mainWeaponH;

		//Plus speed buttons
		mSpeedPlusRect.left = mMainWeaponRect.right + hSpeedMainWeaponMargin * 2;
		// The plus button starts two margins right of the main weapon and shares its top: 288..348
		// by 562..622; minus sits one margin lower at 629..689.
		mSpeedPlusRect.top = mMainWeaponRect.top;
		mSpeedPlusRect.right = mSpeedPlusRect.left + speedBtnW;
		mSpeedPlusRect.bottom =  mSpeedPlusRect.top + speedBtnH;

		//Rect of minus button
		mSpeedMinusRect.left = mSpeedPlusRect.left;
		mSpeedMinusRect.top = mSpeedPlusRect.bottom +  belowBoardMarginTop;
		mSpeedMinusRect.right =  mSpeedMinusRect.left + speedBtnW;
		mSpeedMinusRect.bottom = mSpeedMinusRect.top + speedBtnH;

		//Speed border rect
		mSpeedBorderRect.left = mSpeedMinusRect.right + hSpeedMainWeaponMargin;
		// The gauge frame follows one margin after the speed buttons: 385..439 by 562..689 in the
		// example.
		mSpeedBorderRect.top = mMainWeaponRect.top;
		mSpeedBorderRect.right = mSpeedBorderRect.left + speedGaugeBorderW;
		mSpeedBorderRect.bottom = mSpeedBorderRect.top + speedGaugeBorderH;

		//Compute top and bottom margin of the gauge
		//Top = 36/393, bot = 38 / 393
		int speedTopMargin = mSpeedBorderRect.height() * 36 / 393;
		// The gauge sits inside its frame at 36/393 from the top, 38/393 from the bottom and
		// 56/169 from the left, and is 47/169 of the frame wide. A 127 x 54 frame gives insets 11,
		// 12 and 17 and a 15 px wide gauge.
		int bot = mSpeedBorderRect.height() * 38 / 393;
		int right = mSpeedBorderRect.width() * 56 / 169;
		//The gauge width
		int gaugeW = speedGaugeBorderW * 47 / 169;
		//The speed gauge
		mSpeedGaugeRect.left = mSpeedBorderRect.left + right;
		// In the example the gauge is 402..417 by 573..677.
		mSpeedGaugeRect.top = mSpeedBorderRect.top + speedTopMargin;
		mSpeedGaugeRect.right = mSpeedGaugeRect.left + gaugeW;
		mSpeedGaugeRect.bottom = mSpeedBorderRect.bottom - bot;

		//Compute cursor position into gauge rect
		int posDim = gaugeW * 37 / 47;
		//The height is the width + 1 pixel
		int hDim = posDim + 1;
		//Cursor
		mSpeedCursorRect.right = mSpeedGaugeRect.left + posDim / 2;
		// The cursor is 37/47 of the gauge width (11 px for 15), centered on the gauge's left
		// edge, and one pixel taller than it is wide.
		mSpeedCursorRect.left = mSpeedCursorRect.right -posDim;
		// The starting top is the middle of the gauge; drawSpeed moves the cursor every frame
		// anyway.
		mSpeedCursorRect.top = mSpeedGaugeRect.top + mSpeedGaugeRect.height() / 2;
		mSpeedCursorRect.bottom = mSpeedCursorRect.top + hDim;

		//The min max position according to the gauge
		mYSpeedCursorMinPosition = mSpeedGaugeRect.bottom;
		// drawSpeed maps speed 0 to the gauge bottom and the top speed to the gauge top.
		mYSpeedCursorMaxPosition = mSpeedGaugeRect.top;

		//Big weapons rect
		mBigWeaponRect.left = (mCanvasWidth - bigWeaponW)/2;
		// The weapon container is centered and placed one margin under the main weapon: 12..468 by
		// 696..794 in the example.
		mBigWeaponRect.top =  mMainWeaponRect.bottom +  belowBoardMarginTop;
		mBigWeaponRect.right = mBigWeaponRect.left + bigWeaponW;
		mBigWeaponRect.bottom = mBigWeaponRect.top + bigWeaponH;

		//Set the weapons rect
		mWeapon1Rect.left = mBigWeaponRect.left + hWeaponsMargin;
		// Slots are square, with equal gaps before, between and after them. In the example (456 -
		// 4*80)/5 = 27 gives slots at 39, 146, 253 and 360, each 80 px, and 705..785 vertically.
		// When four slots do not fit, the earlier branch shrinks them to the container width.
		mWeapon1Rect.top = mBigWeaponRect.top + weaponsTopMargin;
		mWeapon1Rect.right = mWeapon1Rect.left + weaponsW;
		mWeapon1Rect.bottom = mWeapon1Rect.top + weaponsH;

		// Each slot starts one gap after the previous slot and shares its top and bottom.
		mWeapon2Rect.left = mWeapon1Rect.right + hWeaponsMargin;
		mWeapon2Rect.top = mWeapon1Rect.top;
		mWeapon2Rect.right = mWeapon2Rect.left + weaponsW;
		mWeapon2Rect.bottom = mWeapon1Rect.bottom;

		mWeapon3Rect.left = mWeapon2Rect.right + hWeaponsMargin;
		mWeapon3Rect.top = mWeapon1Rect.top;
		mWeapon3Rect.right = mWeapon3Rect.left + weaponsW;
		mWeapon3Rect.bottom = mWeapon1Rect.bottom;

		mWeapon4Rect.left = mWeapon3Rect.right + hWeaponsMargin;
		mWeapon4Rect.top = mWeapon1Rect.top;
		mWeapon4Rect.right = mWeapon4Rect.left + weaponsW;
		mWeapon4Rect.bottom = mWeapon1Rect.bottom;
	}

	/**
	 * Compute all interface element rectangle in the game view
	 */
	public void calculateAllElementsInLanscape() {

		//Set the non top clipping
		mIsTopClipping = false;
		//Width of the left and right parts beside the grid
		int timeW = (mCanvasWidth - mBoardLenght) / 2;
		//The right and left border
		mXLeftBordertLeft = 0;
		// Landscape has no side borders: the time column, board and weapon column fill the width.
		// Example 800 x 480, tile 24, board 480: columns of 160 px.
		mXLeftBorderRight = 0;
		mXRightBordertLeft = mCanvasWidth;
		mXRightBorderRight = mCanvasWidth;

		//Y vertical : calculate top and bottom
		mYTopBorderTopPosition = 0;
		// The board is centered vertically; with a board as tall as the canvas this is 0.
		mYTopBorderBottomPosition = (mCanvasHeight - mBoardLenght) / 2;
		mYBottomBorderTopPosition = mBoardLenght + mYTopBorderBottomPosition;
		mYBottomBorderBottomPosition = mCanvasHeight;

		//Compute the left rect, the grid board and right rect

		//The time rect on the left
		mTimeRect.left = mXLeftBorderRight;
		// The time column is the left strip, as tall as the board: 0..160 in the example.
		mTimeRect.top = mYTopBorderBottomPosition;
		mTimeRect.right = mXLeftBorderRight + timeW;
		mTimeRect.bottom = mTimeRect.top + mBoardLenght;

		//The grid in the middle
		mGridRect.left = mTimeRect.right + 1;
		// The board starts one pixel after the time column: 161..641 in the example.
		mGridRect.top = mYTopBorderBottomPosition;
		mGridRect.right = mGridRect.left + mBoardLenght;
		mGridRect.bottom = mGridRect.top + mBoardLenght;

		//Big weapons
		mBigWeaponRect.left = mGridRect.right + 1;
		// The weapon column starts one pixel after the board and is as wide as the time column:
		// 642..802 in the example.
		mBigWeaponRect.top = mYTopBorderBottomPosition;
		mBigWeaponRect.right = mBigWeaponRect.left + timeW;
		mBigWeaponRect.bottom = mBigWeaponRect.top + mBoardLenght;
	}

	/**
	 * Set the tile size of the map and the board size dimension in pixel.
	 * <p>Compute the tile size by dividing the smallest screen dimension by the maximum of grid X number
	 * and the Y grid number.</p>
	 * <p>The track tile size can be between 24 pixels and 96 pixels. If value is smaller than 24 pixel,
	 * set it to 24, if this value is upper than 96, put it to 96.</p>
	 */
	private void calculateTileAndBoardSize() {
		// The tile is the shorter canvas side divided by the larger grid dimension, made even,
		// then clamped to 24..96. For 720 x 1280 with 20 x 20: 720/20 = 36, so the board is 720
		// px. For 500 px: 25 becomes 24. For 2160 px: 108 is clamped to 96.
		int dimension;
		int maxGrid;
		int size;

		// Compute maximum grid size for squared board with comparing x and y grid sizes
		maxGrid = mGridYSize;
		// The board is square, so the larger of the two grid dimensions decides the tile size.
		if(mGridXSize > maxGrid) {
			maxGrid = mGridXSize;
		}
		// Get the smallest dimension and divide it by the max grid size
		dimension =  mCanvasWidth < mCanvasHeight ? mCanvasWidth : mCanvasHeight;
		// Integer division truncates, so a board narrower than the short side is centered by the
		// layout code.
		size = dimension / maxGrid;

		//Put the size on an even number to have the pixel symmetry
		if(size % 2 == 1) {
			// An odd size is lowered by one to keep half-tile offsets whole.
			--size;
		}

		//Clamp the tile size between 24 and 96 pixels
		if(size < 24) {
			// Below 24 the board is allowed to exceed the shorter canvas side.
			size = 24;
		}else if (size > 96){
			// A tile clamped at 96 leaves empty space along one axis, so the orientation records
			// which axis has a border. This depends on mOrientation having been set in
			// surfaceChanged.
			size = 96;
			if(mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				mIsYBorder = true;
			}else if(mOrientation == Configuration.ORIENTATION_PORTRAIT) {
				mIsXborder = true;
			}
		}

		//Initialize the tile size
		mTileSize = size;

		//Set the screen configuration depending on the tile size
		if(mTileSize < 50) {
			// The bitmap size set follows the tile size: under 50 px small, over 74 px big,
			// otherwise medium. For example 36 gives 1, 54 gives 3 and 96 gives 5; this replaces
			// the value chosen by setScreenConfiguration.
			mScreenConfig = 1;
			Log.d(TAG, "CONF small charged");
		}else if (mTileSize > 74){
			mScreenConfig = 5;
			Log.d(TAG, "CONF big charged");
		}else {
			mScreenConfig = 3;
			Log.d(TAG, "CONF medium charged");

		}

		//Define the track offset
		mTrackOffset = mTileSize * 37 /96;

		//Then compute the board lenght depending on tile size
		mBoardLenght = mTileSize * maxGrid;
	}

	/**
	 * <p>Set the screen configuration, depending on
	 * the canvas dimensions and the orientation.</p>
	 * <p>Each screen configuration is used
	 * to affect different dimension to images in game.</p>
	 *
	 */
	private void setScreenConfiguration() {
		// Chooses a configuration from pixel bounds, landscape comparing width then height and
		// portrait the reverse. loadAll calls it just before calculateTileAndBoardSize, which
		// overwrites the result.
		double coef;

		// Square surfaces take the portrait branch because only landscape is tested here.
		if(mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The aspect ratio is only compared with 1.0 to single out square canvases inside the
			// third size band.
			coef = (double) mCanvasWidth / mCanvasHeight;
			//900 * 530
			if(mCanvasWidth <= 900 && mCanvasHeight <= 530) {
				mScreenConfig = 1;
			}
			//1100 * 630
			else if(mCanvasWidth <= 1100 && mCanvasHeight <= 630) {
				mScreenConfig = 2;
			}
			//1300 * 880
			else if(mCanvasWidth <= 1300 && mCanvasHeight <= 880) {
				// In the 1300 x 880 band, exactly 1280 x 800 (or a square canvas) gives 4 and any
				// other size gives 3; 1280 x 720 therefore gives 3.
				if(coef != 1.0 && (mCanvasWidth != 1280 || mCanvasHeight != 800)) {
					mScreenConfig = 3;
					Log.d(TAG, "CONF_1280_720 charged (Galaxy S3)");
				}else {
					mScreenConfig = 4;
					Log.d(TAG, "CONF_1280_800 charged");
				}
			}
			//Other screen size
			else {
				mScreenConfig = 5;
			}
		} else {
			// The portrait ratio is height over width.
			coef = (double) mCanvasHeight / mCanvasWidth;
			//530 * 900
			if(mCanvasWidth <= 530 && mCanvasHeight <= 900) {
				mScreenConfig = 1;
				Log.d(TAG, "CONF_800_480 charged");
			}
			//630 * 1100
			else if(mCanvasWidth <= 630 && mCanvasHeight <= 1100) {
				mScreenConfig = 2;
				Log.d(TAG, "CONF_940_540 charged");
			}
			//880 * 1300
			else if(mCanvasWidth <= 880 && mCanvasHeight <= 1300) {
				// In the portrait 880 x 1300 band, a width of 720 (or a square canvas) gives 3 and
				// any other size gives 4; 720 x 1280 gives 3 and 800 x 1280 gives 4.
				if(coef != 1.0 && mCanvasWidth != 720) {
					mScreenConfig = 4;
					Log.d(TAG, "CONF_1280_800 charged");
				}else {
					mScreenConfig = 3;
					Log.d(TAG, "CONF_1280_720 charged (Galaxy S3)");
				}
			}
			//Other screen size
			else {
				mScreenConfig = 5;
				Log.d(TAG, "CONF_1920_1080 charged");
			}
		}
	}

	/**
	 * Pause the game engine
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// Losing the surface pauses the game loop; the thread itself is stopped only by cleanUp.
		mGameRunnable.pause();
		Log.d(TAG, "Surface destroyed");
	}

	/**
	 * Draws one frame under the surface holder lock, so the canvas size cannot change during the
	 * frame. The state number picks between the loading screen, the board and the overlays.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		System.currentTimeMillis();
		
		// A null canvas means there is nothing to draw into this time.
		if (canvas != null) {
			synchronized (mSurfaceHolder) {
				
				// Draw loading if game is loading
				int runnableState = mGameRunnable.getmState();
				// State -1 shows the loading text and starts the load thread on its first frame;
				// the NEW check prevents a second start.
				if (runnableState == -1) {
					drawLoading(canvas);
					if (mLoadThread.getState() == Thread.State.NEW) {
						mLoadThread.start();
					}
				} else if (mGameRunnable.isReDraw() && !mIsPausedOneDraw) {
					// The board is redrawn only when the runnable asks for a redraw and one-draw
					// pause is off. The interface background fill goes first because the clip set
					// later would keep it out of the strips.
					canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, mClearPaint);
					// Draw time before anything else
					drawTime(canvas);
					
					System.currentTimeMillis();
					
					// Draw pause button
					
					drawPauseBtn(canvas);
					
					System.currentTimeMillis();
					
					// Time, pause button, borders, speed and weapons are drawn before the clip,
					// because the clip below excludes their strips.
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
						// DIFFERENCE removes the interface strips from the clip, so board items
						// drawn beyond the grid edge cannot cover the interface.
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
					// Layers go from back to front: background tiles, rails, back decor, destroyed
					// remains, static obstacles, sponge effects, optional grid, trains, moving
					// obstacles, animated objects, objects being destroyed, lasers, front decor,
					// explosions, animated decor, touch trails and the world overlay.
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
					// Empty sets are skipped; the draw helpers would only loop over nothing.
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
					// The human train is drawn before the enemy trains, so enemies appear on top
					// where they overlap.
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
						// Objects moving along curves and along lines are kept in separate sets
						// but drawn by the same helper.
						drawMovingObstacle(canvas, mGameObstacleManager.getMovingObjectsInCurveSet());
					}
					// Draw moving obstacle in line
					if (mGameObstacleManager.getMovingObjectsInLineSet().size() > 0) {
						drawMovingObstacle(canvas, mGameObstacleManager.getMovingObjectsInLineSet());
					}
					
					
					System.currentTimeMillis();
					
					// Draw animated living objects
					HashSet<GameObject> livingObjSet = mGameObstacleManager.getLivingStaticAnimatedObjects();
					// Living animated objects are drawn without a size check; an empty set simply
					// draws nothing.
					drawLifeObj(canvas, livingObjSet); 
					
					System.currentTimeMillis();
				
					// Draw all obstacles to Destroy
					HashSet<GameObject> objToDestroySet = mGameObstacleManager.getObjectToDestroySet();
					if(objToDestroySet.size() > 0) {
						// Objects being destroyed go above the living ones so their destruction
						// frames stay visible.
						drawObjToDestory(canvas, objToDestroySet);
					}
					
					System.currentTimeMillis();
					
					// Draw Lasers
					HashSet<Lasers> lasersSet = mGameObstacleManager.getLasersSet();
					// Lasers cover several tiles and are drawn after obstacles and trains.
					drawLasers(canvas, lasersSet);
					
					// Draw front Decors
					
					drawFrontDecor(canvas);
					
					System.currentTimeMillis();
				
					// Draw Explosions
					//Bomb explosions
					HashSet<GameObject> explosions = mGameObstacleManager.getBombExplosions();
					// Bomb explosions fill one tile each, while light explosions cover three by
					// three tiles.
					if (explosions.size() > 0) {
						drawBombExplosions(canvas, explosions);
					}
					System.currentTimeMillis();
					
					// Light explosions
					HashSet<GameObject> lightExplosions = mGameObstacleManager.getLightExplosions();
					// Light explosions also serve as light sources in drawDarkWorldLight, which
					// comes later in the frame.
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
						// The water shadow shader fills the current clip, which in portrait
						// excludes the interface strips.
						canvas.drawPaint(mShadowWaterPaint);
					}
				}

				// Draw when game is in pause mode
				if (runnableState == 2) {
					// State 2 is the pause state. REPLACE resets the clip to the full canvas so
					// the grey overlay and menu also cover the interface.
					canvas.clipRect(0, 0, mCanvasWidth, mCanvasHeight, Region.Op.REPLACE);
					drawPause(canvas);
					
				} else if (runnableState == 1) {
					// Game over
					mIsReady = false;
					// Any frame in state 1 is a game-over frame and marks the view not ready;
					// drawGameOver runs on every such frame.
					canvas.clipRect(0, 0, mCanvasWidth, mCanvasHeight, Region.Op.REPLACE);
					drawGameOver(canvas);
				}
				
					
				// The clip is reset again before the tutorial overlay, whatever was drawn before.
				canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight(), Region.Op.REPLACE);

				// During the tutorial, every highlighted zone is removed from the clip, then the
				// rest is dimmed with alpha 50 black, so only the zones stay bright.
				if(mGameRunnable.isTutorialRunning()){
					if (mIsObjectToShow) {
						for (Rect rect : mRectToShowList) {
							// The zones were padded by 5 px in showZone.
							canvas.clipRect(rect, Region.Op.DIFFERENCE);
						}
					}
					
					canvas.drawARGB(50, 0, 0, 0);
					if (mIsMessageToDisplay) {
						// The message lock keeps addMessageToDisplay and stopShowingMessage from
						// changing the list while it is being laid out.
						synchronized(messageLock){
							// REPLACE makes the notification box the only drawable area, undoing
							// the zone cut-outs for the message.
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
		// The pressed flag on the enum constant picks the pressed or normal bitmap.
		if (InterfaceBtn.MENU_PAUSE.isPressed) {
			pauseBitmap = BitmapManager.getInstance().mPauseBtnPressed;
		} else {
			pauseBitmap = BitmapManager.getInstance().mPauseBtnNormal;
		}
		canvas.drawBitmap(pauseBitmap, null, mPauseRect, mInterfacePaint);
	}

	private void drawGridBorder(Canvas canvas) {
		// Border bitmaps are stretched into the rectangles from the portrait layout; the flag is
		// set only by that layout.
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
		
		// Translucent grey over the whole screen, then the menu panel with corner radius board/20
		// (24 px for a 480 px board), then the five buttons.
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
		// Text is centered on the button: x is centerX minus half the text width, and the baseline
		// is centerY plus half the text height. A 100 x 20 text in a 192 x 48 button at (144, 134)
		// is drawn at (190, 168).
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
		
		// A decor frame's pixel size divided by 96 and rounded gives the tiles it spans, so the
		// box scales with the current tile size. A 192 x 96 frame with 36 px tiles gives a 72 x 36
		// box centered on the hit box.
		for(Decor d : mGameRules.getLevelMap().getMovingDecor()) {
			// MAX_TILE_SIZE is used here as the pixel size of one tile in decor frames.
			goTileHeight = Math.round(d.lifeAnimation.mCurrentBitmapToDisplay.getHeight() / (float) MAX_TILE_SIZE);
			goTileWidth = Math.round(d.lifeAnimation.mCurrentBitmapToDisplay.getWidth() / (float) MAX_TILE_SIZE);
			mBitmapBox.top = d.hitBox.getBox().centerY() - mTileSize*goTileHeight/2 + mGridRect.top;
			mBitmapBox.bottom = d.hitBox.getBox().centerY() + mTileSize*goTileHeight/2 + mGridRect.top;
			mBitmapBox.left = d.hitBox.getBox().centerX() - mTileSize*goTileWidth/2 + mGridRect.left;
			mBitmapBox.right = d.hitBox.getBox().centerX() + mTileSize*goTileWidth/2 + mGridRect.left;
			canvas.drawBitmap(d.lifeAnimation.mCurrentBitmapToDisplay, null, mBitmapBox, mBitmapPaint);
		}
	}

	private void drawDestroyedGameObject(Canvas canvas) {
		HashSet<GameObject> objectSet = mGameRules.getDecorObjectSet();
		// Remains of destroyed decor objects are drawn in their own tile. Objects without a
		// destroyed bitmap draw nothing.
		for (GameObject o : objectSet) {
			if (o.destroyedBitmap != null) {
				// mTileTab is indexed row first, by y then x.
				canvas.drawBitmap(o.destroyedBitmap, null, mTileTab[o.y][o.x], mBitmapPaint);
			}
		}
	}

	private void drawDarkWorldLight(Canvas canvas) {
		// The darkness layer starts fully opaque black each frame, then light sources open it.
		// Coordinates are grid-relative because the bitmap is grid-sized.
		mTmpCanvas.drawColor(0xFF000000);
		// Draw human Trains unit
		Train train = mGameRules.getHumanTrain();
		// Every unit of the human train carries light; among enemy trains only ghost ones do.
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
			// Among obstacles, only ghost ones emit light.
			if (obs.isGhost()) {
				drawLightArea(mTmpCanvas, obs);
			}
		}
		
		// Draw candle obstacle
		for (Candle cand : mGameObstacleManager.getCandleSet()) {
			// Placed candles and candles moving along curves both light up the area around them.
			drawLightArea(mTmpCanvas, cand);
		}
		
		// Draw moving or rolling candle
		for (Obstacle obs : mGameObstacleManager.getMovingObjectsInCurveSet()) {
			// Only the curve set is checked for candles here.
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

		
		
		// The finished darkness layer is drawn at the grid origin, so it covers only the board.
		canvas.drawBitmap(mTmpFullDarkBitmap, mGridRect.left, mGridRect.top, mBitmapPaint);
		
	}

	private void drawLightArea(Canvas tmpCanvas, GameObject go) {
		
		// The light center comes from the hit box center, from the bitmap box when the hit box has
		// no box, or from the tile center when there is no hit box.
		Shape s = go.hitBox;
		
		float x;
		float y;
		
		// The light circle is stretched over a square two tiles to each side of the center. With
		// 36 px tiles and a center at (54, 54), that is (-18, -18) to (126, 126).
		int tile2Size = mTileSize * 2;
		
		if (s == null) {
			// No hit box: use the tile center
			x = go.x * mTileSize + mTileSize/2;
			y = go.y * mTileSize+ mTileSize/2;
		} else {
			// Hit box coordinates are grid-relative, which matches the grid-sized darkness bitmap.
			RectF r = s.getBox();
			if (r == null) {
				// Fall back to the bitmap box
				r = go.bitmapBox;
				
			} 
			x = r.centerX();
			y = r.centerY();
			
		}
		
		// The float center is truncated into an integer destination rectangle.
		mBounds2.left = (int) (x - tile2Size);
		mBounds2.right = (int) (x + tile2Size);
		mBounds2.top = (int) (y - tile2Size);
		mBounds2.bottom = (int) (y + tile2Size);
		
		// DST_IN multiplies the darkness alpha by the circle's alpha inside this square, so
		// wherever the circle bitmap is transparent the darkness is removed.
		tmpCanvas.drawBitmap(mDarkLightCircle, null, mBounds2, mShaderPaint);
	}

	/**
	 * Draw the weapon bar
	 */
	private void drawWeapons(Canvas canvas) {
		// Draw the big rect and the first item in it
		canvas.drawBitmap(BitmapManager.getInstance().mBigWeaponRectBitmap, null, mBigWeaponRect, mInterfacePaint);
		// The selected weapon's large image fills the main weapon rectangle.
		canvas.drawBitmap(mSelectedWeaponBitmap, null, mMainWeaponRect, mInterfacePaint);
		
		// Draw others weapons
		canvas.drawBitmap(Weapon.BOMB.getCurrentBitmap(), null, mWeapon1Rect, mInterfacePaint);
		// The slot order is fixed and does not depend on which weapon is selected.
		canvas.drawBitmap(Weapon.SPONGE.getCurrentBitmap(), null, mWeapon2Rect, mInterfacePaint);
		canvas.drawBitmap(Weapon.TORPEDO.getCurrentBitmap(), null, mWeapon3Rect, mInterfacePaint);
		canvas.drawBitmap(Weapon.CANDLE.getCurrentBitmap(), null, mWeapon4Rect, mInterfacePaint);
		
		// Draw ammunition number
		drawAmmu(canvas, Weapon.BOMB, mWeapon1Rect);
		drawAmmu(canvas, Weapon.SPONGE, mWeapon2Rect);
		drawAmmu(canvas, Weapon.TORPEDO, mWeapon3Rect);
		drawAmmu(canvas, Weapon.CANDLE, mWeapon4Rect);
		
		
		// A weapon still in its delay gets a progress bar over its slot.
		WeaponDelayManager weaponDelayManager = mGameRules.getWeaponDelayManager();
		
		// Draw a progress bar over each weapon that cannot be used yet
		// Draw progress bar for Bomb weapon
		if(!weaponDelayManager.canUseWeapon(Weapon.BOMB)) {
			// The same paint is shared by all bars and by the mud bars.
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
		// A template string with the right number of digits fixes the text width, so counts line
		// up against the slot's right edge. The template's trailing dot adds a little right
		// padding.
		int ammoV = w.getAmmunition();
		
		// Compute the text position
		String ammo;
		// 0..9 use one digit, 10..99 two, and any larger count the three-digit template.
		if (ammoV < 10) {
			ammo = "x0.";			
		} else if (ammoV < 100){
			ammo = "x00.";		
		} else {
			ammo = "x100.";
		}
		
		
		// Only the template is measured; the real count is drawn with the template's width.
		mAmmuTxtPaint.getTextBounds(ammo, 0, ammo.length(), mBounds);
		int ammuW = mBounds.width();
		int ammuH = mBounds.height() / 2;
		
		// The bottom offset is half the template height above the slot bottom. For an 80 px slot
		// at 705..785 with 12 px text, the baseline is 779.
		canvas.drawText("x" + ammoV, mWeaponRect.right - ammuW, mWeaponRect.bottom - ammuH, mAmmuTxtPaint);
		
	}

	private void drawProgressBarForWeapon(Canvas c, Paint p, Weapon w, Rect weaponRect) {
		
		WeaponDelayManager weaponDelayManager = mGameRules.getWeaponDelayManager();
		// Each weapon owns one bar; it is placed on first use and keeps its position afterwards.
		ProgressBar bar = weaponDelayManager.getProgressBarForWeapon(w);
		
		// Integer division before the float conversion: 36 px tiles give a margin of exactly 3.
		float margin = mTileSize / 10;
		
		// The bar is a thin vertical strip on the slot's right side, from tile/6 to the margin in
		// from the edge. With 36 px tiles it is 3 px wide, and as tall as the slot minus 6.
		if (!bar.isInit()) {
			// Create the bar at the right side of the given weaponRect
			mHitBox.right = weaponRect.right - margin;
			mHitBox.left = weaponRect.right - mTileSize /6;
			mHitBox.top = weaponRect.top + margin;
			mHitBox.bottom = weaponRect.bottom - margin;
			
			// The first two numbers after the rectangle are the fill and border colors; the last
			// two are passed on unchanged.
			bar.init(mHitBox.left, mHitBox.top, mHitBox.bottom - mHitBox.top, mHitBox.right - mHitBox.left, Color.DKGRAY, Color.WHITE, 200, 1);
		}
		// Drawing happens every frame; this method does not update the bar's value.
		bar.draw(c, p);
		
	}

	private void drawTouchPath(Canvas canvas) {
		// Paths and rectangles are removed through their iterators so they can be dropped during
		// the loop.
		Iterator<FadingPath> it1 = mTouchFadingPathList.iterator();
		
		// Iterate for all touch events
		while(it1.hasNext()) {
			FadingPath fp = it1.next();
			Iterator<FadingPath.FadingRect> it2 = fp.mFadingRectList.iterator();
			
			// Iterate on each touch event rect
			while(it2.hasNext()) {
				FadingPath.FadingRect r = it2.next();
				// Each rectangle's counter doubles as its alpha.
				mTouchPaint.setAlpha(r.counter);
				canvas.drawBitmap(BitmapManager.getInstance().mHighLightTouchBitmap, null, r.rectF, mTouchPaint);
				// Alpha drops by 15 each frame, so a rectangle starting at 255 disappears after 17
				// frames.
				r.counter -= 15;
				
				// A rectangle is removed once its counter reaches 0 or less, which also keeps the
				// alpha from going negative on the next frame.
				if(r.counter <= 0) {
					it2.remove();
				}
			}
			// A path with no rectangles left is dropped from the list.
			if(fp.mFadingRectList.isEmpty()) {
				it1.remove();
			}
		}
	}

	private void drawMovingObstacle(final Canvas c, HashSet<Obstacle> movingObjectsSet) {
		// Hit boxes are grid-relative, so the grid origin is added to get screen coordinates.
		for (Obstacle go : movingObjectsSet) {
			// Synchronize HitBox coordinates
			mHitBox.top = go.hitBox.getBox().top + mGridRect.top;
			mHitBox.bottom = go.hitBox.getBox().bottom + mGridRect.top;
			mHitBox.right = go.hitBox.getBox().right + mGridRect.left;
			mHitBox.left = go.hitBox.getBox().left + mGridRect.left;

			// An obstacle without an animation is drawn as a red rectangle in place of its hit
			// box.
			if (go.lifeAnimation == null) {
				c.drawRect(mHitBox, mInterfacePaint);
				continue;
			}
			// The frame size is divided by the tile size with integer division before rounding, so
			// a 72 px frame with 36 px tiles spans 2 tiles and a 50 px frame spans 1.
			int goTileHeight = Math.round(go.lifeAnimation.mCurrentBitmapToDisplay
					.getHeight() / mTileSize);
			int goTileWidth = Math.round(go.lifeAnimation.mCurrentBitmapToDisplay
					.getWidth() / mTileSize);
			// The bitmap box is centered on the hit box center and sized in whole tiles.
			mBitmapBox.top = go.hitBox.getBox().centerY() - mTileSize
					* goTileHeight / 2 + mGridRect.top;
			mBitmapBox.bottom = go.hitBox.getBox().centerY() + mTileSize
					* goTileHeight / 2 + mGridRect.top;
			mBitmapBox.left = go.hitBox.getBox().centerX() - mTileSize
					* goTileWidth / 2 + mGridRect.left;
			mBitmapBox.right = go.hitBox.getBox().centerX() + mTileSize
					* goTileWidth / 2 + mGridRect.left;

			// A torpedo bitmap spans two tiles, stretched behind its heading
			if (go instanceof Torpedo) {
				// Angles are in radians. At 0 the box reaches 1.5 tiles left of the center and 0.5
				// tile right: with 36 px tiles and a center x of 100, it runs 46..118 before the
				// grid offset is added.
				if (((Torpedo) go).angle == 0.0) {
					mBitmapBox.left = go.hitBox.getBox().centerX() - mTileSize
							* 3 / 2 + mGridRect.left;
					mBitmapBox.right = go.hitBox.getBox().centerX() + mTileSize
							/ 2 + mGridRect.left;
				} else if (((Torpedo) go).angle == 3.141592653589793) {
					// At pi the horizontal stretch is mirrored: 0.5 tile left and 1.5 tiles right.
					mBitmapBox.left = go.hitBox.getBox().centerX() - mTileSize
							/ 2 + mGridRect.left;
					mBitmapBox.right = go.hitBox.getBox().centerX() + mTileSize
							* 3 / 2 + mGridRect.left;
				} else if (((Torpedo) go).angle == 4.71238898038469) {
					// At 3*pi/2 the box reaches 1.5 tiles below the center and 0.5 above; only the
					// vertical edges change.
					mBitmapBox.top = go.hitBox.getBox().centerY() - mTileSize
							/ 2 + mGridRect.top;
					mBitmapBox.bottom = go.hitBox.getBox().centerY() + mTileSize
							* 3 / 2 + mGridRect.top;
				} else if (((Torpedo) go).angle == 1.5707963267948966) {
					// At pi/2 it reaches 1.5 tiles above the center and 0.5 below.
					mBitmapBox.top = go.hitBox.getBox().centerY() - mTileSize
							* 3 / 2 + mGridRect.top;
					mBitmapBox.bottom = go.hitBox.getBox().centerY() + mTileSize
							/ 2 + mGridRect.top;
				}
			}
			// Bombs draw a grey shadow circle first, then the bomb, then the countdown text, and
			// skip the generic draw below.
			if (go instanceof Bomb) {
				Bomb b = (Bomb) go;
				// The shadow's coordinates are grid-relative like hit boxes.
				c.drawCircle(b.shadow.getX() + mGridRect.left, b.shadow.getY()
						+ mGridRect.top, b.shadow.r, mGreyPaint);
				c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
						mBitmapBox, mBitmapPaint);
				// The countdown sits at the precomputed offset from the hit box's top-left corner.
				c.drawText(
						new StringBuilder()
								.append(((Bomb) go).getDuration())
								.toString(), go.hitBox.getBox().left
								+ mGridRect.left + mBombRelativeTxtX,
						go.hitBox.getBox().top + mGridRect.top
								+ mBombRelativeTxtY, mBombTxtPaint);
				continue;
			}
			c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
					mBitmapBox, mBitmapPaint);
		}
	}

	private void drawTileBackground(final Canvas canvas) {
		Level level = mGameRules.getLevelMap();
		BitmapManager bmInstance = BitmapManager.getInstance();
		// Background ids are indexed [y][x]; id 0 means no background tile is drawn there.
		int[][] backId = level.getBackgroundBitmapsId();

		for (int y = 0; y < mGridYSize; y++)
			for (int x = 0; x < mGridXSize; x++) {
				if (backId[y][x] != 0)
					canvas.drawBitmap(
							bmInstance.getBackgroundBitmap(backId[y][x]), null,
							mTileTab[y][x], mBitmapPaint);
			}
	}

	private void drawBackDecor(final Canvas canvas) {
		Level level = mGameRules.getLevelMap();
		BitmapManager bmInstance = BitmapManager.getInstance();
		// Back decor is drawn one bitmap per tile, under every game object.
		HashSet<Decor> decorSet = level.getBackDecorSet();

		for (Decor d : decorSet) {
			canvas.drawBitmap(bmInstance.getBackDecorBitmap(d.bitmapId), null,
					mTileTab[d.y][d.x], mBitmapPaint);
		}
	}

	private void drawFrontDecor(final Canvas canvas) {
		Level level = mGameRules.getLevelMap();
		BitmapManager bmInstance = BitmapManager.getInstance();
		// Front decor is drawn after trains and obstacles; its bitmaps come from the same lookup
		// as back decor.
		HashSet<Decor> decorSet = level.getFrontDecorSet();

		for (Decor d : decorSet) {
			canvas.drawBitmap(bmInstance.getBackDecorBitmap(d.bitmapId), null,
					mTileTab[d.y][d.x], mBitmapPaint);
		}
	}

	private void drawBombExplosions(final Canvas c,
			HashSet<GameObject> explosions) {
		// Bomb explosion frames fill exactly the tile of the exploding object.
		for (GameObject go : explosions)
			c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
					mTileTab[go.y][go.x], mBitmapPaint);
	}

	private void drawLasers(final Canvas c, HashSet<Lasers> laserTraps) {
		for (Lasers lt : laserTraps) {
			// North, east and west get their own helper; every other direction uses the south one.
			if (lt.getSimpleDirection() == SimpleDirection.EAST)
				drawEastLaser(c, lt, lt.getRange());
			else if (lt.getSimpleDirection() == SimpleDirection.WEST)
				drawWestLaser(c, lt, lt.getRange());
			else if (lt.getSimpleDirection() == SimpleDirection.NORTH)
				drawNorthLaser(c, lt, lt.getRange());
			else
				drawSouthLaser(c, lt, lt.getRange());
		}
	}

	private void drawEastLaser(final Canvas c, GameObject go, int tileWidth) {
		// An east laser starts at its tile and extends right by range - 1 tiles. With range 3 and
		// 36 px tiles, the box is 108 px wide.
		mBitmapBox.top = mTileTab[go.y][go.x].top;
		mBitmapBox.bottom = mTileTab[go.y][go.x].bottom;
		mBitmapBox.left = mTileTab[go.y][go.x].left;
		mBitmapBox.right = mTileTab[go.y][go.x].right + (tileWidth - 1)
				* mTileSize;
		if (go.lifeAnimation == null) {
			c.drawRect(mBitmapBox, mInterfacePaint);
		} else {
			c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
					mBitmapBox, mBitmapPaint);
		}
	}

	private void drawWestLaser(final Canvas c, GameObject go, int tileWidth) {
		mBitmapBox.top = mTileTab[go.y][go.x].top;
		mBitmapBox.bottom = mTileTab[go.y][go.x].bottom;
		// A west laser keeps its tile's right edge and extends left by range - 1 tiles.
		mBitmapBox.left = mTileTab[go.y][go.x].left - (tileWidth - 1)
				* mTileSize;
		mBitmapBox.right = mTileTab[go.y][go.x].right;
		if (go.lifeAnimation == null) {
			c.drawRect(mBitmapBox, mInterfacePaint);
		} else {
			c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
					mBitmapBox, mBitmapPaint);
		}
	}

	private void drawNorthLaser(final Canvas c, GameObject go, int tileHeight) {
		// A north laser keeps its tile's bottom and extends up by range - 1 tiles.
		mBitmapBox.top = mTileTab[go.y][go.x].top - (tileHeight - 1)
				* mTileSize;
		mBitmapBox.bottom = mTileTab[go.y][go.x].bottom;
		mBitmapBox.left = mTileTab[go.y][go.x].left;
		mBitmapBox.right = mTileTab[go.y][go.x].right;
		if (go.lifeAnimation == null) {
			c.drawRect(mBitmapBox, mInterfacePaint);
		} else {
			c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
					mBitmapBox, mBitmapPaint);
		}
	}

	private void drawSouthLaser(final Canvas c, GameObject go, int tileHeight) {
		mBitmapBox.top = mTileTab[go.y][go.x].top;
		// A south laser keeps its tile's top and extends down by range - 1 tiles.
		mBitmapBox.bottom = mTileTab[go.y][go.x].bottom + (tileHeight - 1)
				* mTileSize;
		mBitmapBox.left = mTileTab[go.y][go.x].left;
		mBitmapBox.right = mTileTab[go.y][go.x].right;
		if (go.lifeAnimation == null) {
			c.drawRect(mBitmapBox, mInterfacePaint);
		} else {
			c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
					mBitmapBox, mBitmapPaint);
		}
	}

	private void drawLightExplosions(final Canvas c,
			HashSet<GameObject> explosions) {
		for (GameObject go : explosions) {
			// A light explosion covers the object's tile plus one tile on each side, three by
			// three tiles.
			mBitmapBox.top = mTileTab[go.y][go.x].top - mTileSize;
			mBitmapBox.bottom = mTileTab[go.y][go.x].bottom + mTileSize;
			mBitmapBox.left = mTileTab[go.y][go.x].left - mTileSize;
			mBitmapBox.right = mTileTab[go.y][go.x].right + mTileSize;
			if (go.lifeAnimation == null) {
				c.drawRect(mBitmapBox, mInterfacePaint);
			} else {
				c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
						mBitmapBox, mBitmapPaint);
			}
		}
	}

	private void drawLifeObj(final Canvas c, HashSet<GameObject> lifeSet) {
		for (GameObject go : lifeSet) {
			// A lightning cloud spans its own tile and the tile above it; other objects use their
			// own tile.
			if (go instanceof LighteningCloud) {
				mBitmapBox.top = mTileTab[go.y][go.x].top - mTileSize;
				mBitmapBox.bottom = mTileTab[go.y][go.x].bottom;
				mBitmapBox.left = mTileTab[go.y][go.x].left;
				mBitmapBox.right = mTileTab[go.y][go.x].right;
				if (go.lifeAnimation == null)
					c.drawRect(mBitmapBox, mInterfacePaint);
				else {
					c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay,
							null, mBitmapBox, mBitmapPaint);
				}
			} else if (go.lifeAnimation == null)
				c.drawRect(mBitmapBox, mInterfacePaint);
			else
				c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
						mTileTab[go.y][go.x], mBitmapPaint);
			// The bomb countdown appears only after the bomb has started.
			if (go instanceof Bomb) {
				Bomb b = (Bomb) go;
				if (b.hasStarted())
					c.drawText(
							new StringBuilder()
									.append(((Bomb) go).getDuration())
									.toString(), mTileTab[go.y][go.x].left
									+ mBombRelativeTxtX,
							mTileTab[go.y][go.x].top + mBombRelativeTxtY,
							mBombTxtPaint);
			}
		}
	}

	private void drawRailroad(final Canvas canvas, Railroad r) {
		BitmapManager bitmapManagerInstance = BitmapManager.getInstance();
		// A switch is drawn from one of the two switch tables, picked by its current value and
		// keyed by its triple direction.
		if (r instanceof SwitchableRailroad) {
			SwitchableRailroad sr = (SwitchableRailroad) r;
			// False uses the direct table and true the swapped one.
			if (!sr.mSwitchValue) {
				canvas.drawBitmap(mSwitchableTrackMap.get(sr.td), null,
						mTileTab[r.y][r.x], mInterfacePaint);
			} else {
				// The plain tracks below match their two directions in either order, giving six
				// shapes: four curves and two straights.
				canvas.drawBitmap(mOppositeSwitchMap.get(sr.td), null,
						mTileTab[r.y][r.x], mInterfacePaint);
			}
		} else if ((r.d1 == SimpleDirection.WEST && r.d2 == SimpleDirection.NORTH)
				|| (r.d1 == SimpleDirection.NORTH && r.d2 == SimpleDirection.WEST))
			canvas.drawBitmap(bitmapManagerInstance.mTrackWNBitmap, null,
					mTileTab[r.y][r.x], mInterfacePaint);
		else if ((r.d1 == SimpleDirection.WEST && r.d2 == SimpleDirection.SOUTH)
				|| (r.d1 == SimpleDirection.SOUTH && r.d2 == SimpleDirection.WEST))
			canvas.drawBitmap(bitmapManagerInstance.mTrackWSBitmap, null,
					mTileTab[r.y][r.x], mInterfacePaint);
		else if ((r.d1 == SimpleDirection.NORTH && r.d2 == SimpleDirection.SOUTH)
				|| (r.d1 == SimpleDirection.SOUTH && r.d2 == SimpleDirection.NORTH))
			canvas.drawBitmap(bitmapManagerInstance.mTrackNSBitmap, null,
					mTileTab[r.y][r.x], mInterfacePaint);
		else if ((r.d1 == SimpleDirection.WEST && r.d2 == SimpleDirection.EAST)
				|| (r.d1 == SimpleDirection.EAST && r.d2 == SimpleDirection.WEST))
			canvas.drawBitmap(bitmapManagerInstance.mTrackWEBitmap, null,
					mTileTab[r.y][r.x], mInterfacePaint);
		else if ((r.d1 == SimpleDirection.NORTH && r.d2 == SimpleDirection.EAST)
				|| (r.d1 == SimpleDirection.EAST && r.d2 == SimpleDirection.NORTH))
			canvas.drawBitmap(bitmapManagerInstance.mTrackENBitmap, null,
					mTileTab[r.y][r.x], mInterfacePaint);
		else if ((r.d1 == SimpleDirection.SOUTH && r.d2 == SimpleDirection.EAST)
				|| (r.d1 == SimpleDirection.EAST && r.d2 == SimpleDirection.SOUTH))
			canvas.drawBitmap(bitmapManagerInstance.mTrackESBitmap, null,
					mTileTab[r.y][r.x], mInterfacePaint);
		// The arrival tile gets a highlight that pulses by changing its alpha.
		if (r.isLast) {
			canvas.drawBitmap(bitmapManagerInstance.mHighLightArrivalBitmap,
					null, mTileTab[r.y][r.x], mArrivalPaint);
			// Make the arrival highlight pulse by fading its alpha in and out
			if (mGrowth0rder) {
				// Alpha moves 5 per drawn arrival rail and reverses at 255 and at 0, so a full
				// fade from 255 to 0 takes 51 steps. Several arrival rails each advance it once
				// per frame.
				mArrivalAlphaCounter += 5;
				if (mArrivalAlphaCounter >= 255)
					mGrowth0rder = false;
			} else {
				mArrivalAlphaCounter -= 5;
				if (mArrivalAlphaCounter <= 0)
					mGrowth0rder = true;
			}
			// The new alpha applies from the next arrival draw onward.
			mArrivalPaint.setAlpha(mArrivalAlphaCounter);
		}
	}

	private void drawTrain(Canvas c, Train train) {
		int currentOffset = 0;
		// Units are drawn from the last wagon down to index 0, so the locomotive ends up on top.
		for (int i = train.getCurrentNumberOfUnit() - 1; i >= 0; i--) {
			TrainUnit unit = train.getTrainUnit(i);

			// Synchronize HitBox coordinates
			mHitBox.top = unit.hitBox.getBox().top + mGridRect.top;
			mHitBox.bottom = unit.hitBox.getBox().bottom + mGridRect.top;
			mHitBox.right = unit.hitBox.getBox().right + mGridRect.left;
			mHitBox.left = unit.hitBox.getBox().left + mGridRect.left;

			// The locomotive uses the larger bottom inset, wagons the smaller one, matching
			// setTrainHitBox.
			if (i == 0) {
				currentOffset = SHAPE_OFFSET_BOTTOM;
			} else {
				currentOffset = WAGON_SHAPE_OFFSET_BOTTOM;
			}

			// The bitmap bottom equals the hit box bottom plus twice the inset minus the track
			// offset. With 36 px tiles the locomotive's hit box bottom is (y+1)*36 - 16, so the
			// bitmap bottom is that + 32 - 13 = (y+1)*36 + 3.
			mBitmapBox.bottom = unit.hitBox.getBox().bottom + currentOffset
					- (mTrackOffset - currentOffset) + mGridRect.top;
			// The bitmap is one tile square, centered on the hit box horizontally.
			mBitmapBox.top = mBitmapBox.bottom - mTileSize;
			mBitmapBox.left = unit.hitBox.getBox().centerX() - mTileSize / 2
					+ mGridRect.left;
			mBitmapBox.right = unit.hitBox.getBox().centerX() + mTileSize / 2
					+ mGridRect.left;

			// Priority: a shield frame while the train has a shield, then the normal life frame,
			// then an outline of the hit box, blue for the human train and red for others.
			if (train.hasShield() && unit.getShieldAnimation() != null
					&& unit.getShieldAnimation().mCurrentBitmapToDisplay != null) {
				c.drawBitmap(unit.getShieldAnimation().mCurrentBitmapToDisplay,
						null, mBitmapBox, mTrainPaint);
			} else if (unit.lifeAnimation != null
					&& unit.lifeAnimation.mCurrentBitmapToDisplay != null) {
				c.drawBitmap(unit.lifeAnimation.mCurrentBitmapToDisplay, null,
						mBitmapBox, mTrainPaint);
			} else if (train.isHuman()) {
				// mTrainPaint draws strokes, so the fallback is an outline.
				c.drawRect(mHitBox, mTrainPaint);
			} else {
				c.drawRect(mHitBox, mInterfacePaint);
			}

			// Smoke is drawn right after the locomotive, using its bitmap box.
			if (i == 0) {
				drawTrainSmoke(c, mBitmapBox, unit, train);
			}
		}
	}

	private void drawTrainSmoke(Canvas c, RectF locoBitmapBox, TrainUnit unit,
			Train train) {
		// The caller passes mBitmapBox itself, so this only raises its top by one tile, making the
		// smoke two tiles tall over the locomotive.
		mBitmapBox.top = locoBitmapBox.top - mTileSize;
		mBitmapBox.bottom = locoBitmapBox.bottom;
		mBitmapBox.left = locoBitmapBox.left;
		mBitmapBox.right = locoBitmapBox.right;
		if (!train.isHuman()) {
			train.getSmokeAnimation();
		}
		// A frame is drawn only if an animation, its current frame and an unrecycled bitmap all
		// exist, because smoke bitmaps can be recycled when the smoke kind changes.
		if ((train.getSmokeAnimation() != null)
				&& (train.getSmokeAnimation().mCurrentBitmapToDisplay != null)
				&& (!train.getSmokeAnimation().mCurrentBitmapToDisplay
						.isRecycled())) {
			c.drawBitmap(train.getSmokeAnimation().mCurrentBitmapToDisplay,
					null, mBitmapBox, mTrainPaint);
		}
	}

	private void drawLivingStaticObject(Canvas c, HashSet<GameObject> objectSet) {
		for (GameObject o : objectSet) {
			// Without a life bitmap the tile is filled with the yellow bitmap paint.
			if (o.lifeBitmap == null) {
				c.drawRect(mTileTab[o.y][o.x], mBitmapPaint);
			} else
				c.drawBitmap(o.lifeBitmap, null, mTileTab[o.y][o.x],
						mBitmapPaint);
		}
	}

	private void drawSpongingMud(final Canvas c) {
		BitmapManager bm = BitmapManager.getInstance();
		float val = 0;
		// Only mud being sponged gets an effect and a bar.
		MudManager mudManager = mGameObstacleManager.getMudManager();
		HashSet<Mud> mudSet = mudManager.getMudSet();

		// An empty set skips the loop.
		if (mudSet.size() > 0) {
			for (Mud mud : mudSet) {
				if (mud.isSponged()) {
					val = mud.getSpongeResistanceValue();
					// Resistance above 75 shows stage 1, above 50 stage 2, above 25 stage 3, and
					// anything lower the last effect with the stage 3 mud. A resistance of 60
					// gives mud 2 and a bar at 40.
					if (val > 75) {
						mud.lifeBitmap = bm.mMud1Bitmap;
						c.drawBitmap(bm.mSpongeEffect1, null,
								mTileTab[mud.y][mud.x], mBitmapPaint);
					} else if (val > 50) {
						mud.lifeBitmap = bm.mMud2Bitmap;
						c.drawBitmap(bm.mSpongeEffect2, null,
								mTileTab[mud.y][mud.x], mBitmapPaint);
					} else if (val > 25) {
						mud.lifeBitmap = bm.mMud3Bitmap;
						c.drawBitmap(bm.mSpongeEffect3, null,
								mTileTab[mud.y][mud.x], mBitmapPaint);
					} else {
						mud.lifeBitmap = bm.mMud3Bitmap;
						c.drawBitmap(bm.mSpongeEffect4, null,
								mTileTab[mud.y][mud.x], mBitmapPaint);
					}
					// The mud's life bitmap changes here, after static objects were already drawn
					// this frame, so the new mud image shows from the next frame.
					ProgressBar b = mudManager.getProgressBarForMud(mud);
					// Same geometry as the weapon bars: integer tile/10 margin and a strip tile/6
					// wide on the tile's right side.
					float margin = mTileSize / 10;
					// Placed once, from the mud's grid-relative hit box plus the grid origin.
					if (!b.isInit()) {
						mHitBox.right = mud.hitBox.getBox().right
								+ mGridRect.left - margin;
						mHitBox.left = mHitBox.right - mTileSize / 6;

						mHitBox.top = mud.hitBox.getBox().top + mGridRect.top
								+ margin;
						mHitBox.bottom = mud.hitBox.getBox().bottom
								+ mGridRect.top - margin;
						b.init(mHitBox.left, mHitBox.top,
								mHitBox.bottom - mHitBox.top, mHitBox.right
										- mHitBox.left, Color.DKGRAY,
								Color.WHITE, 200, 1);
					}
					// The bar shows how much has been removed: 100 minus the remaining resistance.
					float updateValue = (100f)
							- mud.getSpongeResistanceValue();
					b.updateValue(updateValue);
					b.draw(c, mProgressPaint);
				}
			}
		}
	}

	private void drawObjToDestory(Canvas canvas, HashSet<GameObject> objToDestroySet) {
		for (GameObject go : objToDestroySet) {
			// Train units outside the grid are skipped entirely.
			if (go instanceof TrainUnit) {
				// Coordinates are checked against both grid bounds before indexing mTileTab.
				if ((go.x < 0) || (go.y < 0) || (go.x >= mGridXSize) || (go.y >= mGridYSize)) {
					// Don't draw anything, because it's a train ends
					continue;
				}
				// A unit inside the grid shows its last life frame under its destruction frame.
				if (go.lifeAnimation == null) {
					canvas.drawRect(mBitmapBox, mInterfacePaint);
				} else {
					canvas.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null, mTileTab[go.y][go.x], mBitmapPaint);
				}
				if (go.destroyAnimation == null) {
					canvas.drawRect(mBitmapBox, mInterfacePaint);
				} else {
					canvas.drawBitmap(go.destroyAnimation.mCurrentBitmapToDisplay, null, mTileTab[go.y][go.x], mBitmapPaint);
				}
			}
			// A missing destruction animation is logged and the object is skipped.
			if (go.destroyAnimation == null) {
				Log.w(TAG, "Must have a destruction animation for " + go);
				continue;
			}
			// Destruction frames fill the object's tile.
			canvas.drawBitmap(go.destroyAnimation.mCurrentBitmapToDisplay, null, mTileTab[go.y][go.x], mBitmapPaint);
		}
	}

	private void drawMessage(Canvas canvas, ArrayList<String> messages) {
		// The size is reset to 40 each frame before being shrunk to fit, so earlier frames'
		// shrinking does not carry over.
		mMessagesPaint.setTextSize(40.0f);

		// Draw background and borders
		canvas.drawRect(mNotificationRect, mNotificationPaint);
		// Fill, 1 px border, then a wide faint stroke for a soft shadow.
		canvas.drawRect(mNotificationRect, mNotificationBorderPaint);
		canvas.drawRect(mNotificationRect, mNotificationShadowPaint);

		// Shrink the paint until the template string fits in the notification width
		float paintSize = 100.0f;
		// Text may use the box width minus 4 px; the x origin below also adds 4.
		float maxWidth = mNotificationRect.width() - 4;
		String templateString = mContext.getString(R.string.TutoSizeText);

		// A fixed resource string sets the font size, so every message uses the same size whatever
		// its length.
		float tmpPaintSize = checkPaintSize(maxWidth, templateString, mMessagesPaint);
		if (tmpPaintSize < paintSize) {
			paintSize = tmpPaintSize;
			mMessagesPaint.setTextSize(paintSize);
		}

		// Only the first message is laid out and drawn.
		mMessagesPaint.getTextBounds(messages.get(0), 0, messages.get(0).length(), mBounds);
		float textW = mBounds.width();
		ArrayList<String> allMessages = new ArrayList<String>();

		// A message wider than the box is split greedily into lines: words are appended until the
		// next word would overflow, then a new line starts.
		if (textW > maxWidth) {
			// Split the message on words into lines that fit the width
			allMessages = new ArrayList<String>();
			// Splitting on single spaces; each line keeps a trailing space.
			String[] tabStr = messages.get(0).split(" ");
			int i = 0;
			boolean isCutOver = false;
			while (!isCutOver) {
				int count = 0;
				StringBuilder sb = new StringBuilder();
				// At least one word goes on every line, so a single word wider than the box still
				// gets its own line.
				do {
					sb.append(tabStr[i]).append(" ");
					count += tabStr[i].length() + 1;
					i++;
					// The last word closes the final line and ends both loops.
					if (i == tabStr.length) {
						allMessages.add(sb.toString());
						isCutOver = true;
						break;
					}
					// Each candidate line is the current line plus the next word.
					String tmpTest = sb.toString() + tabStr[i];
					mMessagesPaint.getTextBounds(tmpTest, 0, tmpTest.length(), mBounds);
					// When the candidate is too wide, the current line is kept and the next word
					// starts a new line.
					if (mBounds.width() > maxWidth) {
						allMessages.add(sb.toString());
						break;
					}
				} while (true);
			}
		} else {
			// A message that fits is drawn on one line.
			allMessages.add(messages.get(0));
		}

		// Now we can draw text here, inside the popup.
		float textH = mBounds.height(); // Do not change this size.
		// Spaces will be before, after and between each text line.
		float ySpan = (int) ((mNotificationRect.height() - 5 - allMessages.size() * textH) / (allMessages.size() + 1));
		// Lines are spread with equal gaps above, between and below. For a 144 px box with 3 lines
		// of 20 px height: (144 - 5 - 60)/4 = 19, giving baselines at top + 39, 78 and 117.
		float xText, yText = mNotificationRect.top;
		// Every line starts 4 px from the left edge of the box.
		for (String s : allMessages) {
			mMessagesPaint.getTextBounds(s, 0, s.length(), mBounds);
			float msgW = mBounds.width();
			yText += ySpan + textH;
			xText = mNotificationRect.left + 4;
			canvas.drawText(s, xText, yText, mMessagesPaint);
		}
	}

	/**
	 * Decrease the paint text size, one step at a time, until the string fits
	 * in the given width or the size reaches 10.
	 * @param maxWidth The max size of a zone in which to write
	 * @param s The string to analyze
	 * @param paint Paint to use when in display
	 * @return float Return the size needed to display
	 * */
	private float checkPaintSize(float maxWidth, String s, Paint paint) {
		// Recursive: each call lowers the paint's size by 1 until the text fits or the size's
		// floor reaches 10. A string needing 32 from 40 takes 8 extra calls.
		float retSize = paint.getTextSize();
		// The floor check stops at 10.x; the paint keeps the size it reached.
		if (10 == Math.floor(retSize)) {
			return retSize;
		}

		paint.getTextBounds(s, 0, s.length(), mBounds);
		int textW = mBounds.width();
		// The paint is changed in place, so callers see the final size both in the paint and in
		// the return value.
		if (textW > maxWidth) {
			paint.setTextSize(retSize - 1);
			retSize = checkPaintSize(maxWidth, s, paint);
		}

		return retSize;
	}

	/**
	 * Check correct name length, by cutting characters off the string to print
	 * on screen
	 * @param name The string to analyze
	 * @param maxWidth The max size of a zone in which to write
	 * @param paint Paint to use when in display
	 * */
	private void checkNameSizeByCutting(String name, float maxWidth, Paint paint) {
		// Estimates the average character width, keeps as many characters as fit, and repeats on
		// the shorter string until it fits or nothing is removed. A 200 px, 20-character name with
		// a 150 px limit keeps 15 characters.
		paint.getTextBounds(name, 0, name.length(), mBounds);
		float nameW = mBounds.width();
		if (nameW < maxWidth) {
			// Well, everything is in the range
			return;
		} else {
			// Here we'll have to cut the string returned
			float charW = nameW / name.length();
			// Truncation rounds down, so the kept part errs on the short side.
			int nbVisibleChar = (int) (maxWidth / charW);
			String newName = name.substring(0, nbVisibleChar);
			// Check that we didn't just remove 0 characters :).
			if (!newName.equals(name)) {
				// Recalc with the smaller one
				final String nextName = newName;
				checkNameSizeByCutting(nextName, maxWidth, paint);
			}
		}
	}

	/**
	 * Check correct name length, by shrinking the name's font size
	 * @param name The string to analyze
	 * @param maxWidth The max size of a zone in which to write
	 * @param paint Paint to use when in display
	 * */
	private void checkNameSizeBySizeReduction(String name, float maxWidth, Paint paint) {
		// Shrinks the paint's size by 0.2 per recursive call until the name is narrower than the
		// limit.
		final float NAME_REDUCTION_STEP = 0.2f;
		paint.getTextBounds(name, 0, name.length(), mBounds);
		float nameW = mBounds.width();
		if (nameW < maxWidth) {
			// Well, everything is in the range
			return;
		} else {
			// Here we'll have to reduce the string size
			paint.setTextSize(paint.getTextSize() - NAME_REDUCTION_STEP);
			// The paint is changed in place; the caller reads the result from it.
			checkNameSizeBySizeReduction(name, maxWidth, paint);
		}
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------

	private void drawGameOver(Canvas canvas) {
		// All is grey
		canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, mGreyPaint);

		// The music choice is sent on every game-over frame, using the win flag.
		final GameActivity gameActivity = ((GameActivity) mContext);
		// The win flag from the rules picks which outcome's music to request.
		gameActivity.setGameOverMusic(mGameRules.hasPlayerWin());

		// Two possibilities : Win or loose
		if (mWinLooseRect == null) {
			mWinLooseRect = new Rect();
		}
		// The popup is 4/5 of the board wide and 2/3 tall, centered on the board. With a 480 px
		// board it is 384 x 320, at grid left + 48 and grid top + 80.
		final int winRectW = mBoardLenght * 4 / 5;
		final int winRectH = mBoardLenght * 2 / 3;
		// Centered by adding half the spare width and height to the grid origin.
		mWinLooseRect.left = mGridRect.left + (mBoardLenght - winRectW) / 2;
		mWinLooseRect.right = mWinLooseRect.left + winRectW;
		mWinLooseRect.top = mGridRect.top + (mBoardLenght - winRectH) / 2;
		mWinLooseRect.bottom = mWinLooseRect.top + winRectH;

		// Draw win ?
		if (mGameRules.hasPlayerWin()) {
			// The win screen is drawn first; the high score banner goes over it.
			drawWin(canvas);
			// Write the stuff specific to win
			final Score finalScore = mGameRunnable.getFinalScore();
			// The banner appears only when the final score beats the previous best.
			if (finalScore.isBetterThan(mGameRunnable.getPreviousBestScore())) {
				String newHighScore = "NEW HIGHSCORE";
				mHighScorePaint.getTextBounds(newHighScore, 0, newHighScore.length(), mBounds);
				// Drawing the baseline at -bounds.top puts the text's top at y = 0, the top-left
				// corner of the screen.
				canvas.drawText(newHighScore, 0, -mBounds.top, mHighScorePaint);
			}
		} else {
			drawLoose(canvas);
		}
	}

	private void drawLoose(Canvas canvas) {
		// The lose background bitmap is requested from BitmapManager on every game-over frame
		// before it is drawn.
		BitmapManager bm = BitmapManager.getInstance();
		bm.loadLoose(mContext.getResources());
		canvas.drawBitmap(bm.mWinLooseRectBitmap, null, mWinLooseRect, mFrameGradientPaint);

		// Stuff on it
		drawLooseTxt(canvas);
		drawLooseBtns(canvas);
	}

	private void drawLooseBtns(Canvas canvas) {
		// Sizes are percentages of the popup: for 384 x 320, buttons are 88 x 48, 28 px above the
		// bottom, with a 69 px left margin and an 8 px inner text margin.
		int bottomMargin = mWinLooseRect.height() * 9 / 100;
		int btnH = mWinLooseRect.height() * 15 / 100;
		int btnW = mWinLooseRect.width() * 23 / 100;
		int leftMargin = mWinLooseRect.width() * 18 / 100;
		int btnMargin = btnW / 10;
		String retryTxt = mContext.getResources().getString(R.string.WinBtnRetryText);
		String menuTxt = mContext.getResources().getString(R.string.WinBtnMenuText);
		String nextTxt = mContext.getResources().getString(R.string.WinBtnNextText);
		mWinLoosePaint.setColor(mContext.getResources().getColor(R.color.LooseBtnColor));
		// Both buttons use the retry text's size and scale, so their labels match.
		adjustTextSizeToFillHeight(mWinLoosePaint, btnH - 2 * btnMargin, retryTxt);
		// After the height sets the font size, the width fit stretches or squeezes it
		// horizontally: 72 px of room over a 90 px measure gives 0.8.
		adjustTextScaleToFillHeightAndWidth(mWinLoosePaint, btnH - 2 * btnMargin, btnW - 2 * btnMargin, retryTxt);
		// Retry sits at the lower left: 117..205 horizontally in the example.
		InterfaceBtn.LOOSE_RETRY.rect.bottom = mWinLooseRect.bottom - bottomMargin;
		InterfaceBtn.LOOSE_RETRY.rect.top = InterfaceBtn.LOOSE_RETRY.rect.bottom - btnH;
		InterfaceBtn.LOOSE_RETRY.rect.left = mWinLooseRect.left + leftMargin;
		InterfaceBtn.LOOSE_RETRY.rect.right = InterfaceBtn.LOOSE_RETRY.rect.left + btnW;
		drawWinBtn(canvas, retryTxt, InterfaceBtn.LOOSE_RETRY, false);

		InterfaceBtn.LOOSE_MENU.rect.top = InterfaceBtn.LOOSE_RETRY.rect.top;
		InterfaceBtn.LOOSE_MENU.rect.bottom = InterfaceBtn.LOOSE_RETRY.rect.bottom;
		// Menu follows one left margin after retry: 274..362 in the example.
		InterfaceBtn.LOOSE_MENU.rect.left = InterfaceBtn.LOOSE_RETRY.rect.right + leftMargin;
		InterfaceBtn.LOOSE_MENU.rect.right = InterfaceBtn.LOOSE_MENU.rect.left + btnW;
		drawWinBtn(canvas, menuTxt, InterfaceBtn.LOOSE_MENU, false);
	}

	/**
	 * Draw the title of the loose popup
	 * @param canvas
	 */
	private void drawLooseTxt(Canvas canvas) {
		// The title is 14% of the popup height and is placed 30% of the popup width below its top,
		// centered horizontally.
		final int looseRectH = mWinLooseRect.height();
		final int looseRectW = mWinLooseRect.width();
		// Computed from the width, so a 384 px wide popup puts the title 115 px down.
		final int looseTopMargin = looseRectW * 30 / 100;
		final int looseTxtH = looseRectH * 14 / 100;
		String winText = mContext.getString(R.string.LooseTitleText);
		mWinLoosePaint.setColor(mContext.getResources().getColor(R.color.WinLooseWhiteColor));
		adjustTextSizeToFillHeight(mWinLoosePaint, looseTxtH, winText);
		mWinLoosePaint.getTextBounds(winText, 0, winText.length(), mBounds);
		// Centered using the measured text width.
		final int looseTextXPosition = mWinLooseRect.left + (looseRectW - mBounds.width()) / 2;
		final int looseTextYPosition = mWinLooseRect.top + mBounds.height() + looseTopMargin;

		// The shadow is set for the title only and cleared right after, because the same paint
		// draws the buttons.
		mWinLoosePaint.setShadowLayer(3, 4, 4, mContext.getResources().getColor(R.color.WinShadowColor));
		canvas.drawText(winText, looseTextXPosition, looseTextYPosition, mWinLoosePaint);

		// Reset to default
		mWinLoosePaint.setShadowLayer(0, 0, 0, 0);

	}

	// ----------------------------------------------
	// ---------------- WIN -------------------------
	// ----------------------------------------------

	private void drawWin(Canvas canvas) {
		// Each draw step returns the baseline it reached, and the next step is placed below it:
		// title, score label, time line, life line, then buttons.
		BitmapManager bm = BitmapManager.getInstance();
		// The win background bitmap is requested from BitmapManager on every frame before it is
		// drawn.
		bm.loadWin(mContext.getResources());
		final int winRectW = mWinLooseRect.width();
		final int winRectH = mWinLooseRect.height();
		canvas.drawBitmap(bm.mWinLooseRectBitmap, null, mWinLooseRect, mFrameGradientPaint);
		// Stuff on it

		final float topMarginCoef = mContext.getResources().getFraction(R.dimen.scoreWinTopMarginCoef, 1, 1);
		// Margins come from fraction resources, so they can differ per screen resource set.
		winRectTopMargin = (int) (winRectH * topMarginCoef);
		int innerYMargin = winRectH * 6 / 100;
		// The title also needs winRectTopMargin, so it has to be set first.
		int lastYPos = drawWinTxt(canvas);

		// Write the stuff specific to win
		mWinLoosePaint.setShadowLayer(0, 0, 0, 0);
		// Draw score info
		final float scoreHCoef = mContext.getResources().getFraction(R.dimen.scoreWinScoreHeightCoef, 1, 1);
		// The score label height is another fraction resource of the popup height.
		final int scoreH = (int) (winRectH * scoreHCoef);
		String scoreTxt = mContext.getString(R.string.WinScoreText);
		// The label is fitted into 20% of the popup width.
		lastYPos = drawScoreTxtGivePosition(canvas, lastYPos, innerYMargin, scoreH, winRectW * 20 / 100, scoreTxt);

		// Draw stars and text under them
		final int lineH = (int) (winRectH * 13.3 / 100.0);

		// The time and life lines share line height, text width, star width, side margin and
		// middle gap.
		final float scoreLeftMarginCoef = mContext.getResources().getFraction(R.dimen.scoreLeftMarginCoef, 1, 1);
		final int marginLeftRight = (int) (winRectW * scoreLeftMarginCoef);
		final float marginMiddleCoef = mContext.getResources().getFraction(R.dimen.scoreWinStarsMiddleMarginCoef, 1, 1);
		final int marginMiddle = (int) (winRectW * marginMiddleCoef);
		final int txtW = winRectW * 40 / 100;
		final int starsW = (int) (winRectW * 32.5 / 100.0);
		// Time stars come from the final score; the life line gets the life count instead.
		int filledStars = mGameRunnable.getFinalScore().mTimeStars;
		// The time line has to come first because it sets mStarsXPosition, which the life line
		// uses.
		lastYPos = drawTimeScoreLine(canvas, lastYPos, innerYMargin, lineH, txtW, starsW, marginLeftRight, marginMiddle, filledStars);
		int life = mGameRunnable.getFinalScore().mLife;
		lastYPos = drawLifeScoreLine(canvas, lastYPos, innerYMargin, lineH, txtW, starsW, marginLeftRight, marginMiddle, life);

		// Draw the bottom buttons
		innerYMargin = winRectH * 10 / 100;
		// Buttons are placed 10% of the popup height below the life line.
		drawWinLineBtn(canvas, lastYPos, innerYMargin);
	}

	private void drawWinLineBtn(Canvas canvas, int lastYPos, int innerYMargin) {
		// Three buttons of 22% width with a 10% left margin and 7% gaps fill 90% of the width. For
		// 384 px: 84 px buttons at 38, 148 and 258.
		int btnH = mWinLooseRect.height() * 15 / 100;
		int btnW = mWinLooseRect.width() * 22 / 100;
		int leftMargin = mWinLooseRect.width() * 10 / 100;
		int innerXMargin = mWinLooseRect.width() * 7 / 100;
		int btnMargin = btnW / 10;
		String retryTxt = mContext.getResources().getString(R.string.WinBtnRetryText);
		String menuTxt = mContext.getResources().getString(R.string.WinBtnMenuText);
		String nextTxt = mContext.getResources().getString(R.string.WinBtnNextText);
		mWinLoosePaint.setColor(mContext.getResources().getColor(R.color.LooseBtnColor));
		// All three labels share the size fitted to the retry text.
		adjustTextSizeToFillHeight(mWinLoosePaint, btnH - 2 * btnMargin, retryTxt);
		adjustTextScaleToFillHeightAndWidth(mWinLoosePaint, btnH - 2 * btnMargin, btnW - 2 * btnMargin, retryTxt);
		// The button rectangles are stored on the enum constants, where the touch handling can
		// read the current positions.
		InterfaceBtn.WIN_RETRY.rect.left = mWinLooseRect.left + leftMargin;
		InterfaceBtn.WIN_RETRY.rect.right = InterfaceBtn.WIN_RETRY.rect.left + btnW;
		InterfaceBtn.WIN_RETRY.rect.top = lastYPos + innerYMargin;
		InterfaceBtn.WIN_RETRY.rect.bottom = InterfaceBtn.WIN_RETRY.rect.top + btnH;
		drawWinBtn(canvas, retryTxt, InterfaceBtn.WIN_RETRY, true);

		InterfaceBtn.WIN_MENU.rect.top = InterfaceBtn.WIN_RETRY.rect.top;
		InterfaceBtn.WIN_MENU.rect.bottom = InterfaceBtn.WIN_RETRY.rect.bottom;
		// Menu starts one gap after retry.
		InterfaceBtn.WIN_MENU.rect.left = InterfaceBtn.WIN_RETRY.rect.right + innerXMargin;
		InterfaceBtn.WIN_MENU.rect.right = InterfaceBtn.WIN_MENU.rect.left + btnW;
		drawWinBtn(canvas, menuTxt, InterfaceBtn.WIN_MENU, true);

		InterfaceBtn.WIN_NEXT.rect.top = InterfaceBtn.WIN_RETRY.rect.top;
		InterfaceBtn.WIN_NEXT.rect.bottom = InterfaceBtn.WIN_RETRY.rect.bottom;
		// Next starts one gap after menu.
		InterfaceBtn.WIN_NEXT.rect.left = InterfaceBtn.WIN_MENU.rect.right + innerXMargin;
		InterfaceBtn.WIN_NEXT.rect.right = InterfaceBtn.WIN_NEXT.rect.left + btnW;
		drawWinBtn(canvas, nextTxt, InterfaceBtn.WIN_NEXT, true);
	}

	private void drawWinBtn(Canvas canvas, String txt, InterfaceBtn btn, boolean isWin) {
		// The retry button text is measured with a stand-in string
		if (txt.equals(mContext.getResources().getString(R.string.WinBtnRetryText))) {
			// Only the measurement changes; the drawn label is still the retry text.
			String fake = mContext.getResources().getString(R.string.WinBtnFakeRetryText);
			mWinLoosePaint.getTextBounds(fake, 0, fake.length(), mBounds);
		} else {
			mWinLoosePaint.getTextBounds(txt, 0, txt.length(), mBounds);
		}
		// The label is centered: x is centerX minus half the measured width, and the baseline is
		// centerY plus half the height.
		int txtW = mBounds.width();
		int txtH = mBounds.height();
		Bitmap bitmap;
		// The pressed flag on the enum constant picks the pressed bitmap.
		if (btn.isPressed) {
			bitmap = BitmapManager.getInstance().mLooseBtnPressed;
		} else {
			bitmap = BitmapManager.getInstance().mLooseBtnNormal;
		}
		canvas.drawBitmap(bitmap, null, btn.rect, mWinLoosePaint);
		// The win flag is accepted but does not affect drawing here.
		canvas.drawText(txt, btn.rect.centerX() - txtW / 2, btn.rect.centerY() + txtH / 2, mWinLoosePaint);
	}

	/**
	 * Draw the life line of the win screen: the life text, a heart with the
	 * number of lives, and the stars.
	 * 
	 * @param canvas
	 *            Canvas on which to draw on
	 * @param lastYPosition
	 *            line under which draw the txt and the stars
	 * @param marginTop
	 *            margin above the line
	 * @param lineH
	 *            Height of the line
	 * @param txtW
	 *            Width of the text
	 * @param starsW
	 *            Width of all assembled stars
	 * @param marginLeftRight
	 *            Left margin
	 * @param marginMiddle
	 *            Margin from text, to stars
	 * @param filledStars
	 *            Number of lives
	 * @return Return the new value of lastYPosition, to continue display
	 */
	private int drawLifeScoreLine(Canvas canvas, int lastYPosition, int marginTop, int lineH, int txtW, int starsW, int marginLeftRight, int marginMiddle, int filledStars) {
		// A dot is added to the measured text so its width includes a small gap before the heart.
		String lifeTxt = mContext.getString(R.string.WinLifeText);
		// The label is measured with the dot but drawn without it.
		String txt = lifeTxt + ".";
		mWinLoosePaint.getTextBounds(txt, 0, txt.length(), mBounds);
		// Center the text vertically in the line
		final float textBaseline = (mBounds.bottom) + ((lineH - mBounds.height()) / 2);

		// The baseline is the line's top plus the text height plus the centering offset.
		final int scoreTextYPosition = (int) ((mBounds.height()) + lastYPosition + marginTop + textBaseline);
		final int lifeTxtW = mBounds.width();
		// Compute total score txt + stars w
		final int starW = starsW / 3;
		// The heart is one star wide and 11.5% of the popup height tall.
		final int heartH = (int) (mWinLooseRect.height() * 11.5 / 100.0);
		String nbLife = "x" + filledStars;
		mWinLoosePaint.getTextBounds(nbLife, 0, nbLife.length(), mBounds);
		// The group of label, heart and "x" count is centered as one unit.
		final int leftW = lifeTxtW + starW + mBounds.width();

		// The group is centered between the popup's left margin and the stars' left edge minus the
		// middle gap.
		final int scoreTextXPosition = ((mWinLooseRect.left + marginLeftRight + (mStarsXPosition - marginMiddle))) / 2 - (leftW) / 2;
		final int afterTextPosition = scoreTextXPosition + lifeTxtW;

		// The heart follows the label and is top-aligned with the line.
		mBounds2.left = afterTextPosition;
		mBounds2.top = lastYPosition + marginTop;
		mBounds2.right = mBounds2.left + starW;
		mBounds2.bottom = mBounds2.top + heartH;
		// The count text starts 2 px after the heart.
		final int nbLifeTextXPosition = mBounds2.right + 2;

		canvas.drawText(lifeTxt, (scoreTextXPosition), scoreTextYPosition, mWinLoosePaint);
		canvas.drawBitmap(BitmapManager.getInstance().mHeart, null, mBounds2, mWinLoosePaint);

		canvas.drawText(nbLife, nbLifeTextXPosition, scoreTextYPosition, mWinLoosePaint);

		// Draw stars now
		int i = 0;
		// The first star is drawn filled regardless of the count, and the next two are filled only
		// when their index is below the life count: 2 lives give two filled stars, 3 give three.
		mBounds.left = mStarsXPosition;
		mBounds.top = lastYPosition + marginTop;
		mBounds.right = mBounds.left + starW;
		mBounds.bottom = mBounds.top + lineH;
		// The star row starts at the x computed by the time line, so the two star rows align.
		canvas.drawBitmap(BitmapManager.getInstance().mStarFilled, null, mBounds, mWinLoosePaint);
		i++;
		// drawNextStar moves mBounds one star plus a 3 px gap to the right each call.
		drawNextStar(canvas, starW, mBounds, i, filledStars);
		i++;
		drawNextStar(canvas, starW, mBounds, i, filledStars);
		// Returns the text baseline so the buttons can be placed under it.
		return scoreTextYPosition;
	}

	private int drawTimeScoreLine(Canvas canvas, final int lastYPosition,
			int marginTop, int lineH, final int percentW, final int starsW,
			int marginLeftRight, final int marginMiddle,
			final int starNumberFilled) {

		// The label is followed by the level time without padding.
		String txt = mContext.getString(R.string.WinTimeText) + " "
				+ mGameRunnable.getGameTimeWithoutBlank();

		mWinLoosePaint.getTextBounds(txt, 0, txt.length(),
				mBounds);
		// Vertical centering offset within the line, added after the text height.
		final float textBaseline = mBounds.bottom + (lineH - mBounds.height())
				/ 2;
		
		// The time text is left-aligned at the side margin.
		final int scoreTextXPosition = mWinLooseRect.left + marginLeftRight;
		final int scoreTextYPosition = (int) (mBounds.height() + lastYPosition
				+ marginTop +textBaseline);
		
		canvas.drawText(txt, scoreTextXPosition, scoreTextYPosition,
				mWinLoosePaint);

		final int starW = starsW / 3;
		int afterTextPosition = scoreTextXPosition + mBounds.width();

		// Stars start one middle gap after the text; this x is saved for the life line.
		mStarsXPosition = afterTextPosition + marginMiddle;

		mBounds.left = mStarsXPosition;
		mBounds.top = lastYPosition + marginTop;
		mBounds.right = mBounds.left + starW;
		mBounds.bottom = mBounds.top + lineH;

		// draw first star
		canvas.drawBitmap(BitmapManager.getInstance().mStarFilled, null,
				mBounds, mWinLoosePaint);

		// Stars 1 and 2 are filled when their index is below the time star count: 2 stars fill
		// index 1 only, 3 fill both.
		int i = 0;
		drawNextStar(canvas, starW, mBounds, ++i, starNumberFilled);
		drawNextStar(canvas, starW, mBounds, ++i, starNumberFilled);

		return scoreTextYPosition;
	}

	private void drawNextStar(Canvas canvas, final int starW, Rect rect,
			final int starNumber, final int starNumberFilled) {

		// Moves the rectangle right by one star width plus a 3 px gap.
		rect.left = rect.right + 3;
		rect.right = rect.left + starW;

		Bitmap nextStarBitmap;
		// Index 1 is filled only if the count is at least 2, and index 2 only if it is 3 or more.
		if (starNumber < starNumberFilled) {
			nextStarBitmap = BitmapManager.getInstance().mStarFilled;
		} else {
			nextStarBitmap = BitmapManager.getInstance().mStarNonFilled;
		}

		// Callers pass mBounds as the rectangle, so the moved rectangle is the one drawn.
		canvas.drawBitmap(nextStarBitmap, null, mBounds, mWinLoosePaint);
	}

	private int drawScoreTxtGivePosition(Canvas canvas, final int lastYPosition, int marginTop,
			final int txtH, final int txtW, String txt) {

		int winRectW = mWinLooseRect.width();

		mWinLoosePaint.setColor(mContext.getResources().getColor(
				R.color.WinGreyColor));
		// The height fit sets the size, and the width fit then sets the horizontal scale and
		// returns the baseline offset.
		adjustTextSizeToFillHeight(mWinLoosePaint, txtH, txt);
		final float textBaseline = adjustTextScaleToFillHeightAndWidth(mWinLoosePaint,
				txtH, txtW, txt);

		mWinLoosePaint.getTextBounds(txt, 0, txt.length(),
				mBounds);
		// Centered horizontally in the popup with the final measured width.
		final int scoreTextXPosition = mWinLooseRect.left + (winRectW - mBounds.width()) / 2;
		// Baseline is the previous baseline plus margin plus text height plus offset; the next
		// step uses it as its starting point.
		final int scoreTextYPosition = (int) (mBounds.height() + lastYPosition+ marginTop + textBaseline);
		
		canvas.drawText(txt, scoreTextXPosition, scoreTextYPosition, mWinLoosePaint);
		
		return scoreTextYPosition;
	}

	private int drawWinTxt(Canvas canvas) {

		int winRectH = mWinLooseRect.height();
		int winRectW = mWinLooseRect.width();

		// Title height and width come from fraction resources of the popup size.
		float hCoef = mContext.getResources().getFraction(
				R.dimen.scoreWinHeightTitleCoef, 1, 1);
		float wCoef = mContext.getResources().getFraction(
				R.dimen.scoreWinWidthTitleCoef, 1, 1);

		int winTxtH = (int) (winRectH * hCoef);
		int winTxtW = (int) (winRectW * wCoef);

		final String winText = mContext.getString(R.string.WinTitleText);
		mWinLoosePaint.setColor(mContext.getResources().getColor(
				R.color.WinLooseWhiteColor));
		// The title is fitted to height first, then stretched to width.
		adjustTextSizeToFillHeight(mWinLoosePaint, winTxtH, winText);
		float textBaseline = adjustTextScaleToFillHeightAndWidth(mWinLoosePaint,
				winTxtH, winTxtW, winText);

		mWinLoosePaint.getTextBounds(winText, 0, winText.length() ,mBounds);
		// Centered using the width measured after scaling.
		final int winTextXPosition = mWinLooseRect.left + (winRectW - mBounds.width()) / 2;
		// Placed from the popup top using the margin drawWin computed.
		final int winTextYPosition = (int) (mWinLooseRect.top + mBounds.height()
				+ winRectTopMargin +textBaseline);
		
		// The shadow is left on after this call; drawWin clears it before drawing the score.
		mWinLoosePaint.setShadowLayer(3.0f, 4.0f, 4.0f, mContext.getResources()
				.getColor(R.color.WinShadowColor));
		canvas.drawText(winText, winTextXPosition,
				winTextYPosition, mWinLoosePaint);
		// Returns the title baseline as the next starting point.
		return winTextYPosition;
	}

	// DRAW TIME
	private void drawTime(Canvas canvas) {
		// The time string comes from the game loop; its position was fixed in
		// calculateTimePosition.
		String gameTime = mGameRunnable.getGameTime();

		// The time box bitmap is drawn with the time text paint under the text.
		canvas.drawBitmap(BitmapManager.getInstance().mTimeRectBitmap, null,
				mTimeRect, mTimeTxtPaint);
		canvas.drawText(gameTime, mTimeTxtX, mTimeTxtY, mTimeTxtPaint);
	}

	// DRAW SPEED INTERFACE
	private void drawSpeed(Canvas canvas) {
		Bitmap speedBtn;
		// The pressed flag of each speed button picks its bitmap.
		if (InterfaceBtn.INTERFACE_SPEED_P.getPressedState()) {
			speedBtn = BitmapManager.getInstance().mSpeedBtnPlusPressedBitmap;
		} else {
			speedBtn = BitmapManager.getInstance().mSpeedBtnPlusNormalBitmap;
		}
		canvas.drawBitmap(speedBtn, null, mSpeedPlusRect, mInterfacePaint);

		if (InterfaceBtn.INTERFACE_SPEED_M.getPressedState()) {
			speedBtn = BitmapManager.getInstance().mSpeedBtnMinusPressedBitmap;
		} else {
			speedBtn = BitmapManager.getInstance().mSpeedBtnMinusNormalBitmap;
		}
		canvas.drawBitmap(speedBtn, null, mSpeedMinusRect, mInterfacePaint);

		canvas.drawBitmap(BitmapManager.getInstance().mSpeedRectBitmap, null,
				mSpeedBorderRect, mInterfacePaint);
		canvas.drawBitmap(BitmapManager.getInstance().mSpeedGaugeBitmap, null,
				mSpeedGaugeRect, mInterfacePaint);
		// Speed coefficient of the human train, expected between 0 and 3.
		float speedCoef = mGameRules.getHumanTrain().getSpeedCoef();
		// Gauge span in pixels, bottom y minus top y: 104 in the portrait example.
		int h = mYSpeedCursorMinPosition - mYSpeedCursorMaxPosition;

		float cursorH = mSpeedCursorRect.height();

		// because there is 3 speed values
		float cursorPos = -h * speedCoef / 3 + mYSpeedCursorMinPosition;
		// The cursor center is y = bottom - span * coef / 3. Coefficient 0 gives the bottom, 3 the
		// top, and 1.5 with a 573..677 gauge gives 625. Exact end values are moved 1 px inward.
		if (cursorPos == mYSpeedCursorMinPosition) {
			cursorPos -= 1;
		} else if (cursorPos == mYSpeedCursorMaxPosition) {
			cursorPos += 1;
		}

		// The cursor keeps its height and is re-centered on the new position; its horizontal edges
		// stay as laid out.
		mSpeedCursorRect.top = (int) (cursorPos - cursorH / 2);
		mSpeedCursorRect.bottom = (int) (cursorH / 2 + cursorPos);

		canvas.drawBitmap(BitmapManager.getInstance().mSpeedCursor, null,
				mSpeedCursorRect, mInterfacePaint);

	}

	private void drawLoading(Canvas canvas) {
		// Black background with the loading text, centered horizontally with its baseline at
		// mid-height.
		canvas.drawColor(Color.BLACK);

		final String loadText = mContext.getString(R.string.loadText);
		mLoadPaint.getTextBounds(loadText, 0, loadText.length(), mBounds);
		final float loadW = mBounds.width();
		canvas.drawText(loadText, mCanvasWidth / 2 - (loadW / 2), mCanvasHeight / 2,
				mLoadPaint);
	}

	private void initializeTrainsAnimation() {

		// Only the locomotive, unit 0, gets a movement animation here.
		Train t = mGameRules.getHumanTrain();
		TrainUnit tu = t.getTrainUnit(0);
		SimpleDirection sd = t.getTrainUnit(0).getToDirection();
		// The heading becomes a position string from the side it comes from to the side it goes
		// to: heading north gives "SN", south "NS", east "WE", and any other heading "EW".
		if (sd == SimpleDirection.NORTH) {
			// The position string also builds the smoke and shield animation keys later.
			tu.setPosition("SN");
			tu.setLifeAnimation(mHumanTrainAnimationMap.get("locoMoveSN"));
		} else if (sd == SimpleDirection.SOUTH) {
			tu.setPosition("NS");
			tu.setLifeAnimation(mHumanTrainAnimationMap.get("locoMoveNS"));
		} else if (sd == SimpleDirection.EAST) {
			tu.setPosition("WE");
			tu.setLifeAnimation(mHumanTrainAnimationMap.get("locoMoveWE"));
		} else {
			tu.setPosition("EW");
			tu.setLifeAnimation(mHumanTrainAnimationMap.get("locoMoveEW"));
		}
		
		// The human train starts with the three-lives smoke, loaded on demand by
		// loadAndSetSmokeAnimation.
		loadAndSetSmokeAnimation(t,"smoke3Lives");
		
		HashSet<Train> ennemyTrain = mGameRules.getEnnemyTrains();
		// Enemy locomotives get the same position strings; ghost and crazy trains differ only in
		// their animation map and smoke kind.
		if (!ennemyTrain.isEmpty()) {
			for (Train t_en : ennemyTrain) {
				tu = t_en.getTrainUnit(0);
				sd = tu.getToDirection();
				if (sd == SimpleDirection.NORTH) {
					tu.setPosition("SN");
				} else if (sd == SimpleDirection.SOUTH) {
					tu.setPosition("NS");
				} else if (sd == SimpleDirection.EAST) {
					tu.setPosition("WE");
				} else {
					tu.setPosition("EW");
				}

				// Ghost trains use the ghost skin map and ghost smoke; all other enemies use the
				// crazy skin.
				if (t_en.isGhost()) {
					if (sd == SimpleDirection.NORTH) {
						tu.setLifeAnimation(mGhostTrainAnimationMap
								.get("locoMoveSN"));
					} else if (sd == SimpleDirection.SOUTH) {
						tu.setLifeAnimation(mGhostTrainAnimationMap
								.get("locoMoveNS"));
					} else if (sd == SimpleDirection.EAST) {
						tu.setLifeAnimation(mGhostTrainAnimationMap
								.get("locoMoveWE"));
					} else {
						tu.setLifeAnimation(mGhostTrainAnimationMap
								.get("locoMoveEW"));
					}
					
					// Enemy smoke is already in the skin maps, so no loading thread is needed.
					loadAndSetSmokeAnimation(t_en,"smokeGhost");
				} else {
					if (sd == SimpleDirection.NORTH) {
						tu.setLifeAnimation(mCrazyTrainAnimationMap
								.get("locoMoveSN"));
					} else if (sd == SimpleDirection.SOUTH) {
						tu.setLifeAnimation(mCrazyTrainAnimationMap
								.get("locoMoveNS"));
					} else if (sd == SimpleDirection.EAST) {
						tu.setLifeAnimation(mCrazyTrainAnimationMap
								.get("locoMoveWE"));
					} else {
						tu.setLifeAnimation(mCrazyTrainAnimationMap
								.get("locoMoveEW"));
					}
					
					loadAndSetSmokeAnimation(t_en,"smokeCrazy");
				}

			}
		}
	}

	/**
	 * Stops loading, releases bitmaps unless the other view still uses them, then stops the game
	 * loop and waits for its thread.
	 */
	public void cleanUp() {
		Log.i(TAG, "clean up Main game view");

		// Interrupt the loading thread and wait for it to finish
		if (!mIsReady) {
			// Interrupting an unfinished load and joining makes sure the loader is not touching
			// bitmaps while they are recycled.
			Log.i(TAG, "interrupt loading main gameview");
			mLoadThread.interrupt();
			try {
				// If this thread is interrupted while waiting, the error is logged and cleanup
				// goes on without waiting further.
				mLoadThread.join();
			} catch (InterruptedException e) {
				Log.e(TAG,
						"main thread stopped because it wasn't suppose to receive a interrupt");
			}
		}

		// If the bitmap are used by new mini view, we don't need to clear it
		// here..
		if (!BitmapManager.getInstance().isBitmapUsedByMini) {
			// iAmCleaning is set around the recycling and cleared afterwards, marking the interval
			// during which BitmapManager is releasing images.
			BitmapManager.getInstance().iAmCleaning = true;
			recycleAllBitmap();

			// Shaders are detached so the paints no longer point at recycled bitmaps.
			mClearPaint.setShader(null);

			if (mShadowWaterPaint != null)
				mShadowWaterPaint.setShader(null);

			// Clear skin
			if (mHumanTrainSkin != null) {
				mHumanTrainSkin.cleanUp();
			}

			if (mCrazyTrainSkin != null) {
				mCrazyTrainSkin.cleanUp();
			}

			if (mGhostTrainSkin != null)
				mGhostTrainSkin.cleanUp();

			// The templates are dropped; objects keep the copies they already hold.
			if (mAnimationMap != null) {
				mAnimationMap.clear();
			}

			// Resets both flags so a later load sees the bitmaps as free.
			BitmapManager.getInstance().iAmCleaning = false;
			BitmapManager.getInstance().isBitmapUsedByMain = false;
		}
		// If already in background don't join again..
		if (!mGameRunnable.isInBackground()) {
			// Set running to false
			mGameRunnable.setRunning(false);

			// Try to join with retry...
			boolean retry = true;
			// Joins the game thread, retrying after each interrupt until the join completes; this
			// is skipped when the runnable is already in the background.
			while (retry) {
				try {
					mGameThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}

	}

	private void recycleAllBitmap() {

		// Shared bitmaps, then weapon images, then the bitmaps owned by this view.
		BitmapManager.getInstance().recycleAllBitmap();

		// Recycle weapon bitmap
		Weapon.recycleAll();

		// We can recycle bitmap not used anymore in the game view
		BitmapManager.recycle(mSelectedWeaponBitmap);
		// Recycled through BitmapManager.recycle for the bitmaps this view created or holds.
		BitmapManager.recycle(mTmpFullDarkBitmap);
		BitmapManager.recycle(mPatternBitmap);
		BitmapManager.recycle(mWaterShadowBitmap);
	}

	private void loadGlobalViewResources(Resources res) {
		Runtime rt = Runtime.getRuntime();
		rt.totalMemory();
		rt.freeMemory();

		Runtime.getRuntime().maxMemory();

		// Text sizes come from dimension resources, so they follow the device density.
		final float bombTextSize = res.getDimension(R.dimen.BombTextSize);
		mSpeedTextSize = res.getDimension(R.dimen.SpeedTextSize);
		mScoreTextSize = res.getDimension(R.dimen.ScoreTextSize);
		mTimeTextSize = res.getDimension(R.dimen.TimeTextSize);

		// Init some Paint
		mClearPaint.setColor(res.getColor(R.color.InterfaceBackGround));

		// Black, fully opaque paint.
		mDarkWorldPaint.setColor(Color.BLACK);
		mDarkWorldPaint.setAlpha(255);

		// Round, dithered 3 px strokes for touch feedback.
		mTouchPaint.setDither(true);
		mTouchPaint.setColor(res.getColor(R.color.TouchColor));
		mTouchPaint.setStyle(Paint.Style.STROKE);
		mTouchPaint.setStrokeJoin(Paint.Join.ROUND);
		mTouchPaint.setStrokeCap(Paint.Cap.ROUND);
		mTouchPaint.setStrokeWidth(3);

		// Red is used for fallback rectangles of objects without animations.
		mInterfacePaint.setColor(Color.RED);

		// Blue stroke for the fallback outline of the human train.
		mTrainPaint.setColor(Color.BLUE);
		mTrainPaint.setStyle(Paint.Style.STROKE);
		mTrainPaint.setTextSize(mScoreTextSize);
		mTrainPaint.setAlpha(255);

		mProgressPaint.setColor(Color.YELLOW);
		mProgressPaint.setTextSize(mScoreTextSize);
		mProgressPaint.setAlpha(255);

		mBitmapPaint.setColor(Color.YELLOW);

		// The time text uses a different font from the bomb, ammunition and menu text below.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
				"trs_million_rg.ttf");

		// The time text's size is later replaced by calculateTimePosition to fit the time box.
		mTimeTxtPaint.setColor(Color.GREEN);
		mTimeTxtPaint.setTextSize(mTimeTextSize);
		mTimeTxtPaint.setAntiAlias(true);
		mTimeTxtPaint.setTypeface(tf);

		tf = Typeface.createFromAsset(mContext.getAssets(),
				"joint_by_pizza_dude.ttf");
		mAmmuTxtPaint.setColor(mContext.getResources().getColor(
				R.color.AmmunitionTextColorLight));
		mAmmuTxtPaint.setTextSize(res
				.getDimension(R.dimen.AmmunitionTextSize));
		mAmmuTxtPaint.setAntiAlias(true);
		mAmmuTxtPaint.setTypeface(tf);

		// Bomb countdown text has a black glow so it stays readable over the bomb bitmap.
		mBombTxtPaint.setColor(res.getColor(R.color.BombTextColor));
		mBombTxtPaint.setShadowLayer(2, 0, 0, Color.BLACK);
		mBombTxtPaint.setTextSize(bombTextSize);
		mBombTxtPaint.setAntiAlias(true);
		mBombTxtPaint.setTypeface(tf);

		mMenuBtnPaint.setColor(res.getColor(R.color.MenuBtnTextColorDark));
		mMenuBtnPaint.setTextSize(res.getDimension(R.dimen.MenuBtnTextSize));
		mMenuBtnPaint.setAntiAlias(true);
		mMenuBtnPaint.setTypeface(tf);

		// The arrival highlight paint starts at the counter's alpha, which drawRailroad then
		// changes.
		mArrivalPaint.setStyle(Paint.Style.FILL);
		mArrivalPaint.setColor(Color.RED);
		mArrivalPaint.setAlpha(mArrivalAlphaCounter);

		// The message paint's size is later set by drawMessage on each frame.
		mMessagesPaint.setColor(Color.WHITE);
		mMessagesPaint.setTextSize(mScoreTextSize + 5);
		mMessagesPaint.setAntiAlias(true);

		mHighScorePaint.setColor(Color.WHITE);
		mHighScorePaint.setTextSize(mScoreTextSize + 10);
		mHighScorePaint.setAntiAlias(true);

		// Notification box: top at H/11, bottom three times that, left at W/5, right four times
		// that. For 480 x 800: 96..384 by 72..216.
		mNotificationRect.top = mCanvasHeight / 11;
		mNotificationRect.bottom = mNotificationRect.top * 3;
		mNotificationRect.left = mCanvasWidth / 5;
		mNotificationRect.right = mNotificationRect.left * 4;

		// Border, fill and shadow colors of the notification box.
		mNotificationBorderPaint.setStyle(Paint.Style.STROKE);
		mNotificationBorderPaint.setColor(Color.argb(79, 51, 54, 51));
		mNotificationBorderPaint.setStrokeWidth(1);

		mNotificationPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mNotificationPaint.setStyle(Paint.Style.FILL);
		mNotificationPaint.setColor(Color.argb(175, 80, 81, 81));

		mNotificationShadowPaint.setAntiAlias(true);
		mNotificationShadowPaint.setStyle(Paint.Style.STROKE);
		mNotificationShadowPaint.setColor(Color.argb(15, 0, 17, 17));
		mNotificationShadowPaint.setStrokeWidth(10.0f);

		// The translucent grey used under the pause menu and the game-over popup.
		mGreyPaint.setStyle(Paint.Style.FILL);
		mGreyPaint.setColor(Color.argb(175, 0, 17, 17));

		mMenuPaint.setStyle(Paint.Style.FILL);
		mMenuPaint.setColor(res.getColor(R.color.MenuBackgroundColor));

		tf = Typeface.createFromAsset(mContext.getAssets(),
				"joint_by_pizza_dude.ttf");

		// The win/lose paint gets color, size and scale per element while drawing.
		mWinLoosePaint.setStyle(Paint.Style.FILL);
		mWinLoosePaint.setAntiAlias(true);
		mWinLoosePaint.setTypeface(tf);

		// Rect
		mSurfaceRect = new Rect(0, 0, mCanvasWidth, mCanvasHeight);

	}

	private Bitmap scaleBitmap(Resources res, Bitmap b) {
		// Scales a bitmap uniformly so its height equals the grid border height; the x ratio is
		// only logged. A 20 x 40 bitmap with a 12 px border becomes 6 x 12.
		final String TAG = "Test";
		
		//Get the width of the bitmap in pixels
		int bitmapOriginalWidth = b.getWidth();
		int bitmapOriginalHeight = b.getHeight();
		
		Log.i(TAG, "original width = " + Integer.toString(bitmapOriginalWidth));		
		Log.i(TAG, "original height = " + Integer.toString(bitmapOriginalHeight));		
		Log.i(TAG, "want = " + Integer.toString(mGridBorderH));		
				
		// Both ratios are computed, but only the height ratio is used.
		float xScale = (float) mGridBorderH / bitmapOriginalWidth;
		float yScale = (float) mGridBorderH / bitmapOriginalHeight;
		float scale = yScale;
		
		Log.i(TAG, "xScale = " + Float.toString(xScale));
		Log.i(TAG, "yScale = " + Float.toString(yScale));
		Log.i(TAG, "scale = " + Float.toString(scale));
		
		 // Create a matrix for the scaling and add the scaling data
		Matrix matrix = new Matrix();
		// The same factor on both axes keeps the aspect ratio.
		matrix.postScale(scale, scale);
		
		// Filtering is on, so the scaled result is smoothed.
		Bitmap resized = Bitmap.createBitmap(b, 0, 0, bitmapOriginalWidth, bitmapOriginalHeight, matrix, true);
				
		int bitmapScaledWidth = resized.getWidth();
		int bitmapScaledHeight = resized.getHeight();
		
		Log.i(TAG, "scaled width = " + Integer.toString(bitmapScaledWidth));		
		Log.i(TAG, "scaled height = " + Integer.toString(bitmapScaledHeight));		
		
		return resized;
	}

	/**
	 * Loads what the current level needs: enemy skins, decor, background, optional obstacles and
	 * the dark or water world extras. It runs once at load time and again for each next level.
	 */
	private void loadLevelResources (Resources res) {
		// Load Animation (train)
		if (mGameRules.getEnnemyTrains().size() > 0) {
			// Enemy skins are loaded only for levels with enemy trains; loadAnimation uses the
			// same test.
			mCrazyTrainSkin = TrainSkins.loadSkin(mContext, TrainSkins.TrainSkinEnum.CRAZY, mScreenConfig);
			mGhostTrainSkin = TrainSkins.loadSkin(mContext, TrainSkins.TrainSkinEnum.GHOST, mScreenConfig);
		}
		
		// The level decides which decor and background bitmaps are loaded, at the configuration's
		// size.
		Level level = mGameRules.getLevelMap();
		
		// Load decors
		BitmapManager.getInstance().loadLevelDecor(level, res, mScreenConfig);
		
		// Load Background
		BitmapManager.getInstance().loadLevelBackground(level, res, mScreenConfig); 
		
		// Load Torpedo
		if (level.hasTorpedo()) {
			// Obstacle bitmaps follow the same size groups as loadViewBitmaps: 3 and 4 medium, 1
			// and 2 small, the rest big.
			if (mScreenConfig==3 || mScreenConfig==4) {				
				BitmapManager.getInstance().loadTorpedoMedium(res);
				
			} else if (mScreenConfig==1 || mScreenConfig==2) {				
				BitmapManager.getInstance().loadTorpedoSmall(res);
				
			} else {
				BitmapManager.getInstance().loadTorpedoBig(res);				
			}
		}
		
		// Load Ghost Bulldozer
		if (level.hasGhostBulldozer()) {
			if (mScreenConfig==3 || mScreenConfig==4) {				
				BitmapManager.getInstance().loadGhostBulldozerObstacleMedium(res);
				
			} else if (mScreenConfig==1 || mScreenConfig==2) {				
				BitmapManager.getInstance().loadGhostBulldozerObstacleSmall(res);
				
			} else {
				BitmapManager.getInstance().loadGhostBulldozerObstacleBig(res);				
			}
		}
		
		// Load Bulldozer
		if (level.hasBulldozer()) {
			if (mScreenConfig==3 || mScreenConfig==4) {							
				BitmapManager.getInstance().loadBulldozerObstacleMedium(res);
				
			} else if (mScreenConfig==1 || mScreenConfig==2) {				
				BitmapManager.getInstance().loadBulldozerObstacleSmall(res);
				
			} else {
				BitmapManager.getInstance().loadBulldozerObstacleBig(res);				
			}
		}
		
		// Dark world : load the circle light bitmap
		if (level.isDarkWorld()) {
			// load the bitmap
			mDarkLightCircle = BitmapFactory.decodeResource(res, R.drawable.dark_world_light_circle);
			
			// The medium configurations resize the light circle to 144 px and the small ones to 96
			// px; the big ones keep the decoded size. drawLightArea stretches it to four tiles
			// anyway.
			if (mScreenConfig==3 || mScreenConfig==4) {				
				mDarkLightCircle = Bitmap.createScaledBitmap(mDarkLightCircle, 144, 144, true);
				
			} else if (mScreenConfig==1 || mScreenConfig==2) {
				mDarkLightCircle = Bitmap.createScaledBitmap(mDarkLightCircle, 96, 96, true);
			}
			
			// temporary Canvas
			mTmpCanvas = new Canvas();
			
			// Complete dark screen with a hole circle shape
			mTmpFullDarkBitmap = Bitmap.createBitmap(mGridRect.right - mGridRect.left, mGridRect.bottom - mGridRect.top, Bitmap.Config.ARGB_8888); 
			// The temporary canvas draws into a bitmap exactly the size of the board, which is why
			// light positions stay grid-relative. It needs mGridRect from the layout.
			mTmpCanvas.setBitmap(mTmpFullDarkBitmap);
			
			// DST_IN keeps the darkness only where the light circle is opaque.
			mShaderPaint = new Paint();
			mShaderPaint.setColor(Color.BLACK);
			mShaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		
		} else if (level.isWaterWorld()) {
			// Load Shader
			mWaterShadowBitmap = BitmapFactory.decodeResource(res, R.drawable.water_shadow);
			// The water shadow tiles in both directions to cover the whole board.
			mShadowWaterShader = new BitmapShader(mWaterShadowBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			mShadowWaterPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
			mShadowWaterPaint.setShader(mShadowWaterShader);
		}
		
	}

	/**
	 * Undoes loadLevelResources. It reads the same level flags to decide what to release, so the
	 * level map must still be the one that was loaded.
	 */
	public void unloadLevelRessource () {
		// Unload Animation (train)
		if (mCrazyTrainSkin != null) {
			// Enemy skins are cleaned and their animation maps cleared, so stale frames cannot be
			// used.
			mCrazyTrainSkin.cleanUp();
			mCrazyTrainAnimationMap.clear();
		}
		
		if (mGhostTrainSkin != null) {
			mGhostTrainSkin.cleanUp();
			mGhostTrainAnimationMap.clear();
		}
		
		// Unload Background + Decors
		BitmapManager.getInstance().recycleLevelBackgroundAndDecors();		
		
		// The decisions below read flags of the current level.
		Level level = mGameRules.getLevelMap();
		
		// Unload Torpedo
		if (level.hasTorpedo()) {
			BitmapManager.getInstance().recycleTorpedo();
		}
		
		// Unload Ghost Bulldozer
		if (level.hasGhostBulldozer()) {
			BitmapManager.getInstance().recycleGhostBulldozer();
		}
		
		// Unload Bulldozer
		if (level.hasBulldozer()) {
			BitmapManager.getInstance().recycleBulldozer();
		}
		
		// Unload water level
		if (level.isWaterWorld()) {
			// Unbind Shader
			mShadowWaterPaint.setShader(null);
			// The shader is detached from its paint before the bitmap is recycled.
			mShadowWaterShader = null;
			
			mWaterShadowBitmap.recycle();
		
		} else if (level.isDarkWorld()) {
			// Unload Dark level
			// unload temporary Canvas
			mTmpCanvas = null;
			
			// Release the dark screen bitmap
			mShaderPaint.setShader(null);
			
			// The darkness bitmap is recycled after the temporary canvas reference is dropped.
			mTmpFullDarkBitmap.recycle();
		}
	}

	/**
	 * Tile rectangles, bomb text offsets and the time text position, all derived from the finished
	 * layout.
	 */
	private void calculateViewPositions () {
		// calculate tile positions
		calculateTilePosition();
		
		// calculate Bomb relative text pos 
		calculateBombRelativeTxtPosition();
		
		// calculate Time position
		calculateTimePosition();
	}

	/**
	 * Builds one screen rectangle per tile. With 24 px tiles and a grid top of 62, tile x=2, y=3
	 * is 48..72 by 134..158.
	 */
	private void calculateTilePosition () {
		// Rows first: the array is indexed [y][x] everywhere.
		mTileTab = new RectF[mGridYSize][mGridXSize];
		
		for (int y=0; y<mGridYSize; y++) {
			for (int x=0; x<mGridXSize; x++) {
				mTileTab[y][x] = new RectF();
				
				// Each tile is tile size wide and tall, offset by the grid origin.
				mTileTab[y][x].bottom = (y+1)*mTileSize + mGridRect.top;
				mTileTab[y][x].top = y*mTileSize + mGridRect.top;
				mTileTab[y][x].right = (x+1)*mTileSize + mGridRect.left;
				mTileTab[y][x].left = x*mTileSize + mGridRect.left;							
			}
		}		
	}

	/**
	 * Measures "10" so any one- or two-digit countdown fits the same offset.
	 */
	private void calculateBombRelativeTxtPosition () {
		// Get height of the text and its width
		String bombTxt = "10";
		mBombTxtPaint.getTextBounds(bombTxt, 0, bombTxt.length(), mBounds);
		float bombW = mBounds.width();
		float bombH = mBounds.height();
		
		// Centered on a tile horizontally; the baseline sits one text height below the tile's top.
		mBombRelativeTxtX = mTileSize/2-bombW/2;
		mBombRelativeTxtY = bombH;
	}

	/**
	 * Fits the "00 : 00" template into the time box once; the real time is drawn at the same spot.
	 */
	private void calculateTimePosition () {
		String gameTime = "00 : 00";
		
		// get most vertical constraint		
		adjustTextSizeToFillHeight(mTimeTxtPaint, mTimeRect.height()-mVTimeMargin*2, gameTime);
		
		// The width allowed is the box width minus three horizontal margins, and the height the
		// box height minus two vertical margins.
		float textBaseline = adjustTextScaleToFillHeightAndWidth(mTimeTxtPaint, mTimeRect.height()-mVTimeMargin*2, mTimeRect.width()-mHTimeMargin*3, gameTime);
		
		// Calculate the text position			
		// get text width		
		mTimeTxtPaint.getTextBounds(gameTime, 0, gameTime.length(), mBounds);
		
		// Center the text horizontally
		mTimeTxtX = mTimeRect.left + (mTimeRect.width() - mBounds.width()) / 2;
		// Horizontal position is centered on the measured width; vertical position is the box
		// height minus the baseline offset.
		mTimeTxtY = mTimeRect.height() - textBaseline;
	}

	// Resets the text size so that the height of the text is as big as
	// requested.
	void adjustTextSizeToFillHeight(Paint paint, int viewHeight, String text) {
		// Set text size to a known value. We will calculate from here.
		paint.setTextSize(100f);
		// Reset text scale for later
		paint.setTextScaleX(1f);

		// Measures at size 100 and scales linearly so the text height is 70% of the target. A 40
		// px target is 28 px, and text 70 px tall at 100 gives size 40.
		paint.getTextBounds(text, 0, text.length(), mBounds);
		// Bounds top is negative above the baseline, so bottom minus top is the full text height.
		int textHeight = mBounds.bottom - mBounds.top;

		// adjust to 70% of the view height
		float target = viewHeight * 0.70f;
		// Linear scaling assumes text height grows in proportion to the font size.
		float size = (target / (float) textHeight) * 100f;

		paint.setTextSize(size);
	}

	// Scales the text width to the given value. Does not consider whether
	// the new width will make the text overflow the desired height
	// return text baseline
	float adjustTextScaleToFillHeightAndWidth(Paint paint, int viewHeight, int viewWidth, String text) {
		// Reset text scale for later
		paint.setTextScaleX(1f);

		// Resets the horizontal scale, measures at scale 1, then stretches to the requested width.
		// The returned baseline offset is the text's descent plus half the spare height, with
		// integer division.
		paint.getTextBounds(text, 0, text.length(), mBounds);

		int textWidth = mBounds.right - mBounds.left;
		int text_h = mBounds.bottom - mBounds.top;

		// Find out how much should we scale it by to fit
		float textBaseline = mBounds.bottom + (viewHeight-text_h)/2;
		// Width ratio of target to measured: 72 px of room for a 90 px text gives 0.8.
		float xscale = (float) viewWidth / (float) textWidth;
		paint.setTextScaleX(xscale);

		return textBaseline;
	}

	/**
	 * Gives an object a one-tile hit box in grid-relative pixels. With 24 px tiles, tile (2, 3)
	 * gets 48..72 by 72..96.
	 */
	@Override
	public void loadShape (GameObject go) {
		RectShape s = new RectShape (go.x*mTileSize, go.y*mTileSize, (go.x+1)*mTileSize, (go.y+1)*mTileSize);
		go.hitBox = s;			
	}

	/**
	 * Builds hit boxes for trains, obstacles and moving decor, and Bezier paths for every curved
	 * rail, all in grid-relative pixels. Nothing is built when the rules have no human train.
	 */
	private void loadShapes() {			
		Train train = mGameRules.getHumanTrain();
		if (null != train) {
			setTrainHitBox (train);
			
			// Crazy trains
			setCrazyTrainsHitBox();
			
			// Obstacles
			ArrayList<Obstacle> obstacleList = mGameObstacleManager.getObstaclesList();			
			if (obstacleList.size()>0) {
				for (Obstacle o : obstacleList) {
					// Rocks and other obstacles both get a one-tile box.
					if (o instanceof Rock) {
						RectShape s = new RectShape (o.x*mTileSize, o.y*mTileSize, (o.x+1)*mTileSize, (o.y+1)*mTileSize);
						o.hitBox = s;
						
					} else {
						RectShape s = new RectShape (o.x*mTileSize, o.y*mTileSize, (o.x+1)*mTileSize, (o.y+1)*mTileSize);
						o.hitBox = s;
					}										
				}
			}
			
			// Decors
			Level level = mGameRules.getLevelMap();		
			// Only moving decor needs a hit box; static decor is drawn from its tile.
			Iterator<Decor> itDecor = level.getMovingDecor().iterator();
			while (itDecor.hasNext()) {
				Decor decor = itDecor.next();
				
				decor.hitBox = new RectShape (decor.x*mTileSize, decor.y*mTileSize, (decor.x+1)*mTileSize, (decor.y+1)*mTileSize);
			}
			
	    	// Railroad Paths
			ArrayList<Railroad> railsList = mGameRules.getRailsList();
			// Each curve stores a path in both directions, so a train can travel it either way.
			if (null != railsList) {
				for (Railroad r : railsList) {
					// Switches get both of their curves from their fixed side.
					if (r instanceof SwitchableRailroad) {
						
						setBezierCurveForSwitch((SwitchableRailroad)r);
						
					} else {
						QuadBezierPoint path;
						QuadBezierPoint reversePath;
												
						// Pieces are matched by the ordered pair d1, d2; straight pieces fall
						// through every branch and get no Bezier path here.
						if (r.d1 == SimpleDirection.EAST) {
							if (r.d2 == SimpleDirection.NORTH) {
								path = getBezierEN (r.x, r.y);
								reversePath = getBezierNE(r.x, r.y);
								r.pathEN = path;
								r.pathNE = reversePath;
							
							} else if (r.d2 == SimpleDirection.SOUTH) {
								path = getBezierES (r.x, r.y);
								reversePath = getBezierSE(r.x, r.y);
								r.pathES = path;
								r.pathSE = reversePath;
							}					
							
						} else if (r.d1 == SimpleDirection.NORTH) {
							if (r.d2 == SimpleDirection.EAST) {
								path = getBezierNE (r.x, r.y);
								reversePath = getBezierEN(r.x, r.y);
								r.pathNE = path;
								r.pathEN = reversePath;
							
							} else if (r.d2 == SimpleDirection.WEST) {
								path = getBezierNW (r.x, r.y);
								reversePath = getBezierWN(r.x, r.y);
								r.pathNW = path;
								r.pathWN = reversePath;
							}
							
						} else if (r.d1 == SimpleDirection.WEST) {
							if (r.d2 == SimpleDirection.NORTH) {
								path = getBezierWN (r.x, r.y);
								reversePath = getBezierNW(r.x, r.y);
								r.pathWN = path;
								r.pathNW = reversePath;
							
							} else if (r.d2 == SimpleDirection.SOUTH) {
								path = getBezierWS (r.x, r.y);
								reversePath = getBezierSW(r.x, r.y);
								r.pathWS = path;
								r.pathSW = reversePath;
							}
							
						} else if (r.d1 == SimpleDirection.SOUTH) {
							if (r.d2 == SimpleDirection.WEST) {
								path = getBezierSW (r.x, r.y);
								reversePath = getBezierWS(r.x, r.y);
								r.pathSW = path;
								r.pathWS = reversePath;
							
							} else if (r.d2 == SimpleDirection.EAST) {
								path = getBezierSE (r.x, r.y);
								reversePath = getBezierES(r.x, r.y);
								r.pathSE = path;
								r.pathES = reversePath;
							}
							
						}
					}
				}
			}
		}
	}

	/**
	 * Box per unit inside its tile: 3 px in from the left and 6 px from the right, with top and
	 * bottom insets of 16 for the locomotive and 13 for wagons. With 36 px tiles, a locomotive at
	 * (2, 1) gets 75..102 by 52..56.
	 */
	public void setTrainHitBox (Train t) {		
		for (int i=0; i<t.getCurrentNumberOfUnit(); i++) {
			TrainUnit unit = t.getTrainUnit(i);
			
			// The hit box depends on the unit's index: index 0 uses the locomotive insets.
			RectShape s = new RectShape (unit.x*mTileSize+SHAPE_OFFSET_LEFT, unit.y*mTileSize+( (i == 0) ? SHAPE_OFFSET_TOP : WAGON_SHAPE_OFFSET_TOP),
											(unit.x+1)*mTileSize-SHAPE_OFFSET_RIGHT, (unit.y+1)*mTileSize -( (i == 0) ? SHAPE_OFFSET_BOTTOM : WAGON_SHAPE_OFFSET_BOTTOM));
			t.setHitBox(i, s);
		}
	}

	/**
	 * Every enemy train gets boxes built the same way as the human train.
	 */
	public void setCrazyTrainsHitBox () {
		HashSet<Train> ctSet = mGameRules.getEnnemyTrains();
		if (ctSet.size()>0) {
			for (Train t : ctSet) {
				setTrainHitBox (t);
			}
		}
	}

	/**
	 * Each path starts at the midpoint of the entry side, bends around the tile center and ends at
	 * the midpoint of the exit side; the letters name entry then exit. SW on tile (1, 1) with 24
	 * px tiles goes (36, 48) to (24, 36) with control point (36, 36).
	 */
	private QuadBezierPoint getBezierSW (int x, int y) {
		QuadBezierPoint point = new QuadBezierPoint();
		
		point.s.x = x*mTileSize+mTileSize/2;
		point.s.y = y*mTileSize+mTileSize;
	
		point.c.x = x*mTileSize+mTileSize/2;
		point.c.y = y*mTileSize+mTileSize/2;
		
		point.e.x = x*mTileSize;
		point.e.y = y*mTileSize+mTileSize/2;
	
		return point;
	}

	/**
	 * West to south: from the left midpoint to the bottom midpoint.
	 */
	private QuadBezierPoint getBezierWS (int x, int y) {
		QuadBezierPoint point = new QuadBezierPoint();
		
		point.s.x = x*mTileSize;
		point.s.y = y*mTileSize+mTileSize/2;
	
		point.c.x = x*mTileSize+mTileSize/2;
		point.c.y = y*mTileSize+mTileSize/2;
		
		point.e.x = x*mTileSize+mTileSize/2;
		point.e.y = y*mTileSize+mTileSize;
	
		return point;
	}

	/**
	 * West to north: from the left midpoint to the top midpoint.
	 */
	private QuadBezierPoint getBezierWN (int x, int y) {
		QuadBezierPoint point = new QuadBezierPoint();
		
		point.s.x = x*mTileSize;
		point.s.y = y*mTileSize+mTileSize/2;
	
		point.c.x = x*mTileSize+mTileSize/2;
		point.c.y = y*mTileSize+mTileSize/2;
		
		point.e.x = x*mTileSize+mTileSize/2;
		point.e.y = y*mTileSize;
		
		return point;
	}

	/**
	 * North to west: from the top midpoint to the left midpoint.
	 */
	private QuadBezierPoint getBezierNW (int x, int y) {
		QuadBezierPoint point = new QuadBezierPoint();
		
		point.s.x = x*mTileSize+mTileSize/2;
		point.s.y = y*mTileSize;
	
		point.c.x = x*mTileSize+mTileSize/2;
		point.c.y = y*mTileSize+mTileSize/2;
		
		point.e.x = x*mTileSize;
		point.e.y = y*mTileSize+mTileSize/2;
		
		return point;
	}

	/**
	 * South to east: from the bottom midpoint to the right midpoint.
	 */
	private QuadBezierPoint getBezierSE (int x, int y) {
		QuadBezierPoint point = new QuadBezierPoint();
		
		point.s.x = x*mTileSize+mTileSize/2;
		point.s.y = y*mTileSize+mTileSize;
	
		point.c.x = x*mTileSize+mTileSize/2;
		point.c.y = y*mTileSize+mTileSize/2;
		
		point.e.x = x*mTileSize+mTileSize;
		point.e.y = y*mTileSize+mTileSize/2;
		
		return point;
	}

	/**
	 * East to south: from the right midpoint to the bottom midpoint.
	 */
	private QuadBezierPoint getBezierES (int x, int y) {
		QuadBezierPoint point = new QuadBezierPoint();
		
		point.s.x = x*mTileSize+mTileSize;
		point.s.y = y*mTileSize+mTileSize/2;
	
		point.c.x = x*mTileSize+mTileSize/2;
		point.c.y = y*mTileSize+mTileSize/2;
		
		point.e.x = x*mTileSize+mTileSize/2;
		point.e.y = y*mTileSize+mTileSize;
		
		return point;
	}

	/**
	 * North to east: from the top midpoint to the right midpoint.
	 */
	private QuadBezierPoint getBezierNE (int x, int y) {
		QuadBezierPoint point = new QuadBezierPoint();
		
		point.s.x = x*mTileSize+mTileSize/2;
		point.s.y = y*mTileSize;
	
		point.c.x = x*mTileSize+mTileSize/2;
		point.c.y = y*mTileSize+mTileSize/2;
		
		point.e.x = x*mTileSize+mTileSize;
		point.e.y = y*mTileSize+mTileSize/2;
		
		return point;
	}

	/**
	 * East to north: from the right midpoint to the top midpoint.
	 */
	private QuadBezierPoint getBezierEN (int x, int y) {
		QuadBezierPoint point = new QuadBezierPoint();
		
		point.s.x = x*mTileSize+mTileSize;
		point.s.y = y*mTileSize+mTileSize/2;
	
		point.c.x = x*mTileSize+mTileSize/2;
		point.c.y = y*mTileSize+mTileSize/2;
		
		point.e.x = x*mTileSize+mTileSize/2;
		point.e.y = y*mTileSize;
		
		return point;
	}

	// Sets the two curved paths (and their reverse) that branch off the fixed side of a switch
	private void setBezierCurveForSwitch(SwitchableRailroad sr)
			{
		// These starting objects are replaced in the matching branch; a fixed side matching no
		// branch leaves the switch's paths unset.
		QuadBezierPoint firstPath = new QuadBezierPoint();
		QuadBezierPoint firstPathInverse = new QuadBezierPoint();
		QuadBezierPoint secondPath = new QuadBezierPoint();
		QuadBezierPoint secondPathInverse = new QuadBezierPoint();

		// The fixed side is the side both branches share; each branch bends toward one of the two
		// perpendicular sides.
		SimpleDirection dir = sr.td.fix;

		if( dir == SimpleDirection.EAST)
				{
			// When it is fixed to east
			firstPath = getBezierEN(sr.x, sr.y);
			// Reverse paths let trains leave a switch through the fixed side.
			firstPathInverse = getBezierNE(sr.x, sr.y);
			secondPath = getBezierES(sr.x, sr.y);
			secondPathInverse = getBezierSE(sr.x, sr.y);

			sr.pathEN = firstPath;
			sr.pathNE = firstPathInverse;
			sr.pathES = secondPath;
			sr.pathSE = secondPathInverse;
		}
		else if( dir == SimpleDirection.WEST)
				{
			//When it is fixed to west
			firstPath = getBezierWN(sr.x, sr.y);
			firstPathInverse = getBezierNW(sr.x, sr.y);
			secondPath = getBezierWS(sr.x, sr.y);
			secondPathInverse = getBezierSW(sr.x, sr.y);

			sr.pathWN = firstPath;
			sr.pathNW = firstPathInverse;
			sr.pathWS = secondPath;
			sr.pathSW = secondPathInverse;
		}
		else if( dir == SimpleDirection.NORTH)
				{
			//When it is fixed to north
			firstPath = getBezierNW(sr.x, sr.y);
			firstPathInverse = getBezierWN(sr.x, sr.y);
			secondPath = getBezierNE(sr.x, sr.y);
			secondPathInverse = getBezierEN(sr.x, sr.y);

			sr.pathNW = firstPath;
			sr.pathWN = firstPathInverse;
			sr.pathNE = secondPath;
			sr.pathEN = secondPathInverse;
		}
		else if( dir == SimpleDirection.SOUTH)
				{
			//When it is fixed to south
			firstPath = getBezierSW(sr.x, sr.y);
			firstPathInverse = getBezierWS(sr.x, sr.y);
			secondPath = getBezierSE(sr.x, sr.y);
			secondPathInverse = getBezierES(sr.x, sr.y);

			sr.pathSW = firstPath;
			sr.pathWS = firstPathInverse;
			sr.pathSE = secondPath;
			sr.pathES = secondPathInverse;
		}

	}

	/**
	 * Builds the named template animations that objects copy, then the train skin maps, then
	 * applies views to existing obstacles. It needs the size-specific bitmaps already loaded.
	 */
	private void loadAnimation()
			{
		// The bitmap fields read here come from the BitmapManager loaders, so this must run after
		// loadViewBitmaps and loadLevelResources.
		BitmapManager bm = BitmapManager.getInstance();

		// bitmap animations
		mAnimationMap.put("destruction", new MyAnimation(null,
				400L, false, bm.mDestruction1Bitmap,
				bm.mDestruction2Bitmap, bm.mDestruction3Bitmap));

		// Rock destruction uses the generic destruction frames over 600 instead of 400.
		mAnimationMap.put("rockDestruction", new MyAnimation(null,
				600L, false, bm.mDestruction1Bitmap,
				bm.mDestruction2Bitmap, bm.mDestruction3Bitmap));

		// Explosion and destruction templates pass false as the third argument; life, movement,
		// laser, fireball and smoke templates pass true.
		mAnimationMap.put("centerExplosion", new MyAnimation(null,
				400L, false, bm.mCenterExplosion1Bitmap,
				bm.mCenterExplosion2Bitmap, bm.mCenterExplosion3Bitmap));

		mAnimationMap.put("exEastExplosion", new MyAnimation(null,
				400L, false, bm.mExEastExplosion1Bitmap,
				bm.mExEastExplosion2Bitmap, bm.mExEastExplosion3Bitmap));

		mAnimationMap.put("exWestExplosion", new MyAnimation(null,
				400L, false, bm.mExWestExplosion1Bitmap,
				bm.mExWestExplosion2Bitmap, bm.mExWestExplosion3Bitmap));

		mAnimationMap.put("exNorthExplosion", new MyAnimation(null,
				400L, false, bm.mExNorthExplosion1Bitmap,
				bm.mExNorthExplosion2Bitmap, bm.mExNorthExplosion3Bitmap));

		mAnimationMap.put("exSouthExplosion", new MyAnimation(null,
				400L, false, bm.mExSouthExplosion1Bitmap,
				bm.mExSouthExplosion2Bitmap, bm.mExSouthExplosion3Bitmap));

		mAnimationMap.put("horizontalExplosion", new MyAnimation(null,
				400L, false, bm.mHorizontalExplosion1Bitmap,
				bm.mHorizontalExplosion2Bitmap, bm.mHorizontalExplosion3Bitmap));

		// This one lists its third frame twice and never uses the second.
		mAnimationMap.put("verticalExplosion", new MyAnimation(null,
				400L, false, bm.mVerticalExplosion1Bitmap,
				bm.mVerticalExplosion3Bitmap,  bm.mVerticalExplosion3Bitmap));



		// Flames reuse the explosion frames; east and west share the horizontal set, and north and
		// south the vertical set.
		mAnimationMap.put("flameCenter", new MyAnimation(null,
				400L, false,
				bm.mCenterExplosion1Bitmap, bm.mCenterExplosion2Bitmap,
				bm.mCenterExplosion3Bitmap));

		mAnimationMap.put("flameEast", new MyAnimation(null,
				400L, false,
				bm.mHorizontalExplosion1Bitmap, bm.mHorizontalExplosion2Bitmap,
				bm.mHorizontalExplosion3Bitmap));

		mAnimationMap.put("flameWest", new MyAnimation(null,
				400L, false,
				bm.mHorizontalExplosion1Bitmap, bm.mHorizontalExplosion2Bitmap,
				bm.mHorizontalExplosion3Bitmap));

		mAnimationMap.put("flameSouth", new MyAnimation(null,
				400L, false,
				bm.mVerticalExplosion1Bitmap, bm.mVerticalExplosion3Bitmap,
				bm.mVerticalExplosion3Bitmap));

		mAnimationMap.put("flameNorth", new MyAnimation(null,
				400L, false,
				bm.mVerticalExplosion1Bitmap, bm.mVerticalExplosion3Bitmap,
				bm.mVerticalExplosion3Bitmap));

		// Laser templates are keyed by direction and loop over three flame frames.
		mAnimationMap.put("laserEast", new MyAnimation(null,
				600L, true,
				bm.mFlameE1Bitmap, bm.mFlameE2Bitmap, bm.mFlameE3Bitmap));

		mAnimationMap.put("laserWest", new MyAnimation(null,
				600L, true,
				bm.mFlameW1Bitmap, bm.mFlameW2Bitmap, bm.mFlameW3Bitmap));

		mAnimationMap.put("laserNorth", new MyAnimation(null,
				600L, true,
				bm.mFlameN1Bitmap, bm.mFlameN2Bitmap, bm.mFlameN3Bitmap));

		mAnimationMap.put("laserSouth", new MyAnimation(null,
				600L, true,
				bm.mFlameS1Bitmap, bm.mFlameS2Bitmap, bm.mFlameS3Bitmap));

		// Fireball templates have two frames each.
		mAnimationMap.put("fbEast", new MyAnimation(null,
				600L, true,
				bm.mFireBallE1Bitmap, bm.mFireBallE2Bitmap));

		mAnimationMap.put("fbWest", new MyAnimation(null,
				600L, true,
				bm.mFireBallW1Bitmap, bm.mFireBallW2Bitmap));

		mAnimationMap.put("fbNorth", new MyAnimation("fbNorth",
				600L, true,
				bm.mFireBallN1Bitmap, bm.mFireBallN2Bitmap));

		mAnimationMap.put("fbSouth", new MyAnimation(null,
				600L, true,
				bm.mFireBallS1Bitmap, bm.mFireBallS2Bitmap));

		// Weapon life animations
		mAnimationMap.put("bombLife", new MyAnimation(null,
				800L, true,
				Weapon.BOMB.getImage(), Weapon.BOMB.getImage() ));

		// The lightning cloud has separate idle and strike templates, with the strike cycling
		// faster.
		mAnimationMap.put("lightCloudLife", new MyAnimation(null,
				800L, true,
				bm.mLighCloud1Bitmap, bm.mLighCloud2Bitmap));

		mAnimationMap.put("lightCloudStrike", new MyAnimation(null,
				300L, true,
				bm.mLighCloud3Bitmap, bm.mLighCloud4Bitmap));

		// The sea serpent's idle template has a long 3000 period and its strike template 1000.
		mAnimationMap.put("seaSerpentLife", new MyAnimation("seaSerpentLife",
				3000L, true,
				bm.mSeaSerpent1Bitmap, bm.mSeaSerpent2Bitmap));

		mAnimationMap.put("seaSerpentStrike", new MyAnimation("seaSerpentStrike",
				1000L, true,
				bm.mSeaSerpentHit1Bitmap, bm.mSeaSerpentHit2Bitmap));


		// Candle templates repeat the weapon's own image, so they show one still frame.
		mAnimationMap.put("candleThrow", new MyAnimation(null,
				800L, true,
				Weapon.CANDLE.getImage(), Weapon.CANDLE.getImage() ));

		mAnimationMap.put("candleLife", new MyAnimation(null,
				800L, true,
				Weapon.CANDLE.getImage(), Weapon.CANDLE.getImage() ));

		mAnimationMap.put("candleExplosion" , new MyAnimation(null,
				400L, false,
				bm.mCandleEx3Bitmap, bm.mCandleEx2Bitmap, bm.mCandleEx1Bitmap ));

		// Torpedo launch templates cover four straight and four diagonal directions with three
		// frames each.
		mAnimationMap.put("torpedoThrowEW", new MyAnimation("TORPEDO_THROW_EW", 500L, false,
				bm.mTorpedoThrowEW1Bitmap, bm.mTorpedoThrowEW2Bitmap, bm.mTorpedoThrowEW3Bitmap));

		mAnimationMap.put("torpedoThrowWE", new MyAnimation("TORPEDO_THROW_WE", 500L, false,
				bm.mTorpedoThrowWE1Bitmap, bm.mTorpedoThrowWE2Bitmap, bm.mTorpedoThrowWE3Bitmap));

		mAnimationMap.put("torpedoThrowNS", new MyAnimation("TORPEDO_THROW_NS", 500L, false,
				bm.mTorpedoThrowNS1Bitmap, bm.mTorpedoThrowNS2Bitmap, bm.mTorpedoThrowNS3Bitmap));

		mAnimationMap.put("torpedoThrowSN", new MyAnimation("TORPEDO_THROW_SN", 500L, false,
				bm.mTorpedoThrowSN1Bitmap, bm.mTorpedoThrowSN2Bitmap, bm.mTorpedoThrowSN3Bitmap));

		mAnimationMap.put("torpedoThrowUpLeft", new MyAnimation("TORPEDO_THROW_UP_LEFT", 500L, false,
				bm.mTorpedoThrowUpLeft1Bitmap, bm.mTorpedoThrowUpLeft2Bitmap, bm.mTorpedoThrowUpLeft3Bitmap));

		mAnimationMap.put("torpedoThrowUpRight", new MyAnimation("TORPEDO_THROW_UP_RIGHT", 500L, false,
				bm.mTorpedoThrowUpRight1Bitmap, bm.mTorpedoThrowUpRight2Bitmap, bm.mTorpedoThrowUpRight3Bitmap));

		mAnimationMap.put("torpedoThrowDownRight", new MyAnimation("TORPEDO_THROW_DOWN_RIGHT", 500L, false,
				bm.mTorpedoThrowDownRight1Bitmap, bm.mTorpedoThrowDownRight2Bitmap, bm.mTorpedoThrowDownRight3Bitmap));

		mAnimationMap.put("torpedoThrowDownLeft", new MyAnimation("TORPEDO_THROW_DOWN_LEFT", 500L, false,
				bm.mTorpedoThrowDownLeft1Bitmap, bm.mTorpedoThrowDownLeft2Bitmap, bm.mTorpedoThrowDownLeft3Bitmap));

		mAnimationMap.put("torpedoDestruction",new MyAnimation(null,
				400L, false, bm.mTorpedoDestruction1Bitmap,
				bm.mTorpedoDestruction2Bitmap, bm.mTorpedoDestruction3Bitmap));


		// The human skin map is filled and registered under its skin, where shield and smoke code
		// can find it.
		loadTrainSkinAnimation(mHumanTrainAnimationMap, mHumanTrainSkin);
		mSkinTrainAnimMap.put(TrainSkins.TrainSkinEnum.HUMAN, mHumanTrainAnimationMap);


		// Crazy and ghost maps are built only for levels with enemy trains, matching the skin
		// loading in loadLevelResources.
		if( mGameRules.getEnnemyTrains().size() > 0)
				{
			loadTrainSkinAnimation(mCrazyTrainAnimationMap, mCrazyTrainSkin);
			mSkinTrainAnimMap.put(TrainSkins.TrainSkinEnum.CRAZY, mCrazyTrainAnimationMap);

			loadTrainSkinAnimation(mGhostTrainAnimationMap, mGhostTrainSkin);
			mSkinTrainAnimMap.put(TrainSkins.TrainSkinEnum.GHOST, mGhostTrainAnimationMap);
		}

		//Bulldozer
		mAnimationMap.put("bulldozerMoveEW", new MyAnimation(null,
				800L, true, bm.mBulldozerMoveW1Bitmap, bm.mBulldozerMoveW2Bitmap));

		// Bulldozer moves are keyed by position string, for example bulldozerMoveWE for a
		// bulldozer heading east.
		mAnimationMap.put("bulldozerMoveWE", new MyAnimation(null,
				800L, true, bm.mBulldozerMoveE1Bitmap, bm.mBulldozerMoveE2Bitmap));

		mAnimationMap.put("bulldozerMoveNS", new MyAnimation(null,
				800L, true, bm.mBulldozerMoveS1Bitmap, bm.mBulldozerMoveS2Bitmap));

		mAnimationMap.put("bulldozerMoveSN", new MyAnimation(null,
				800L, true, bm.mBulldozerMoveN1Bitmap, bm.mBulldozerMoveN2Bitmap));

		mAnimationMap.put("bulldozerDestruction", new MyAnimation(null,
				800L, false,
				bm.mDestruction1Bitmap, bm.mDestruction2Bitmap, bm.mDestruction3Bitmap ));

		// Ghost bulldozers have their own frames but share the generic destruction frames.
		mAnimationMap.put("ghostBulldozerMoveEW", new MyAnimation(null,
				800L, true,
				bm.mGhostBulldozerMoveW1Bitmap, bm.mGhostBulldozerMoveW2Bitmap));

		mAnimationMap.put("ghostBulldozerMoveWE", new MyAnimation(null,
				800L, true,
				bm.mGhostBulldozerMoveE1Bitmap, bm.mGhostBulldozerMoveE2Bitmap));

		mAnimationMap.put("ghostBulldozerMoveNS", new MyAnimation(null,
				800L, true,
				bm.mGhostBulldozerMoveS1Bitmap, bm.mGhostBulldozerMoveS2Bitmap));

		mAnimationMap.put("ghostBulldozerMoveSN", new MyAnimation(null,
				800L, true,
				bm.mGhostBulldozerMoveN1Bitmap, bm.mGhostBulldozerMoveN2Bitmap));


		mAnimationMap.put("ghostBulldozerDestruction", new MyAnimation(null,
				800L, false,
				bm.mDestruction1Bitmap, bm.mDestruction2Bitmap, bm.mDestruction3Bitmap ));


		// Obstacles present at load time get their bitmaps and animations now; later ones ask
		// through the adapter callbacks.
		setObstacleView();
	}

	/**
	 * Gives each obstacle its bitmaps and animations according to its type; animated types are
	 * started right away.
	 */
	private void setObstacleView()
			{
		BitmapManager bm = BitmapManager.getInstance();

		//set obstacles view (animation and basic bitmap)
		for( GameObject ob : mGameObstacleManager.getObstaclesList() )
				{
			// Rocks use a still bitmap, a destroyed bitmap left on the board, and the rock
			// destruction animation.
			if( ob instanceof Rock )
					{
				ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
				ob.lifeBitmap = bm.mRockBitmap;
				ob.destroyedBitmap = bm.mRockDestroyedBitmap;
			}
			else if( ob instanceof Mud )
					{
				// Mud starts at stage 2; drawSpongingMud switches the bitmap as it is sponged.
				ob.lifeBitmap = bm.mMud2Bitmap;
			}
			else if( ob instanceof Bomb)
					{
				// Bombs and candles get their own copies of the shared templates and start them.
				ob.setLifeAnimation(mAnimationMap.get("bombLife").copy());
				ob.startLifeAnimation();
			}
			else if( ob instanceof Candle)
					{
				ob.setLifeAnimation(mAnimationMap.get("candleLife").copy());
				ob.startLifeAnimation();
				ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
			}
			else if( ob instanceof Bulldozer)
					{
				((Bulldozer)ob).setLifeAnimation( ((Bulldozer)ob).getDirection());
				// The bulldozer picks its animation from its own direction.
				ob.startLifeAnimation();
				ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
			}
			else if( ob instanceof LighteningCloud)
					{
				LighteningCloud lc = (LighteningCloud) ob;

				// Clouds and sea serpents copy and start their own life and strike animations.
				lc.setLifeAnimationCopyAndStart();
				lc.setStrikeAnimationAndStart();
				lc.startLifeAnimation();
			}
			else if( ob instanceof SeaSerpent)
					{
				SeaSerpent ss = (SeaSerpent) ob;
				// Sea serpents can also be destroyed, with the rock destruction animation.
				ss.setLifeAnimationCopyAndStart();
				ss.setStrikeAnimationAndStart();
				ss.startLifeAnimation();
				ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
			}
			else if( ob instanceof LaserTower)
					{
				LaserTower lt = (LaserTower) ob;

				// Laser towers show a still bitmap facing their flame direction, with west as the
				// fallback.
				if( lt.getFlameDirection() == SimpleDirection.NORTH)
						{
					ob.lifeBitmap = bm.mFlameTowerNBitmap;
				}
				else if( lt.getFlameDirection() == SimpleDirection.SOUTH)
						{
					ob.lifeBitmap = bm.mFlameTowerSBitmap;
				}
				else if( lt.getFlameDirection() == SimpleDirection.EAST)
						{
					ob.lifeBitmap = bm.mFlameTowerEBitmap;
				}
				else
						{
					ob.lifeBitmap = bm.mFlameTowerWBitmap;
				}

				// Laser towers can be destroyed and use the rock destruction animation.
				ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
			}
		}
	}

	// loads the smoke frames of the player's train for the requested kind, sized by the screen
	// configuration, and puts the matching animations in the hashmap
	private void loadHumanTrainSmokeAnimation(HashMap<String, MyAnimation> animations, String smokeType) {
		// Loads one smoke kind of the human skin and puts its animations into the given map under
		// keys made of the kind plus a position string. Hit smoke bitmaps are released first on
		// every call.
		mHumanTrainSkin.recycleHitSmoke();
		// Smoke size follows its own grouping: configurations 1 and 2 small, 3 and 5 medium, and
		// any other value big.
		if (smokeType.equals("smoke1Live")) {
			if (mScreenConfig == 1 || mScreenConfig == 2) {
				mHumanTrainSkin.load1liveSmokeSmall();
			} else if (mScreenConfig == 3 || mScreenConfig == 5) {
				mHumanTrainSkin.load1liveSmokeMedium();
			} else {
				mHumanTrainSkin.load1liveSmokeBig();
			}
			// Each animation cycles two shared direction frames and one frame specific to the
			// smoke kind.
			animations.put("smoke1LiveWE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeWE1Bitmap, mHumanTrainSkin.mSmokeWE2Bitmap, mHumanTrainSkin.mSmoke1livesWEBitmap));
			animations.put("smoke1LiveEW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeEW1Bitmap, mHumanTrainSkin.mSmokeEW2Bitmap, mHumanTrainSkin.mSmoke1livesEWBitmap));
			animations.put("smoke1LiveNS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeNS1Bitmap, mHumanTrainSkin.mSmokeNS2Bitmap, mHumanTrainSkin.mSmoke1livesNSBitmap));
			animations.put("smoke1LiveSN", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeSN1Bitmap, mHumanTrainSkin.mSmokeSN2Bitmap, mHumanTrainSkin.mSmoke1livesSNBitmap));
			animations.put("smoke1Live67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW67Bitmap));
			animations.put("smoke1Live45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW45Bitmap));
			animations.put("smoke1Live22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW22Bitmap));
			animations.put("smoke1Live22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke1livesBezierES22Bitmap));
			animations.put("smoke1Live45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke1livesBezierES45Bitmap));
			animations.put("smoke1Live67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke1livesBezierES67Bitmap));
			animations.put("smoke1Live67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS67Bitmap));
			animations.put("smoke1Live45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS45Bitmap));
			animations.put("smoke1Live22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS22Bitmap));
			animations.put("smoke1Live67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke1livesBezierES67Bitmap));
			animations.put("smoke1Live45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke1livesBezierES45Bitmap));
			animations.put("smoke1Live22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke1livesBezierES22Bitmap));
			animations.put("smoke1Live22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE22Bitmap));
			animations.put("smoke1Live45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE45Bitmap));
			animations.put("smoke1Live67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE67Bitmap));
			animations.put("smoke1Live22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW22Bitmap));
			animations.put("smoke1Live45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW45Bitmap));
			animations.put("smoke1Live67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke1livesBezierSW67Bitmap));
			animations.put("smoke1Live67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE67Bitmap));
			animations.put("smoke1Live45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE45Bitmap));
			animations.put("smoke1Live22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke1livesBezierSE22Bitmap));
			animations.put("smoke1Live22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS22Bitmap));
			animations.put("smoke1Live45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS45Bitmap));
			animations.put("smoke1Live67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke1livesBezierWS67Bitmap));
		} else if (smokeType.equals("smoke2Lives")) {
			// Switching to two-lives smoke releases the three-lives bitmaps first.
			mHumanTrainSkin.recycle3livesSmoke();
			if (mScreenConfig == 1 || mScreenConfig == 2) {
				mHumanTrainSkin.load2livesSmokeSmall();
			} else if (mScreenConfig == 3 || mScreenConfig == 5) {
				mHumanTrainSkin.load2livesSmokeMedium();
			} else {
				mHumanTrainSkin.load2livesSmokeBig();
			}
			animations.put("smoke2LivesWE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeWE1Bitmap, mHumanTrainSkin.mSmokeWE2Bitmap, mHumanTrainSkin.mSmoke2livesWEBitmap));
			animations.put("smoke2LivesEW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeEW1Bitmap, mHumanTrainSkin.mSmokeEW2Bitmap, mHumanTrainSkin.mSmoke2livesEWBitmap));
			animations.put("smoke2LivesNS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeNS1Bitmap, mHumanTrainSkin.mSmokeNS2Bitmap, mHumanTrainSkin.mSmoke2livesNSBitmap));
			animations.put("smoke2LivesSN", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeSN1Bitmap, mHumanTrainSkin.mSmokeSN2Bitmap, mHumanTrainSkin.mSmoke2livesSNBitmap));
			animations.put("smoke2Lives67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW67Bitmap));
			animations.put("smoke2Lives45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW45Bitmap));
			animations.put("smoke2Lives22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW22Bitmap));
			animations.put("smoke2Lives22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke2livesBezierES22Bitmap));
			animations.put("smoke2Lives45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke2livesBezierES45Bitmap));
			animations.put("smoke2Lives67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke2livesBezierES67Bitmap));
			animations.put("smoke2Lives67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS67Bitmap));
			animations.put("smoke2Lives45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS45Bitmap));
			animations.put("smoke2Lives22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS22Bitmap));
			animations.put("smoke2Lives67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke2livesBezierES67Bitmap));
			animations.put("smoke2Lives45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke2livesBezierES45Bitmap));
			animations.put("smoke2Lives22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke2livesBezierES22Bitmap));
			animations.put("smoke2Lives22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE22Bitmap));
			animations.put("smoke2Lives45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE45Bitmap));
			animations.put("smoke2Lives67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE67Bitmap));
			animations.put("smoke2Lives22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW22Bitmap));
			animations.put("smoke2Lives45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW45Bitmap));
			animations.put("smoke2Lives67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke2livesBezierSW67Bitmap));
			animations.put("smoke2Lives67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE67Bitmap));
			animations.put("smoke2Lives45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE45Bitmap));
			animations.put("smoke2Lives22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke2livesBezierSE22Bitmap));
			animations.put("smoke2Lives22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS22Bitmap));
			animations.put("smoke2Lives45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS45Bitmap));
			animations.put("smoke2Lives67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke2livesBezierWS67Bitmap));
		} else if (smokeType.equals("smoke3Lives")) {
			// The three-lives set is the one chosen by initializeTrainsAnimation; its animations
			// carry their key as their name.
			if (mScreenConfig == 1 || mScreenConfig == 2) {
				mHumanTrainSkin.load3livesSmokeSmall();
			} else if (mScreenConfig == 3 || mScreenConfig == 5) {
				mHumanTrainSkin.load3livesSmokeMedium();
			} else {
				mHumanTrainSkin.load3livesSmokeBig();
			}
			animations.put("smoke3LivesWE", new MyAnimation("smoke3LivesWE", 1500L, true, mHumanTrainSkin.mSmokeWE1Bitmap, mHumanTrainSkin.mSmokeWE2Bitmap, mHumanTrainSkin.mSmoke3livesWEBitmap));
			animations.put("smoke3LivesEW", new MyAnimation("smoke3LivesEW", 1500L, true, mHumanTrainSkin.mSmokeEW1Bitmap, mHumanTrainSkin.mSmokeEW2Bitmap, mHumanTrainSkin.mSmoke3livesEWBitmap));
			animations.put("smoke3LivesNS", new MyAnimation("smoke3LivesNS", 1500L, true, mHumanTrainSkin.mSmokeNS1Bitmap, mHumanTrainSkin.mSmokeNS2Bitmap, mHumanTrainSkin.mSmoke3livesNSBitmap));
			animations.put("smoke3LivesSN", new MyAnimation("smoke3LivesSN", 1500L, true, mHumanTrainSkin.mSmokeSN1Bitmap, mHumanTrainSkin.mSmokeSN2Bitmap, mHumanTrainSkin.mSmoke3livesSNBitmap));
			animations.put("smoke3Lives67SW", new MyAnimation("smoke3Lives67SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW67Bitmap));
			animations.put("smoke3Lives45SW", new MyAnimation("smoke3Lives45SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW45Bitmap));
			animations.put("smoke3Lives22SW", new MyAnimation("smoke3Lives22SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW22Bitmap));
			animations.put("smoke3Lives22ES", new MyAnimation("smoke3Lives22ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke3livesBezierES22Bitmap));
			animations.put("smoke3Lives45ES", new MyAnimation("smoke3Lives45ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke3livesBezierES45Bitmap));
			animations.put("smoke3Lives67ES", new MyAnimation("smoke3Lives67ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke3livesBezierES67Bitmap));
			animations.put("smoke3Lives67WS", new MyAnimation("smoke3Lives67WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS67Bitmap));
			animations.put("smoke3Lives45WS", new MyAnimation("smoke3Lives45WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS45Bitmap));
			animations.put("smoke3Lives22WS", new MyAnimation("smoke3Lives22WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS22Bitmap));
			animations.put("smoke3Lives67ES", new MyAnimation("smoke3Lives67ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmoke3livesBezierES67Bitmap));
			animations.put("smoke3Lives45ES", new MyAnimation("smoke3Lives45ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmoke3livesBezierES45Bitmap));
			animations.put("smoke3Lives22ES", new MyAnimation("smoke3Lives22ES", 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmoke3livesBezierES22Bitmap));
			animations.put("smoke3Lives22SE", new MyAnimation("smoke3Lives22SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE22Bitmap));
			animations.put("smoke3Lives45SE", new MyAnimation("smoke3Lives45SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE45Bitmap));
			animations.put("smoke3Lives67SE", new MyAnimation("smoke3Lives67SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE67Bitmap));
			animations.put("smoke3Lives22SW", new MyAnimation("smoke3Lives22SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW22Bitmap));
			animations.put("smoke3Lives45SW", new MyAnimation("smoke3Lives45SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW45Bitmap));
			animations.put("smoke3Lives67SW", new MyAnimation("smoke3Lives67SW", 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmoke3livesBezierSW67Bitmap));
			animations.put("smoke3Lives67SE", new MyAnimation("smoke3Lives67SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE67Bitmap));
			animations.put("smoke3Lives45SE", new MyAnimation("smoke3Lives45SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE45Bitmap));
			animations.put("smoke3Lives22SE", new MyAnimation("smoke3Lives22SE", 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmoke3livesBezierSE22Bitmap));
			animations.put("smoke3Lives22WS", new MyAnimation("smoke3Lives22WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS22Bitmap));
			animations.put("smoke3Lives45WS", new MyAnimation("smoke3Lives45WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS45Bitmap));
			animations.put("smoke3Lives67WS", new MyAnimation("smoke3Lives67WS", 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmoke3livesBezierWS67Bitmap));
		} else if (smokeType.equals("smokeHit")) {
			// Hit smoke releases both the three-lives and the two-lives sets before loading.
			mHumanTrainSkin.recycle3livesSmoke();
			mHumanTrainSkin.recycle2livesSmoke();
			if (mScreenConfig == 1 || mScreenConfig == 2) {
				mHumanTrainSkin.loadHitSmokeSmall();
			} else if (mScreenConfig == 3 || mScreenConfig == 5) {
				mHumanTrainSkin.loadHitSmokeMedium();
			} else {
				mHumanTrainSkin.loadHitSmokeBig();
			}
			animations.put("smokeHitWE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeWE1Bitmap, mHumanTrainSkin.mSmokeWE2Bitmap, mHumanTrainSkin.mSmokeHitWEBitmap));
			animations.put("smokeHitEW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeEW1Bitmap, mHumanTrainSkin.mSmokeEW2Bitmap, mHumanTrainSkin.mSmokeHitEWBitmap));
			animations.put("smokeHitNS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeNS1Bitmap, mHumanTrainSkin.mSmokeNS2Bitmap, mHumanTrainSkin.mSmokeHitNSBitmap));
			animations.put("smokeHitSN", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeSN1Bitmap, mHumanTrainSkin.mSmokeSN2Bitmap, mHumanTrainSkin.mSmokeHitSNBitmap));
			animations.put("smokeHit67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmokeHitBezierSW67Bitmap));
			animations.put("smokeHit45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmokeHitBezierSW22Bitmap));
			animations.put("smokeHit22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmokeHitBezierES22Bitmap));
			animations.put("smokeHit45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmokeHitBezierES67Bitmap));
			animations.put("smokeHit67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmokeHitBezierWS67Bitmap));
			animations.put("smokeHit45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmokeHitBezierWS22Bitmap));
			animations.put("smokeHit67ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES671Bitmap, mHumanTrainSkin.mSmokeBezierES672Bitmap, mHumanTrainSkin.mSmokeHitBezierES67Bitmap));
			animations.put("smokeHit45ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES451Bitmap, mHumanTrainSkin.mSmokeBezierES452Bitmap, mHumanTrainSkin.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit22ES", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierES221Bitmap, mHumanTrainSkin.mSmokeBezierES222Bitmap, mHumanTrainSkin.mSmokeHitBezierES22Bitmap));
			animations.put("smokeHit22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmokeHitBezierSE22Bitmap));
			animations.put("smokeHit45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmokeHitBezierSE67Bitmap));
			animations.put("smokeHit22SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW221Bitmap, mHumanTrainSkin.mSmokeBezierSW222Bitmap, mHumanTrainSkin.mSmokeHitBezierSW22Bitmap));
			animations.put("smokeHit45SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW451Bitmap, mHumanTrainSkin.mSmokeBezierSW452Bitmap, mHumanTrainSkin.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit67SW", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSW671Bitmap, mHumanTrainSkin.mSmokeBezierSW672Bitmap, mHumanTrainSkin.mSmokeHitBezierSW67Bitmap));
			animations.put("smokeHit67SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE671Bitmap, mHumanTrainSkin.mSmokeBezierSE672Bitmap, mHumanTrainSkin.mSmokeHitBezierSE67Bitmap));
			animations.put("smokeHit45SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE451Bitmap, mHumanTrainSkin.mSmokeBezierSE452Bitmap, mHumanTrainSkin.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit22SE", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierSE221Bitmap, mHumanTrainSkin.mSmokeBezierSE222Bitmap, mHumanTrainSkin.mSmokeHitBezierSE22Bitmap));
			animations.put("smokeHit22WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS221Bitmap, mHumanTrainSkin.mSmokeBezierWS222Bitmap, mHumanTrainSkin.mSmokeHitBezierWS22Bitmap));
			animations.put("smokeHit45WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS451Bitmap, mHumanTrainSkin.mSmokeBezierWS452Bitmap, mHumanTrainSkin.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit67WS", new MyAnimation(null, 1500L, true, mHumanTrainSkin.mSmokeBezierWS671Bitmap, mHumanTrainSkin.mSmokeBezierWS672Bitmap, mHumanTrainSkin.mSmokeHitBezierWS67Bitmap));
		}
	}

	private void loadShieldSkinAnimation(HashMap<String, MyAnimation> elements, TrainSkins.TrainSkinEnum skin) {
		// Loads the skin's shield bitmaps, then maps every position to a still shield animation.
		skin.loadShield();

		// Both frames are the same bitmap, so the shield does not change while it runs.
		elements.put("locoShieldPosWE",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldWEBitmap, skin.mLocoShieldWEBitmap));
		elements.put("locoShieldPosEW",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldEWBitmap, skin.mLocoShieldEWBitmap));
		elements.put("locoShieldPosNS",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldNSBitmap, skin.mLocoShieldNSBitmap));
		elements.put("locoShieldPosSN",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldSNBitmap, skin.mLocoShieldSNBitmap));
		elements.put("locoShieldPos67SW",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW67Bitmap, skin.mLocoShieldBezierSW67Bitmap));
		elements.put("locoShieldPos45SW",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW45Bitmap, skin.mLocoShieldBezierSW45Bitmap));
		elements.put("locoShieldPos22SW",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW22Bitmap, skin.mLocoShieldBezierSW22Bitmap));
		elements.put("locoShieldPos22ES",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES22Bitmap, skin.mLocoShieldBezierES22Bitmap));
		elements.put("locoShieldPos45ES",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES45Bitmap, skin.mLocoShieldBezierES45Bitmap));
		elements.put("locoShieldPos67ES",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES67Bitmap, skin.mLocoShieldBezierES67Bitmap));
		elements.put("locoShieldPos67WS",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS67Bitmap, skin.mLocoShieldBezierWS67Bitmap));
		elements.put("locoShieldPos45WS",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS45Bitmap, skin.mLocoShieldBezierWS45Bitmap));
		elements.put("locoShieldPos22WS",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS22Bitmap, skin.mLocoShieldBezierWS22Bitmap));
		elements.put("locoShieldPos67ES",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES67Bitmap, skin.mLocoShieldBezierES67Bitmap));
		elements.put("locoShieldPos45ES",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES45Bitmap, skin.mLocoShieldBezierES45Bitmap));
		elements.put("locoShieldPos22ES",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierES22Bitmap, skin.mLocoShieldBezierES22Bitmap));
		elements.put("locoShieldPos22SE",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE22Bitmap, skin.mLocoShieldBezierSE22Bitmap));
		elements.put("locoShieldPos45SE",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE45Bitmap, skin.mLocoShieldBezierSE45Bitmap));
		elements.put("locoShieldPos67SE",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE67Bitmap, skin.mLocoShieldBezierSE67Bitmap));
		elements.put("locoShieldPos22SW",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW22Bitmap, skin.mLocoShieldBezierSW22Bitmap));
		elements.put("locoShieldPos45SW",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW45Bitmap, skin.mLocoShieldBezierSW45Bitmap));
		elements.put("locoShieldPos67SW",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSW67Bitmap, skin.mLocoShieldBezierSW67Bitmap));
		elements.put("locoShieldPos67SE",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE67Bitmap, skin.mLocoShieldBezierSE67Bitmap));
		elements.put("locoShieldPos45SE",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE45Bitmap, skin.mLocoShieldBezierSE45Bitmap));
		elements.put("locoShieldPos22SE",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierSE22Bitmap, skin.mLocoShieldBezierSE22Bitmap));
		elements.put("locoShieldPos22WS",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS22Bitmap, skin.mLocoShieldBezierWS22Bitmap));
		elements.put("locoShieldPos45WS",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS45Bitmap, skin.mLocoShieldBezierWS45Bitmap));
		elements.put("locoShieldPos67WS",
				new MyAnimation(null, 1500L, true, skin.mLocoShieldBezierWS67Bitmap, skin.mLocoShieldBezierWS67Bitmap));
		// Wagons use their own shield bitmaps under the wagonShieldPos prefix.
		elements.put("wagonShieldPosWE",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldWEBitmap, skin.mWagonShieldWEBitmap));
		elements.put("wagonShieldPosEW",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldEWBitmap, skin.mWagonShieldEWBitmap));
		elements.put("wagonShieldPosNS",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldNSBitmap, skin.mWagonShieldNSBitmap));
		elements.put("wagonShieldPosSN",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldSNBitmap, skin.mWagonShieldSNBitmap));
		elements.put("wagonShieldPos67SW",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW67Bitmap, skin.mWagonShieldBezierSW67Bitmap));
		elements.put("wagonShieldPos45SW",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW45Bitmap, skin.mWagonShieldBezierSW45Bitmap));
		elements.put("wagonShieldPos22SW",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW22Bitmap, skin.mWagonShieldBezierSW22Bitmap));
		elements.put("wagonShieldPos22ES",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES22Bitmap, skin.mWagonShieldBezierES22Bitmap));
		elements.put("wagonShieldPos45ES",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES45Bitmap, skin.mWagonShieldBezierES45Bitmap));
		elements.put("wagonShieldPos67ES",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES67Bitmap, skin.mWagonShieldBezierES67Bitmap));
		elements.put("wagonShieldPos67WS",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS67Bitmap, skin.mWagonShieldBezierWS67Bitmap));
		elements.put("wagonShieldPos45WS",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS45Bitmap, skin.mWagonShieldBezierWS45Bitmap));
		elements.put("wagonShieldPos22WS",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS22Bitmap, skin.mWagonShieldBezierWS22Bitmap));
		elements.put("wagonShieldPos67ES",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES67Bitmap, skin.mWagonShieldBezierES67Bitmap));
		elements.put("wagonShieldPos45ES",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES45Bitmap, skin.mWagonShieldBezierES45Bitmap));
		elements.put("wagonShieldPos22ES",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierES22Bitmap, skin.mWagonShieldBezierES22Bitmap));
		elements.put("wagonShieldPos22SE",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE22Bitmap, skin.mWagonShieldBezierSE22Bitmap));
		elements.put("wagonShieldPos45SE",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE45Bitmap, skin.mWagonShieldBezierSE45Bitmap));
		elements.put("wagonShieldPos67SE",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE67Bitmap, skin.mWagonShieldBezierSE67Bitmap));
		elements.put("wagonShieldPos22SW",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW22Bitmap, skin.mWagonShieldBezierSW22Bitmap));
		elements.put("wagonShieldPos45SW",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW45Bitmap, skin.mWagonShieldBezierSW45Bitmap));
		elements.put("wagonShieldPos67SW",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSW67Bitmap, skin.mWagonShieldBezierSW67Bitmap));
		elements.put("wagonShieldPos67SE",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE67Bitmap, skin.mWagonShieldBezierSE67Bitmap));
		elements.put("wagonShieldPos45SE",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE45Bitmap, skin.mWagonShieldBezierSE45Bitmap));
		elements.put("wagonShieldPos22SE",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierSE22Bitmap, skin.mWagonShieldBezierSE22Bitmap));
		elements.put("wagonShieldPos22WS",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS22Bitmap, skin.mWagonShieldBezierWS22Bitmap));
		elements.put("wagonShieldPos45WS",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS45Bitmap, skin.mWagonShieldBezierWS45Bitmap));
		elements.put("wagonShieldPos67WS",
				new MyAnimation(null, 1500L, true, skin.mWagonShieldBezierWS67Bitmap, skin.mWagonShieldBezierWS67Bitmap));
	}

	private void recycleShieldAnimation(HashMap<String, MyAnimation> elements, TrainSkins.TrainSkinEnum skin) {
		// Recycles the shield bitmaps and removes every shield key, so no animation keeps pointing
		// at recycled images.
		skin.recycleShield();
		elements.remove("locoShieldPosWE");
		elements.remove("locoShieldPosEW");
		elements.remove("locoShieldPosNS");
		elements.remove("locoShieldPosSN");
		elements.remove("locoShieldPos67SW");
		elements.remove("locoShieldPos45SW");
		elements.remove("locoShieldPos22SW");
		elements.remove("locoShieldPos22ES");
		elements.remove("locoShieldPos45ES");
		elements.remove("locoShieldPos67ES");
		elements.remove("locoShieldPos67WS");
		elements.remove("locoShieldPos45WS");
		elements.remove("locoShieldPos22WS");
		elements.remove("locoShieldPos67ES");
		elements.remove("locoShieldPos45ES");
		elements.remove("locoShieldPos22ES");
		elements.remove("locoShieldPos22SE");
		elements.remove("locoShieldPos45SE");
		elements.remove("locoShieldPos67SE");
		elements.remove("locoShieldPos22SW");
		elements.remove("locoShieldPos45SW");
		elements.remove("locoShieldPos67SW");
		elements.remove("locoShieldPos67SE");
		elements.remove("locoShieldPos45SE");
		elements.remove("locoShieldPos22SE");
		elements.remove("locoShieldPos22WS");
		elements.remove("locoShieldPos45WS");
		elements.remove("locoShieldPos67WS");
		elements.remove("wagonShieldPosWE");
		elements.remove("wagonShieldPosEW");
		elements.remove("wagonShieldPosNS");
		elements.remove("wagonShieldPosSN");
		elements.remove("wagonShieldPos67SW");
		elements.remove("wagonShieldPos45SW");
		elements.remove("wagonShieldPos22SW");
		elements.remove("wagonShieldPos22ES");
		elements.remove("wagonShieldPos45ES");
		elements.remove("wagonShieldPos67ES");
		elements.remove("wagonShieldPos67WS");
		elements.remove("wagonShieldPos45WS");
		elements.remove("wagonShieldPos22WS");
		elements.remove("wagonShieldPos67ES");
		elements.remove("wagonShieldPos45ES");
		elements.remove("wagonShieldPos22ES");
		elements.remove("wagonShieldPos22SE");
		elements.remove("wagonShieldPos45SE");
		elements.remove("wagonShieldPos67SE");
		elements.remove("wagonShieldPos22SW");
		elements.remove("wagonShieldPos45SW");
		elements.remove("wagonShieldPos67SW");
		elements.remove("wagonShieldPos67SE");
		elements.remove("wagonShieldPos45SE");
		elements.remove("wagonShieldPos22SE");
		elements.remove("wagonShieldPos22WS");
		elements.remove("wagonShieldPos45WS");
		elements.remove("wagonShieldPos67WS");
	}

	/**
	 * Frame period passed to every movement animation of a skin.
	 */
	private static final long TRAIN_SKIN_ANIMATION_PERIOD = 800;

	/**
	 * Frame period passed to every enemy smoke animation.
	 */
	private static final long SMOKE_ANIMATION_PERIOD = 1500;

	// Fills the map with the train animations of the given skin and hands the
	// map over to that skin.
	private void loadTrainSkinAnimation(HashMap<String, MyAnimation> animations,
			TrainSkins.TrainSkinEnum skinEnum) {
		// Keys are "locoMove" or "wagonMove" plus a position string; straight positions use two
		// letters, and curves add a 22, 45 or 67 prefix for the stage along the curve.
		animations.put("locoMoveEW",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mLocoMoveEW1Bitmap,
						skinEnum.mLocoMoveEW2Bitmap));
		animations.put("locoMoveWE",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mLocoMoveWE1Bitmap,
						skinEnum.mLocoMoveWE2Bitmap));
		animations.put("locoMoveNS",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mLocoMoveNS1Bitmap,
						skinEnum.mLocoMoveNS2Bitmap));
		animations.put("locoMoveSN",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mLocoMoveSN1Bitmap,
						skinEnum.mLocoMoveSN2Bitmap));

		// Wagon moves mirror the locomotive keys, with wagon bitmaps.
		animations.put("wagonMoveEW",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mWagonMoveEW1Bitmap,
						skinEnum.mWagonMoveEW2Bitmap));
		animations.put("wagonMoveWE",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mWagonMoveWE1Bitmap,
						skinEnum.mWagonMoveWE2Bitmap));
		animations.put("wagonMoveNS",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mWagonMoveNS1Bitmap,
						skinEnum.mWagonMoveNS2Bitmap));
		animations.put("wagonMoveSN",
				new MyAnimation(null, TRAIN_SKIN_ANIMATION_PERIOD, true,
						skinEnum.mWagonMoveSN1Bitmap,
						skinEnum.mWagonMoveSN2Bitmap));

		// Bezier
		animations.put("locoMove22WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWS221Bitmap,
				skinEnum.mLocoMoveBezierWS222Bitmap));
		// Curve keys come in groups of three stages per curve direction.
		animations.put("locoMove45WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWS451Bitmap,
				skinEnum.mLocoMoveBezierWS452Bitmap));
		animations.put("locoMove67WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWS671Bitmap,
				skinEnum.mLocoMoveBezierWS672Bitmap));
		animations.put("locoMove22SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSW221Bitmap,
				skinEnum.mLocoMoveBezierSW222Bitmap));
		animations.put("locoMove45SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSW451Bitmap,
				skinEnum.mLocoMoveBezierSW452Bitmap));
		animations.put("locoMove67SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSW671Bitmap,
				skinEnum.mLocoMoveBezierSW672Bitmap));

		animations.put("locoMove22ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierES221Bitmap,
				skinEnum.mLocoMoveBezierES222Bitmap));
		animations.put("locoMove45ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierES451Bitmap,
				skinEnum.mLocoMoveBezierES452Bitmap));
		animations.put("locoMove67ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierES671Bitmap,
				skinEnum.mLocoMoveBezierES672Bitmap));
		animations.put("locoMove22SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSE221Bitmap,
				skinEnum.mLocoMoveBezierSE222Bitmap));
		animations.put("locoMove45SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSE451Bitmap,
				skinEnum.mLocoMoveBezierSE452Bitmap));
		animations.put("locoMove67SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierSE671Bitmap,
				skinEnum.mLocoMoveBezierSE672Bitmap));

		// East/north curves follow the same scheme as the south-side curves above.
		animations.put("locoMove22EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierEN221Bitmap,
				skinEnum.mLocoMoveBezierEN222Bitmap));
		animations.put("locoMove45EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierEN451Bitmap,
				skinEnum.mLocoMoveBezierEN452Bitmap));
		animations.put("locoMove67EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierEN671Bitmap,
				skinEnum.mLocoMoveBezierEN672Bitmap));
		animations.put("locoMove22NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNE221Bitmap,
				skinEnum.mLocoMoveBezierNE222Bitmap));
		animations.put("locoMove45NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNE451Bitmap,
				skinEnum.mLocoMoveBezierNE452Bitmap));
		animations.put("locoMove67NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNE671Bitmap,
				skinEnum.mLocoMoveBezierNE672Bitmap));

		animations.put("locoMove22WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWN221Bitmap,
				skinEnum.mLocoMoveBezierWN222Bitmap));
		animations.put("locoMove45WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWN451Bitmap,
				skinEnum.mLocoMoveBezierWN452Bitmap));
		animations.put("locoMove67WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierWN671Bitmap,
				skinEnum.mLocoMoveBezierWN672Bitmap));
		animations.put("locoMove22NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNW221Bitmap,
				skinEnum.mLocoMoveBezierNW222Bitmap));
		animations.put("locoMove45NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNW451Bitmap,
				skinEnum.mLocoMoveBezierNW452Bitmap));
		animations.put("locoMove67NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mLocoMoveBezierNW671Bitmap,
				skinEnum.mLocoMoveBezierNW672Bitmap));


		// Wagons have the same curve stages as the locomotive.
		animations.put("wagonMove22WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWS221Bitmap,
				skinEnum.mWagonMoveBezierWS222Bitmap));
		animations.put("wagonMove45WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWS451Bitmap,
				skinEnum.mWagonMoveBezierWS452Bitmap));
		animations.put("wagonMove67WS", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWS671Bitmap,
				skinEnum.mWagonMoveBezierWS672Bitmap));
		animations.put("wagonMove22SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSW221Bitmap,
				skinEnum.mWagonMoveBezierSW222Bitmap));
		animations.put("wagonMove45SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSW451Bitmap,
				skinEnum.mWagonMoveBezierSW452Bitmap));
		animations.put("wagonMove67SW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSW671Bitmap,
				skinEnum.mWagonMoveBezierSW672Bitmap));

		animations.put("wagonMove22ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierES221Bitmap,
				skinEnum.mWagonMoveBezierES222Bitmap));
		animations.put("wagonMove45ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierES451Bitmap,
				skinEnum.mWagonMoveBezierES452Bitmap));
		animations.put("wagonMove67ES", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierES671Bitmap,
				skinEnum.mWagonMoveBezierES672Bitmap));
		animations.put("wagonMove22SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSE221Bitmap,
				skinEnum.mWagonMoveBezierSE222Bitmap));
		animations.put("wagonMove45SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSE451Bitmap,
				skinEnum.mWagonMoveBezierSE452Bitmap));
		animations.put("wagonMove67SE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierSE671Bitmap,
				skinEnum.mWagonMoveBezierSE672Bitmap));

		animations.put("wagonMove22EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierEN221Bitmap,
				skinEnum.mWagonMoveBezierEN222Bitmap));
		animations.put("wagonMove45EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierEN451Bitmap,
				skinEnum.mWagonMoveBezierEN452Bitmap));
		animations.put("wagonMove67EN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierEN671Bitmap,
				skinEnum.mWagonMoveBezierEN672Bitmap));
		animations.put("wagonMove22NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNE221Bitmap,
				skinEnum.mWagonMoveBezierNE222Bitmap));
		animations.put("wagonMove45NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNE451Bitmap,
				skinEnum.mWagonMoveBezierNE452Bitmap));
		animations.put("wagonMove67NE", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNE671Bitmap,
				skinEnum.mWagonMoveBezierNE672Bitmap));

		animations.put("wagonMove22WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWN221Bitmap,
				skinEnum.mWagonMoveBezierWN222Bitmap));
		animations.put("wagonMove45WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWN451Bitmap,
				skinEnum.mWagonMoveBezierWN452Bitmap));
		animations.put("wagonMove67WN", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierWN671Bitmap,
				skinEnum.mWagonMoveBezierWN672Bitmap));
		animations.put("wagonMove22NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNW221Bitmap,
				skinEnum.mWagonMoveBezierNW222Bitmap));
		animations.put("wagonMove45NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNW451Bitmap,
				skinEnum.mWagonMoveBezierNW452Bitmap));
		animations.put("wagonMove67NW", new MyAnimation(null,
				TRAIN_SKIN_ANIMATION_PERIOD, true,
				skinEnum.mWagonMoveBezierNW671Bitmap,
				skinEnum.mWagonMoveBezierNW672Bitmap));

		// Only the crazy skin gets crazy smoke and hit smoke here; the human skin's smoke is
		// loaded later, on demand.
		if (skinEnum == TrainSkins.TrainSkinEnum.CRAZY) {
			// Smoke cycles two shared frames and one crazy-specific frame.
			animations.put("smokeCrazyWE", new MyAnimation("smokeCrazyWE",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeWE1Bitmap,
					skinEnum.mSmokeWE2Bitmap, skinEnum.mSmokeCrazyWEBitmap));
			animations.put("smokeCrazyEW", new MyAnimation("smokeCrazyEW",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeEW1Bitmap,
					skinEnum.mSmokeEW2Bitmap, skinEnum.mSmokeCrazyEWBitmap));
			animations.put("smokeCrazyNS", new MyAnimation("smokeCrazyNS",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeNS1Bitmap,
					skinEnum.mSmokeNS2Bitmap, skinEnum.mSmokeCrazyNSBitmap));
			animations.put("smokeCrazySN", new MyAnimation("smokeCrazySN",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeSN1Bitmap,
					skinEnum.mSmokeSN2Bitmap, skinEnum.mSmokeCrazySNBitmap));
			animations.put("smokeCrazy67SW", new MyAnimation("smokeCrazy67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeCrazyBezierSW67Bitmap));
			animations.put("smokeCrazy45SW", new MyAnimation("smokeCrazy45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeCrazyBezierSW45Bitmap));
			animations.put("smokeCrazy22SW", new MyAnimation("smokeCrazy22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeCrazyBezierSW22Bitmap));

			animations.put("smokeCrazy22ES", new MyAnimation("smokeCrazy22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeCrazyBezierES22Bitmap));
			animations.put("smokeCrazy45ES", new MyAnimation("smokeCrazy45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeCrazyBezierES45Bitmap));
			animations.put("smokeCrazy67ES", new MyAnimation("smokeCrazy67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeCrazyBezierES67Bitmap));

			animations.put("smokeCrazy67WS", new MyAnimation("smokeCrazy67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeCrazyBezierWS67Bitmap));
			animations.put("smokeCrazy45WS", new MyAnimation("smokeCrazy45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeCrazyBezierWS45Bitmap));
			animations.put("smokeCrazy22WS", new MyAnimation("smokeCrazy22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeCrazyBezierWS22Bitmap));

			animations.put("smokeCrazy67ES", new MyAnimation("smokeCrazy67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeCrazyBezierES67Bitmap));
			animations.put("smokeCrazy45ES", new MyAnimation("smokeCrazy45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeCrazyBezierES45Bitmap));
			animations.put("smokeCrazy22ES", new MyAnimation("smokeCrazy22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeCrazyBezierES22Bitmap));

			animations.put("smokeCrazy22SE", new MyAnimation("smokeCrazy22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeCrazyBezierSE22Bitmap));
			animations.put("smokeCrazy45SE", new MyAnimation("smokeCrazy45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeCrazyBezierSE45Bitmap));
			animations.put("smokeCrazy67SE", new MyAnimation("smokeCrazy67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeCrazyBezierSE67Bitmap));

			animations.put("smokeCrazy22SW", new MyAnimation("smokeCrazy22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeCrazyBezierSW22Bitmap));
			animations.put("smokeCrazy45SW", new MyAnimation("smokeCrazy45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeCrazyBezierSW45Bitmap));
			animations.put("smokeCrazy67SW", new MyAnimation("smokeCrazy67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeCrazyBezierSW67Bitmap));

			animations.put("smokeCrazy67SE", new MyAnimation("smokeCrazy67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeCrazyBezierSE67Bitmap));
			animations.put("smokeCrazy45SE", new MyAnimation("smokeCrazy45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeCrazyBezierSE45Bitmap));
			animations.put("smokeCrazy22SE", new MyAnimation("smokeCrazy22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeCrazyBezierSE22Bitmap));

			animations.put("smokeCrazy22WS", new MyAnimation("smokeCrazy22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeCrazyBezierWS22Bitmap));
			animations.put("smokeCrazy45WS", new MyAnimation("smokeCrazy45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeCrazyBezierWS45Bitmap));
			animations.put("smokeCrazy67WS", new MyAnimation("smokeCrazy67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeCrazyBezierWS67Bitmap));

			// Enemy hit smoke uses the shared direction frames plus the hit frame.
			animations.put("smokeHitWE", new MyAnimation("smokeHitWE",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeWE1Bitmap,
					skinEnum.mSmokeWE2Bitmap, skinEnum.mSmokeHitWEBitmap));
			animations.put("smokeHitEW", new MyAnimation("smokeHitEW",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeEW1Bitmap,
					skinEnum.mSmokeEW2Bitmap, skinEnum.mSmokeHitEWBitmap));
			animations.put("smokeHitNS", new MyAnimation("smokeHitNS",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeNS1Bitmap,
					skinEnum.mSmokeNS2Bitmap, skinEnum.mSmokeHitNSBitmap));
			animations.put("smokeHitSN", new MyAnimation("smokeHitSN",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeSN1Bitmap,
					skinEnum.mSmokeSN2Bitmap, skinEnum.mSmokeHitSNBitmap));

			animations.put("smokeHit67SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeHitBezierSW67Bitmap));
			animations.put("smokeHit45SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit22SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeHitBezierSW22Bitmap));

			animations.put("smokeHit22ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeHitBezierES22Bitmap));
			animations.put("smokeHit45ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit67ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeHitBezierES67Bitmap));

			animations.put("smokeHit67WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeHitBezierWS67Bitmap));
			animations.put("smokeHit45WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit22WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeHitBezierWS22Bitmap));

			animations.put("smokeHit67ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeHitBezierES67Bitmap));
			animations.put("smokeHit45ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit22ES", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeHitBezierES22Bitmap));

			animations.put("smokeHit22SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeHitBezierSE22Bitmap));
			animations.put("smokeHit45SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit67SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeHitBezierSE67Bitmap));

			animations.put("smokeHit22SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeHitBezierSW22Bitmap));
			animations.put("smokeHit45SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit67SW", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeHitBezierSW67Bitmap));

			animations.put("smokeHit67SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeHitBezierSE67Bitmap));
			animations.put("smokeHit45SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit22SE", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeHitBezierSE22Bitmap));

			animations.put("smokeHit22WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeHitBezierWS22Bitmap));
			animations.put("smokeHit45WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit67WS", new MyAnimation(null,
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeHitBezierWS67Bitmap));
		}

		// The ghost skin gets ghost smoke and hit smoke with the same key scheme.
		if (skinEnum == TrainSkins.TrainSkinEnum.GHOST) {
			// Smoke cycles two shared frames and one ghost-specific frame.
			animations.put("smokeGhostWE", new MyAnimation("smokeGhostWE",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeWE1Bitmap,
					skinEnum.mSmokeWE2Bitmap, skinEnum.mSmokeGhostWEBitmap));
			animations.put("smokeGhostEW", new MyAnimation("smokeGhostEW",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeEW1Bitmap,
					skinEnum.mSmokeEW2Bitmap, skinEnum.mSmokeGhostEWBitmap));
			animations.put("smokeGhostNS", new MyAnimation("smokeGhostNS",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeNS1Bitmap,
					skinEnum.mSmokeNS2Bitmap, skinEnum.mSmokeGhostNSBitmap));
			animations.put("smokeGhostSN", new MyAnimation("smokeGhostSN",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeSN1Bitmap,
					skinEnum.mSmokeSN2Bitmap, skinEnum.mSmokeGhostSNBitmap));
			animations.put("smokeGhost67SW", new MyAnimation("smokeGhost67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeGhostBezierSW67Bitmap));
			animations.put("smokeGhost45SW", new MyAnimation("smokeGhost45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeGhostBezierSW45Bitmap));
			animations.put("smokeGhost22SW", new MyAnimation("smokeGhost22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeGhostBezierSW22Bitmap));

			animations.put("smokeGhost22ES", new MyAnimation("smokeGhost22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeGhostBezierES22Bitmap));
			animations.put("smokeGhost45ES", new MyAnimation("smokeGhost45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeGhostBezierES45Bitmap));
			animations.put("smokeGhost67ES", new MyAnimation("smokeGhost67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeGhostBezierES67Bitmap));

			animations.put("smokeGhost67WS", new MyAnimation("smokeGhost67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeGhostBezierWS67Bitmap));
			animations.put("smokeGhost45WS", new MyAnimation("smokeGhost45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeGhostBezierWS45Bitmap));
			animations.put("smokeGhost22WS", new MyAnimation("smokeGhost22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeGhostBezierWS22Bitmap));

			animations.put("smokeGhost67ES", new MyAnimation("smokeGhost67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeGhostBezierES67Bitmap));
			animations.put("smokeGhost45ES", new MyAnimation("smokeGhost45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeGhostBezierES45Bitmap));
			animations.put("smokeGhost22ES", new MyAnimation("smokeGhost22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeGhostBezierES22Bitmap));

			animations.put("smokeGhost22SE", new MyAnimation("smokeGhost22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeGhostBezierSE22Bitmap));
			animations.put("smokeGhost45SE", new MyAnimation("smokeGhost45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeGhostBezierSE45Bitmap));
			animations.put("smokeGhost67SE", new MyAnimation("smokeGhost67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeGhostBezierSE67Bitmap));

			animations.put("smokeGhost22SW", new MyAnimation("smokeGhost22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeGhostBezierSW22Bitmap));
			animations.put("smokeGhost45SW", new MyAnimation("smokeGhost45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeGhostBezierSW45Bitmap));
			animations.put("smokeGhost67SW", new MyAnimation("smokeGhost67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeGhostBezierSW67Bitmap));

			animations.put("smokeGhost67SE", new MyAnimation("smokeGhost67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeGhostBezierSE67Bitmap));
			animations.put("smokeGhost45SE", new MyAnimation("smokeGhost45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeGhostBezierSE45Bitmap));
			animations.put("smokeGhost22SE", new MyAnimation("smokeGhost22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeGhostBezierSE22Bitmap));

			animations.put("smokeGhost22WS", new MyAnimation("smokeGhost22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeGhostBezierWS22Bitmap));
			animations.put("smokeGhost45WS", new MyAnimation("smokeGhost45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeGhostBezierWS45Bitmap));
			animations.put("smokeGhost67WS", new MyAnimation("smokeGhost67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeGhostBezierWS67Bitmap));

			// Ghost hit smoke animations carry their key as their name, unlike the crazy ones.
			animations.put("smokeHitWE", new MyAnimation("smokeHitWE",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeWE1Bitmap,
					skinEnum.mSmokeWE2Bitmap, skinEnum.mSmokeHitWEBitmap));
			animations.put("smokeHitEW", new MyAnimation("smokeHitEW",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeEW1Bitmap,
					skinEnum.mSmokeEW2Bitmap, skinEnum.mSmokeHitEWBitmap));
			animations.put("smokeHitNS", new MyAnimation("smokeHitNS",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeNS1Bitmap,
					skinEnum.mSmokeNS2Bitmap, skinEnum.mSmokeHitNSBitmap));
			animations.put("smokeHitSN", new MyAnimation("smokeHitSN",
					SMOKE_ANIMATION_PERIOD, true, skinEnum.mSmokeSN1Bitmap,
					skinEnum.mSmokeSN2Bitmap, skinEnum.mSmokeHitSNBitmap));

			animations.put("smokeHit67SW", new MyAnimation("smokeHit67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeHitBezierSW67Bitmap));
			animations.put("smokeHit45SW", new MyAnimation("smokeHit45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit22SW", new MyAnimation("smokeHit22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeHitBezierSW22Bitmap));

			animations.put("smokeHit22ES", new MyAnimation("smokeHit22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeHitBezierES22Bitmap));
			animations.put("smokeHit45ES", new MyAnimation("smokeHit45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit67ES", new MyAnimation("smokeHit67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeHitBezierES67Bitmap));

			animations.put("smokeHit67WS", new MyAnimation("smokeHit67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeHitBezierWS67Bitmap));
			animations.put("smokeHit45WS", new MyAnimation("smokeHit45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit22WS", new MyAnimation("smokeHit22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeHitBezierWS22Bitmap));

			animations.put("smokeHit67ES", new MyAnimation("smokeHit67ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES671Bitmap,
					skinEnum.mSmokeBezierES672Bitmap,
					skinEnum.mSmokeHitBezierES67Bitmap));
			animations.put("smokeHit45ES", new MyAnimation("smokeHit45ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES451Bitmap,
					skinEnum.mSmokeBezierES452Bitmap,
					skinEnum.mSmokeHitBezierES45Bitmap));
			animations.put("smokeHit22ES", new MyAnimation("smokeHit22ES",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierES221Bitmap,
					skinEnum.mSmokeBezierES222Bitmap,
					skinEnum.mSmokeHitBezierES22Bitmap));

			animations.put("smokeHit22SE", new MyAnimation("smokeHit22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeHitBezierSE22Bitmap));
			animations.put("smokeHit45SE", new MyAnimation("smokeHit45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit67SE", new MyAnimation("smokeHit67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeHitBezierSE67Bitmap));

			animations.put("smokeHit22SW", new MyAnimation("smokeHit22SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW221Bitmap,
					skinEnum.mSmokeBezierSW222Bitmap,
					skinEnum.mSmokeHitBezierSW22Bitmap));
			animations.put("smokeHit45SW", new MyAnimation("smokeHit45SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW451Bitmap,
					skinEnum.mSmokeBezierSW452Bitmap,
					skinEnum.mSmokeHitBezierSW45Bitmap));
			animations.put("smokeHit67SW", new MyAnimation("smokeHit67SW",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSW671Bitmap,
					skinEnum.mSmokeBezierSW672Bitmap,
					skinEnum.mSmokeHitBezierSW67Bitmap));

			animations.put("smokeHit67SE", new MyAnimation("smokeHit67SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE671Bitmap,
					skinEnum.mSmokeBezierSE672Bitmap,
					skinEnum.mSmokeHitBezierSE67Bitmap));
			animations.put("smokeHit45SE", new MyAnimation("smokeHit45SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE451Bitmap,
					skinEnum.mSmokeBezierSE452Bitmap,
					skinEnum.mSmokeHitBezierSE45Bitmap));
			animations.put("smokeHit22SE", new MyAnimation("smokeHit22SE",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierSE221Bitmap,
					skinEnum.mSmokeBezierSE222Bitmap,
					skinEnum.mSmokeHitBezierSE22Bitmap));

			animations.put("smokeHit22WS", new MyAnimation("smokeHit22WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS221Bitmap,
					skinEnum.mSmokeBezierWS222Bitmap,
					skinEnum.mSmokeHitBezierWS22Bitmap));
			animations.put("smokeHit45WS", new MyAnimation("smokeHit45WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS451Bitmap,
					skinEnum.mSmokeBezierWS452Bitmap,
					skinEnum.mSmokeHitBezierWS45Bitmap));
			animations.put("smokeHit67WS", new MyAnimation("smokeHit67WS",
					SMOKE_ANIMATION_PERIOD, true,
					skinEnum.mSmokeBezierWS671Bitmap,
					skinEnum.mSmokeBezierWS672Bitmap,
					skinEnum.mSmokeHitBezierWS67Bitmap));
		}

		// Hands the finished map to the skin; updateSmokeAnimation reads it back through
		// getAnimeMap.
		skinEnum.setTrainAnimationMap(animations);
	}

	/**
	 * Check if every human train skin resource is loaded.
	 * 
	 * @return boolean if all is loaded.
	 */
	private boolean checkAll()
	{
		// Only the human skin is checked; a false result makes loadAll start over.
		boolean isLoaded = true;

		// The skin checks its own resources for the HUMAN kind.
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
		// Doubles both dimensions with filtering: a 48 x 32 bitmap becomes 96 x 64.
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
		// Set true at the end of loading, restart or next-level loading; false while any of these
		// is in progress and after game over.
		return mIsReady;
	}

	/**
	 * Set flag to override onDraw method during state pause.
	 * 
	 * @param b flag.
	 */
	public void setIsPausedOneDraw(boolean b)
	{
		// Lets the game loop stop board redraws without changing its state.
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
		// Messages are appended and the display flag is set under the lock that onDraw holds while
		// drawing them.
		synchronized (messageLock)
		{
			// Calling with no arguments still turns the display on.
			for (String s : params)
			{
				mOtherMessageList.add(s);
			}
			// Messages stay on screen on every tutorial frame until stopShowingMessage runs.
			mIsMessageToDisplay = true;
		}
	}

	/**
	 * Stop the display of messages on the play area.
	 */
	public void stopShowingMessage()
	{
		// Clears messages and highlight zones together under one lock, so no frame sees only half
		// of the change.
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
			// A new rectangle is built, padded by 5 px on every side: a clue at 100..140 becomes
			// 95..145. The caller's rectangle is not changed.
			Rect r = new Rect();
			r.top = clue.top - 5;
			r.left = clue.left - 5;
			r.bottom = clue.bottom + 5;
			r.right = clue.right + 5;
			// Zones add up until stopShowingMessage clears them.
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
		// Returns 1 until the first surfaceChanged.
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
		// Returns the game loop object, not the thread running it.
		return mGameRunnable;
	}

	/**
	 * Set game state
	 * 
	 * @param mode one of the state in game loop.
	 */
	public void setGameState(int mode)
	{
		// Forwards the state number to the game loop; onDraw reacts to -1, 1 and 2.
		mGameRunnable.setState(mode);
	}

	/**
	 * Accessor method.
	 * 
	 * @return int The tile size (ie: square), expressed in pixels.
	 */
	public int getTileSize()
	{
		// Returns 0 until the load thread has computed the tile size.
		return mTileSize;
	}

	/**
	 * Accessor method. Y offset of the grid view.
	 * 
	 * @return an Y offset.
	 */
	public int getYOffset()
	{
		// Grid top on screen; adding it converts grid-relative y to screen y.
		return mGridRect.top;
	}

	/**
	 * Accessor method. Area of the grid view.
	 * 
	 * @return the grid rect.
	 */
	public Rect getGridRect()
	{
		// The same rectangle object the layout updates in place.
		return mGridRect;
	}

	/**
	 * Getter for the weapon interface rect.
	 * 
	 * @return the weaponRect.
	 */
	public Rect getWeaponRect()
	{
		// The container of the four weapon slots.
		return mBigWeaponRect;
	}

	public Rect getMainWeaponRect()
	{
		// Rectangle showing the selected weapon's large image.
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
		// Shared templates; callers should copy an entry before starting it.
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
		// Screen pixels become tile indexes by removing the grid origin and dividing by the tile
		// size. The cast truncates toward zero, so a touch up to one tile left of or above the
		// grid still gives index 0.
		int x = (int) ((eventX - mGridRect.left) / mTileSize);
		int y = (int) ((eventY - mGridRect.top) / mTileSize);
		// The rules decide what is at that tile, including any bounds handling.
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
		// Example: x = 100 with the grid at 0 and 24 px tiles gives column 4.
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
		// Example: y = 150 with the grid top at 62 and 24 px tiles gives row 3.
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
		// Number of tile columns.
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
		// Equal sides count as square (3), a narrower width as portrait (1), and anything else as
		// landscape (2).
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
		// Has to be set before loading computes the tile size and tile table, which are sized from
		// it.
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
		// Null for a skin not loaded in this level, for example the enemy skins when there are no
		// enemy trains.
		return mSkinTrainAnimMap.get(key);
	}

	/**
	 * Add a fading touch path to draw.
	 * 
	 * @param fPath path to add
	 */
	public void addTouchPath(FadingPath fPath)
	{
		// The path fades out over the following frames in drawTouchPath.
		mTouchFadingPathList.add(fPath);
	}

	/**
	 * Return the screen orientation.
	 * 
	 * @return portrait:1 landscape: 2 square:3.
	 */
	public int getOrientation()
	{
		// Value from getScreenOrientation, set on each surface change.
		return mOrientation;
	}

	/**
	 * Change selected weapon
	 * 
	 * @param w new weapon
	 */
	public void setSelectedWeapon(Weapon w)
	{
		// Only the main weapon image changes; the slot icons stay in their fixed order.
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
		// The request waits until setGameObjectLifeAnimation runs during loading, restart or
		// next-level loading.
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
		// The request waits until setGameObjectDestructionAnimation runs.
		mGameObjectWithDestructionAnimationMap.put(go, key);
	}

	/**
	 * Set shield animation for all train units
	 * 
	 * @param t train
	 */
	public void setTrainShieldAnimation(final Train t)
	{
		// Shield bitmaps are loaded off the caller's thread; units get their shield animation when
		// loading finishes.
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				// The train's skin selects which animation map receives the shield entries.
				TrainSkins.TrainSkinEnum skin = t.getSkin();

				// load shield resources
				HashMap<String, MyAnimation> trainAnimationMap = mSkinTrainAnimMap
						.get(skin);
				// Loading fills the skin's map with every shield key before any unit looks one up.
				loadShieldSkinAnimation(trainAnimationMap, skin);
				// Each unit receives the animation matching its current position.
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
		// Index 0 is the locomotive; every other index is a wagon.
		int i = tu.getIndex();
		if (i == 0)
		{
			keyAnimationPrefix = "locoShieldPos";
		}
		else
		{
			keyAnimationPrefix = "wagonShieldPos";
		}

		// The key is the prefix plus the unit's position string, for example "wagonShieldPos45SE".
		String position = tu.getPosition();

		// Set shield animation for the given train unit
		MyAnimation shieldAnimation = trainAnimationMap
				.get(keyAnimationPrefix + position);
		// A missing key sets a null animation; drawTrain then falls back to the life frame.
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
		// Picks the shield frame again for the unit's current position, from its train's skin map.
		if (tu == null)
		{
			Log.d(TAG, "tu shouldn't be null");
		}

		// The unit's train leads to the skin and then to that skin's map.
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
		// Recycles the skin's shield bitmaps, removes the keys, then detaches the animation from
		// every unit.
		TrainSkins.TrainSkinEnum skin = t.getSkin();
		HashMap<String, MyAnimation> mTrainAnimationMap = mSkinTrainAnimMap
				.get(skin);
		recycleShieldAnimation(mTrainAnimationMap, skin);
		// Detaching after recycling means no unit keeps drawing from recycled shield bitmaps.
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

		// The smoke key is the kind followed by the locomotive's position, for example
		// "smoke2Lives" + "WE" = "smoke2LivesWE".
		String position = t.getTrainUnit(0).getPosition();
		// Final so the loading thread below can use it.
		final String givenSmokeId = smokeKindId + position;

		// The kind and the last animation id both come from the train and are compared with the
		// request.
		String currentSmokeKind = t.getCurrentSmokeKindId();

		String lastSmokeAnimId = t.getLastSmokeAnimationId();

		// Check if there is an update
		if (!givenSmokeId.equals(lastSmokeAnimId)
				&& !smokeKindId.equals(currentSmokeKind))
		{
			// Nothing changes unless both the full key and the kind differ from what the train
			// already has.
			MyAnimation smokeAnimation = null;

			// Get new animation
			if (t.isHuman())
			{
				// Load new animation on a secondary thread
				if (mIsSmokeLoading == true)
				{
					// A human smoke load already running means this request is dropped.
					return;
				}
				else
				{
					// Set before the thread starts, so a second request made in the meantime is
					// dropped.
					mIsSmokeLoading = true;

					// The new kind's bitmaps load on a separate thread into a fresh map, then
					// merge into the human map.
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							// A private map lets the load run without holding the shared map's
							// lock.
							HashMap<String, MyAnimation> loadedMap = new HashMap<String, MyAnimation>();
							loadHumanTrainSmokeAnimation(loadedMap,
									smokeKindId);
							// The merge holds the map's lock, which updateSmokeAnimation's reads
							// also take when they go through the same map.
							synchronized (mHumanTrainAnimationMap)
							{
								mHumanTrainAnimationMap.putAll(loadedMap);
							}

							// Cleared before the event is sent, so the next kind can start
							// loading.
							mIsSmokeLoading = false;

							// The new animation is taken from the freshly loaded map for the
							// position captured at request time.
							MyAnimation smokeAnimation = loadedMap
									.get(givenSmokeId);

							SetNewSmokeEvent newEvent = new SetNewSmokeEvent(t,
									smokeKindId, smokeAnimation);

							// The game loop receives the animation through a SetNewSmokeEvent.
							mGameRunnable.sendGameEvent(newEvent);
						}
					}).start();

					// update smoke animation
					synchronized (mHumanTrainAnimationMap)
					{
						// Right away the shared map is checked for this key; for a kind never
						// loaded before, it yields null until the loading thread's event arrives.
						smokeAnimation = mHumanTrainAnimationMap.get(givenSmokeId);
					}
				}
			}
			else if (t.isGhost())
			{
				// Ghost trains get the map's instance directly, while crazy trains get a copy.
				smokeAnimation = mGhostTrainAnimationMap.get(givenSmokeId);
			}
			else
			{
				// Crazy trains get their own copy of the template.
				smokeAnimation = mCrazyTrainAnimationMap.get(givenSmokeId)
						.copy();
			}

			// Applied right away, with whatever animation was found, null included.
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
		// The old animation is unregistered before the new one is set and started.
		t.unregisterSmokeAnimation();

		// The new kind id is stored with the animation; loadAndSetSmokeAnimation compares against
		// it later.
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
		// Switches smoke to the unit's new position while keeping the current kind and the current
		// point in the cycle.
		Train t = tu.getTrain();
		// The map comes from the skin, the same map registered in loadTrainSkinAnimation.
		HashMap<String, MyAnimation> animMap = t.getSkin().getAnimeMap();
		String pos = tu.getPosition();
		String currentSmokeKind = t.getCurrentSmokeKindId();
		// Same key scheme as loadAndSetSmokeAnimation: kind plus position.
		String givenSmokeId = currentSmokeKind + pos;
		MyAnimation prevAnim = t.getSmokeAnimation();
		MyAnimation anim2;
		// The lookup is made under the map's lock, which the human smoke merge also holds.
		synchronized (animMap)
		{
			anim2 = animMap.get(givenSmokeId);
		}

		// Save the frame state
		if (anim2 != null && prevAnim != null)
		{
			// A copy is modified so the shared template keeps its own frame state.
			anim2 = anim2.copy();
			// The new animation continues from the old one's frame index.
			anim2.setStartFrame(prevAnim.mIndexOfCurrentDisplayedBitmap);
			// Elapsed time is frame index times interval plus the time spent in the current frame:
			// frame 2 with interval 500 and 120 spent gives 2*500 + 120 = 1120.
			anim2.setAdvanceTime(prevAnim.mIndexOfCurrentDisplayedBitmap
					* prevAnim.mInterval + prevAnim.mTimeInFrame);
		}

		// A missing key still replaces the smoke with a null animation, which drawTrainSmoke
		// skips.
		setSmokeAnimation(anim2, currentSmokeKind, currentSmokeKind, t);
	}

	/**
	 * The grid, with all tiles will be displayed.
	 * 
	 * @param c Canvas used to store 2D data.
	 */
	private void drawGrid(Canvas c)
	{
		// Draws only the inner lines, on each tile's right and bottom edges; the outer frame is
		// left undrawn.
		int y, x;

		for (y = 0; y < mGridYSize; y++)
		{
			for (x = 0; x < mGridXSize; x++)
			{
				// The last column has no right edge line.
				if (x != mGridXSize - 1)
				{
					c.drawLine(mTileTab[y][x].right, mTileTab[y][x].top,
							mTileTab[y][x].right, mTileTab[y][x].bottom,
							mBitmapPaint);
				}
				// The last row has no bottom edge line.
				if (y != mGridYSize - 1)
				{
					c.drawLine(mTileTab[y][x].left, mTileTab[y][x].bottom,
							mTileTab[y][x].right, mTileTab[y][x].bottom,
							mBitmapPaint);
				}
			}
		}
	}

	/**
	 * Returns the tile rectangle under a screen point. Points more than a tile outside the grid
	 * give indexes outside mTileTab and the lookup throws.
	 */
	public RectF getInternalRectInGrid(float eventX, float eventY)
	{
		RectF destRect;
		int x, y;

		// Uses the same truncating conversion as the touch helpers.
		x = getXGridFromTouch(eventX);
		y = getYGridFromTouch(eventY);

		// Returns the shared tile rectangle itself; changing it moves that tile for every draw
		// method.
		destRect = mTileTab[y][x];
		return destRect;
	}

	public RectF getTile(int xTile, int yTile)
	{
		// Parameters are x then y, while the array is indexed [y][x].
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
		// Marks the view not ready until restartLevelStep2 has rebuilt the level's objects.
		mIsReady = false;
	}

	/**
	 * Step 2 of the Restart of the level aka create non train game object.
	 */
	public void restartLevelStep2()
	{
		// Rebuilds hit boxes, obstacle views, pending life animations and train animations for the
		// restarted level, using the bitmaps and templates already loaded.
		loadShapes();

		// Obstacles get fresh copies of the shared templates.
		setObstacleView();

		// Processes life requests made while the level was being reset.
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
		// Runs on its own thread and sets mIsReady at the end; nothing in this method clears it
		// first.
		Thread loadNextLevel = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// New level bitmaps, then templates, then trains, then weapon unlocks, pending
				// animations and shapes.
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
					// Unlocking also makes the newly unlocked weapon the main one and its large
					// image the selected one.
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

				// Pending life and destruction requests of the new level are applied before the
				// shapes are built.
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
			// Every button starts with an empty rectangle, so touch and draw code can read it
			// before the layout fills it in.
			rect = new Rect();
		}

		/**
		 * Accessor method
		 * 
		 * @return a boolean.
		 */
		public boolean getPressedState()
		{
			// Draw code reads this flag to choose between pressed and normal bitmaps.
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
			// Delegates to the listener set in loadViewBitmaps; calling it before any listener is
			// set throws.
			actionListener.doActionOnclick();
		}

		public void doActionOnRelease()
		{
			actionListener.doActionOnRelease();
		}

		public void setActionListener(MenuListener listener)
		{
			// Replaces any earlier listener; the constants are shared, so the latest loaded view's
			// listener wins.
			actionListener = listener;
		}
	}

}
