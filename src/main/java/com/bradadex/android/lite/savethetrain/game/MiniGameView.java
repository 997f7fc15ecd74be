/*
 * Runs the board of a small train game on a SurfaceView: it sizes a square grid of tiles from the
 * surface size, loads track, decor and train-skin bitmaps on a separate loader thread, and draws
 * layered frames in onDraw. The loader also builds the data the motion side needs: hit boxes for
 * train units and moving decor, forward and reverse quadratic Bézier paths for each rail tile, and
 * the grid and tile size passed to MotionEngine.init. The lifecycle sets the order of calls.
 * surfaceCreated starts the game thread once, surfaceChanged stores the size and recomputes
 * layout, unpause creates a fresh loader, onDraw starts that loader while the game is in the
 * loading state, and pause or cleanUp stop it and release bitmaps. Canvas size, layout and cleanup
 * share the surface-holder lock with onDraw, and mIsReady flips to true only at the end of a full
 * load.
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.MotionEngine;
import com.bradadex.android.lite.savethetrain.engine.QuadBezierPoint;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.engine.collision.RectShape;
import com.bradadex.android.lite.savethetrain.game.backend.Decor;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.level.Level;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.event.SetNewSmokeEvent;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * View and game adapter in one object. The game runnable it builds in the constructor calls back
 * into it for tile size, grid size, shapes and animation maps, and its own drawing reads live game
 * state through the rules object that the runnable provides.
 */
public class MiniGameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter {

	/************************************************** constants **************************************************/

	private static final String TAG = MiniGameView.class.getSimpleName();

	/** Screen configuration constant */
	public static final int CONF_800_480 = 1;
	/**
	 * The CONF_ values are the screen buckets that setScreenConfiguration picks from the surface
	 * size; a change of bucket between two surface changes restarts the loader.
	 */
	public static final int CONF_940_540 = 2;
	public static final int CONF_1280_720 = 3;
	public static final int CONF_1280_800 = 4;
	public static final int CONF_1920_1080 = 5;

	/** Bounds of the tile size */
	public static final int MIN_TILE_SIZE = 48;
	/**
	 * calculateTileAndBoardSize clamps the tile edge, in pixels, between MIN_TILE_SIZE and
	 * MAX_TILE_SIZE whatever the surface size.
	 */
	public static final int MAX_TILE_SIZE = 96;	

	/************************************************** attributes **************************************************/

	private GameRunnableAdapter mGameRunnable;

	/** Handle to paint elements */

	private Paint mRailroadPaint = new Paint();
	/**
	 * Paint for train units and smoke. It gets its blue stroke style in loadGlobalViewResources,
	 * but only bitmaps are drawn with it.
	 */
	private Paint mTrainPaint = new Paint();
	/**
	 * Paint for full-tile bitmaps: background tiles and decor.
	 */
	private Paint mBitmapPaint = new Paint();
	/** This paint will be used to reset canvas */
	private Paint mClearPaint = new Paint();

	/**Hitbox box that will contain train and other shapes position*/
	private RectF mHitBox = new RectF();
	/**
	 * Scratch rectangle, reused for every unit and smoke drawn in a frame, so it must not be kept
	 * across calls; drawTrainSmoke receives this same object as its argument.
	 */
	private RectF mBitmapBox = new RectF();

	/**
	 * Stays null unless the level has enemy trains when level resources load; unloadLevelRessource
	 * and cleanUp test it for null before cleaning.
	 */
	private TrainSkins.TrainSkinEnum mCrazyTrainSkin = null;
	/**
	 * Set by loadGlobalViewResources on the loader thread; smoke loading and the readiness check
	 * in loadAll use it, so it must be loaded before them.
	 */
	private TrainSkins.TrainSkinEnum mHumanTrainSkin;

	/** Attributes to keep canvas size */
	private int mCanvasHeight = 1;
	/**
	 * The starting value 1 marks a size not yet reported; the loader's loadAll polls until
	 * surfaceChanged has replaced both values.
	 */
	private int mCanvasWidth = 1;

	/**The size of tile depending also of canvas size*/
	private int mTileSize = 0;

	/**Target to delimit the draw region inside the canvas. */
	private Rect mGridRect;

	/** Keep the size of node grid (in number of point) */
	private int mGridXSize = 10;
	/**
	 * Grid size in tiles. setGridX and setGridY can replace the default 10; every layout step
	 * divides by or loops over these, so they must be above zero before a surface change or a
	 * load.
	 */
	private int mGridYSize = 10;

	/**
	 * Edge length in pixels of the square board, equal to the tile size times the larger grid
	 * dimension.
	 */
	private int mBoardLenght = 0;

	/**
	 * Holds 1, 2 or 3 from getScreenOrientation, compared with the Configuration orientation
	 * constants.
	 */
	private int mOrientation;

	private Matrix m = new Matrix();

	/**
	 * Fixed value set in calculateTileAndBoardSize and used only by drawTrain to move a unit's
	 * bitmap box relative to its hit box.
	 */
	private int mTrackOffset = 0;

	/**
	 * Written by the loader at the end of loadAll and cleared by pause; isReady reports it to the
	 * game side.
	 */
	private boolean mIsReady = false;
	private boolean mIsPausedOneDraw = false;
	/**
	 * True only while pause runs cleanUp; onDraw's redraw branch checks it so frames are not drawn
	 * while bitmaps are recycled.
	 */
	private boolean mViewIsCleaning = false;
	/**
	 * Written by surfaceCreated, surfaceDestroyed and cleanUp.
	 */
	private boolean mDoLoadTrainShape = true;
	/**
	 * Volatile because the UI-side call in loadAndSetSmokeAnimation sets it and a worker thread
	 * clears it; while true, further human smoke requests are dropped.
	 */
	private volatile boolean mIsSmokeLoading;

	/**
	 * Tiled background bitmap. The clear paint's shader points to it, so it is recycled only
	 * together with removing that shader.
	 */
	private Bitmap mLoadPatternBitmap;

	private SurfaceHolder mSurfaceHolder;

	/**
	 * Map handed out by getAnimationMap; cleanUp clears it.
	 */
	private HashMap<String,MyAnimation> mAnimationMap;
	/**
	 * Movement and smoke animations for the human skin. Smoke loading replaces the whole map with
	 * a copy instead of changing it in place.
	 */
	public HashMap<String, MyAnimation> mHumanTrainAnimationMap;
	public HashMap<String, MyAnimation> mCrazyTrainAnimationMap;

	/**
	 * Skin to animation map lookup used by getSkinAnimationMap; loadAnimation fills the HUMAN
	 * entry and, with enemy trains, the CRAZY entry.
	 */
	public HashMap<TrainSkins.TrainSkinEnum, HashMap<String, MyAnimation>> mSkinTrainAnimMap;

	/**
	 * Bitmap for each three-way switch in its normal setting, keyed by the direction triple from
	 * LevelDao.
	 */
	private HashMap<LevelDao.TripleDirection,Bitmap> mSwitchableTrackMap;
	/**
	 * Bitmap for each switch once flipped: the key triple maps to the bitmap whose last two
	 * letters are swapped, such as ESW to the EWS bitmap.
	 */
	private HashMap<LevelDao.TripleDirection,Bitmap> mOppositeSwitchMap;

	/**
	 * Loader thread running LoadRunnable. A Java thread can start only once, so unpause and a
	 * screen-bucket change create a new one.
	 */
	private Thread mLoadThread;

	private Thread mGameThread;

	private Context mContext;

	private Rect mSurfaceRect;

	private GameRulesAdapter mGameRules;

	private GameObstacleManagerAdapter mGameObstacleManager;

	/**
	 * Screen rectangle of each tile, indexed [y][x], rebuilt by calculateTilePosition after every
	 * tile-size change.
	 */
	private RectF[][] mTileTab;

	/**Constructor that will initialize the view thus the abilities to print on it*/
	public MiniGameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Resources res = context.getResources();
		// Decoded once here and again in unpause if cleanUp recycled it.
		mLoadPatternBitmap = BitmapFactory.decodeResource(res, R.drawable.grassland_back_01);
		mClearPaint.setColor(res.getColor(R.color.InterfaceBackGround));
		// With a shader set, the paint fills with the repeated pattern instead of its plain color,
		// so each clear paints the tiled background.
		Shader backShader = new BitmapShader(mLoadPatternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		mClearPaint.setShader(backShader);

		mSurfaceHolder = getHolder();
		// Registering this view as callback gives surfaceCreated, surfaceChanged and
		// surfaceDestroyed their calls; before that nothing starts the game thread.
		mSurfaceHolder.addCallback(this);
		mAnimationMap = new HashMap<String, MyAnimation>();
		mHumanTrainAnimationMap = new HashMap<String, MyAnimation>();
		mCrazyTrainAnimationMap = new HashMap<String, MyAnimation>();
		mSkinTrainAnimMap = new HashMap<TrainSkins.TrainSkinEnum, HashMap<String,MyAnimation>>();
		mSwitchableTrackMap = new HashMap<LevelDao.TripleDirection, Bitmap>();
		mOppositeSwitchMap = new HashMap<LevelDao.TripleDirection, Bitmap>();
		// The runnable gets this view and the holder so it can ask the view for sizes and shapes;
		// the thread wrapping it is created here and started only in surfaceCreated.
		mGameRunnable = new MiniGameRunnable(context, this, mSurfaceHolder);
		mGameThread = new Thread((MiniGameRunnable)mGameRunnable);
		// Rules and obstacle manager are taken from the runnable so view and game loop read the
		// same level state.
		mGameRules = mGameRunnable.getGameRules();

		mGameObstacleManager = mGameRunnable.getGameObstacleManager();
		mContext = context;

	}

	/** Method which is the entry point in the view. If already created, the view will be unpaused */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The game thread starts only on the first surface creation; later creations resume the
		// existing runnable.
		if(mGameRunnable.hasNeverBeenUsed()){
			mGameRunnable.setRunning(true);
			mGameThread.start();
			mGameRunnable.setHasBeenUsed();
		}
		else{
			if(mGameRunnable.isInBackground()){
				// Resumes only if the runnable reports it is ready; otherwise it stays in the
				// background and only the one-draw pause flag is reset.
				if(mGameRunnable.isGameRunnableRdy()){
					Log.i(TAG, "Thread was in background, unpause it");

					// A resumed game keeps the train shapes it already has.
					mDoLoadTrainShape = false;
					mGameRunnable.setInBackground(false);
				}
				mIsPausedOneDraw = false;

			}
		}    	
		Log.d(TAG, "Surface created, width = " + mCanvasWidth + ", height = " + mCanvasHeight);

	}

	/** Called by Android every time the surface is updated (migrate to tablet, orientation changed...or when view isn't necessary on top)*/
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		// The size is written under the holder lock that onDraw also takes, so a frame never sees
		// a width from one change and a height from another.
		synchronized (mSurfaceHolder) {
			mCanvasWidth = width;
			mCanvasHeight = height;
		}

		Log.d(TAG, "Surface changed,  widht = " + mCanvasWidth + ", height = " + mCanvasHeight);

		// All layout derived from the new size is recomputed here, on the calling thread.
		calculateSurfaceChanged();
	}

	/**
	 * Recomputes layout after a size change. If the screen bucket changed since the last known
	 * one, the running loader is interrupted, joined and replaced so bitmaps load again; otherwise
	 * tiles, shapes and the motion engine are recomputed in place. On the first change after
	 * construction or cleanUp the old bucket is -1, so no reload happens here and the loader does
	 * the first load.
	 */
	private void calculateSurfaceChanged(){

		if(mSurfaceRect == null){
			mSurfaceRect = new Rect();
		}

		// Only right and bottom are set; left and top stay 0 from the Rect constructor.
		mSurfaceRect.right =  mCanvasWidth;
		mSurfaceRect.bottom = mCanvasHeight;


		// Orientation must be set before setScreenConfiguration and calculateTileAndBoardSize,
		// which both read it.
		mOrientation = getScreenOrientation();

		// Saved before setScreenConfiguration overwrites it, to detect a bucket change.
		int oldConf = mScreenConfig;

		setScreenConfiguration();

		/** Must calculate on each surface changed the size needed to draw grid. Logic depend only upon width and height*/
		calculateTileAndBoardSize();

		if(oldConf != mScreenConfig && oldConf != -1){
			// interrupt plus join waits for the old loader to see the interrupt at one of its
			// checks and return before a new loader starts working on the same fields.
			mLoadThread.interrupt();
			try {
				mLoadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// A fresh Thread because the old one cannot be restarted.
			mLoadThread = new Thread(new LoadRunnable());
			mLoadThread.start();
		}
		else{
			calculateInterfacePosition();
			calculateViewPositions();
			// loadShapes does nothing while the rules have no human train, as when no level is
			// loaded yet.
			loadShapes();
			// The engine gets the new tile size so path and hit-box coordinates match the rebuilt
			// shapes.
			MotionEngine.getInstance().init(mGridXSize, mGridYSize, mTileSize, this, mGameRunnable);

		}

	}

	/**
	 * Picks the largest tile that fits the grid in both directions, rounds it up to even, then
	 * clamps it. Example for a 10x10 grid: 800x480 gives 80 and 48, so 48, board 480; 1000x550
	 * gives 100 and 55, 55 is odd so 56, board 560; 1920x1080 gives 192 and 108, clamped to 96,
	 * board 960.
	 */
	private void calculateTileAndBoardSize(){

		/** Find the limiting factor...either width or height */
		int widthFactor = mCanvasWidth/mGridXSize;
		// Integer division; a grid size of zero here would throw ArithmeticException.
		int heightFactor = mCanvasHeight/mGridYSize;

		/**Test the minimum size*/
		boolean isWidthFactorSmaller = widthFactor < heightFactor;

		/** Calculate tile size*/
		int tmpTileSize = isWidthFactorSmaller?widthFactor:heightFactor;
		// The board is a square sized from the larger grid dimension, so a 12x8 grid with 48 px
		// tiles gives a 576 px board.
		int maxGrid = mGridXSize>mGridYSize?mGridXSize:mGridYSize;
		/**Make the tile size even for filling process*/
		tmpTileSize = tmpTileSize%2==1?++tmpTileSize:tmpTileSize;

		/**Clamp the tile size between its min and max*/
		tmpTileSize = tmpTileSize<MIN_TILE_SIZE?MIN_TILE_SIZE:(tmpTileSize>MAX_TILE_SIZE?(mOrientation==Configuration.ORIENTATION_LANDSCAPE)?MAX_TILE_SIZE:MAX_TILE_SIZE:tmpTileSize);
		// The clamp above keeps the tile at MAX_TILE_SIZE for any value above the maximum,
		// whatever the orientation.
		mTileSize = tmpTileSize;
		/**Define the offset for the track*/
		mTrackOffset = 37;
		// The board length can exceed the canvas when the clamp raised the tile to MIN_TILE_SIZE,
		// as with a 400 px wide canvas and 10 columns.
		mBoardLenght = mTileSize*maxGrid;
	}

	/**
	 * Places the board at the top-left corner, so getXOffset and getYOffset return 0 and tile,
	 * touch and hit-box math need no offset.
	 */
	private void calculateInterfacePosition(){
		if(mGridRect == null){
			mGridRect = new Rect();
		}

		mGridRect.top = 0;
		mGridRect.left = 0;
		mGridRect.right = mBoardLenght;
		mGridRect.bottom = mBoardLenght;
	}

	/**
	 * -1 means no bucket chosen yet; cleanUp resets it so the next surfaceChanged does not count
	 * as a bucket change.
	 */
	private int mScreenConfig = -1;

	/**
	 * Sorts the canvas into a screen bucket by width and height thresholds, checked from small to
	 * large. Examples: landscape 800x480 gives CONF_800_480; landscape 1280x720 passes the
	 * 1300x880 test and gives CONF_1280_720; exactly 1280x800 gives CONF_1280_800; portrait
	 * 720x1280 passes 880x1300 and gives CONF_1280_720.
	 */
	private void setScreenConfiguration(){

		double coef;

		// getScreenOrientation returns 2 for a wider surface, which matches
		// Configuration.ORIENTATION_LANDSCAPE; portrait and square surfaces (1 and 3) both take
		// the second branch with swapped thresholds.
		if(mOrientation == Configuration.ORIENTATION_LANDSCAPE){
			coef = (double)mCanvasWidth/mCanvasHeight;
			if(mCanvasWidth <= 900 && mCanvasHeight <= 530){
				mScreenConfig = CONF_800_480;
			}
			else if(mCanvasWidth <= 1100 && mCanvasHeight <= 630){
				mScreenConfig = CONF_940_540;
			}
			else if(mCanvasWidth <= 1300 && mCanvasHeight <= 880){
				// The ratio test and the exact-size test both pick CONF_1280_800; any other size
				// in this range gives CONF_1280_720.
				mScreenConfig = coef == 1 || (mCanvasWidth == 1280 && mCanvasHeight == 800)?CONF_1280_800:CONF_1280_720;
			}
			else{
				mScreenConfig = CONF_1920_1080;
			}
		}
		else{
			coef = (double)mCanvasHeight/mCanvasWidth;
			if(mCanvasWidth <= 530 && mCanvasHeight <= 900){
				mScreenConfig = CONF_800_480;
			}
			else if(mCanvasWidth <= 630 && mCanvasHeight <= 1100){
				mScreenConfig = CONF_940_540;
			}
			else if(mCanvasWidth <= 880 && mCanvasHeight <= 1300){
				// In this branch a square surface has ratio 1 and gets CONF_1280_800 when its side
				// is within 880 px.
				mScreenConfig = coef == 1 || (mCanvasWidth == 800 && mCanvasHeight == 1280)?CONF_1280_800:CONF_1280_720;
			}
			else{
				mScreenConfig = CONF_1920_1080;
			}

		}

	}

	/**
	 * Puts the runnable in the background without stopping its thread, so a later surfaceCreated
	 * can resume it.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mGameRunnable.setInBackground(true);
		mDoLoadTrainShape = false;
		Log.d(TAG, "Surface destroyed");
	}

	/**Thread method that will draw on the canvas each FPS when the renderer is running*/
	@Override
	protected void onDraw(Canvas canvas) {
		// Under the holder lock, either paints the background pattern while the game loads, or
		// draws a full frame in layers from back to front: background tiles, rails, back decor,
		// the human train, enemy trains, then front decor on top. With neither, the canvas is left
		// as it is.
		super.onDraw(canvas);
		if(canvas != null){
			// Same lock as surfaceChanged and pause, so canvas size, layout and bitmaps cannot
			// change during a frame.
			synchronized (mSurfaceHolder) {

				if(mGameRunnable.getmState() == MiniGameRunnable.STATE_LOADING){
					// The loader is started lazily by the first loading-state frame; unpause must
					// have created mLoadThread before then. Later frames find it past NEW and only
					// paint the background.
					if(mLoadThread.getState() == Thread.State.NEW){
						mLoadThread.start();
					}
					canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, mClearPaint);
				}
				else if(mGameRunnable.isReDraw() && !mViewIsCleaning){
					// Each frame first fills the whole canvas, including any area outside the
					// board, with the pattern, so nothing from the previous frame remains.
					canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, mClearPaint);				

					drawTileBackground(canvas);

					// Rails are drawn before decor and trains so trains appear on top of the
					// track.
					ArrayList<Railroad> railsList = mGameRules.getRailsList();
					for (Railroad r : railsList) {
						drawRailroad(canvas,r);
					}

					drawBackDecor(canvas);

					Train train = mGameRules.getHumanTrain();
					drawTrain(canvas, train);

					// Enemy trains are drawn after the human train, so where they overlap an enemy
					// covers the human train.
					HashSet<Train> crazyTrainSet = mGameRules.getEnnemyTrains();
					if(crazyTrainSet.size() > 0){
						for (Train t : crazyTrainSet) {
							drawTrain(canvas,t);
						}
					}
					// Drawn last so front decor covers trains passing beneath it.
					drawFrontDecor(canvas);

				}
			}
		}
	}

	/**
	 * Draws each grid cell's background bitmap scaled into its tile rectangle; an id of 0 means no
	 * bitmap for that cell. The level's id array must cover at least mGridYSize rows by mGridXSize
	 * columns.
	 */
	private void drawTileBackground(Canvas canvas){
		Level level = mGameRules.getLevelMap();
		BitmapManager bmInstance = BitmapManager.getInstance();
		int[][] backId = level.getBackgroundBitmapsId();
		for (int y = 0; y < mGridYSize; y++) {
			for (int x = 0; x < mGridXSize; x++) {
				if(backId[y][x] != 0){
					canvas.drawBitmap(bmInstance.getBackgroundBitmap(backId[y][x]), null, mTileTab[y][x], mBitmapPaint);
				}
			}
		}
	}


	/**
	 * Draws each back-decor item scaled into the tile at its grid cell; the set is unordered, so
	 * overlapping decor has no fixed order.
	 */
	private void drawBackDecor(Canvas canvas){
		Level level = mGameRules.getLevelMap();
		BitmapManager bmInstance = BitmapManager.getInstance();
		HashSet<Decor> decorSet = level.getBackDecorSet();
		for (Decor d : decorSet) {
			canvas.drawBitmap(bmInstance.getBackDecorBitmap(d.bitmapId), null, mTileTab[d.y][d.x], mBitmapPaint);
		}
	}

	/**
	 * Same placement as back decor, but called after the trains so these items cover them; the
	 * bitmap comes from the same BitmapManager lookup by id.
	 */
	private void drawFrontDecor(Canvas canvas){
		Level level = mGameRules.getLevelMap();
		BitmapManager bmInstance = BitmapManager.getInstance();
		HashSet<Decor> decorSet = level.getFrontDecorSet();
		for (Decor d : decorSet) {
			canvas.drawBitmap(bmInstance.getBackDecorBitmap(d.bitmapId), null, mTileTab[d.y][d.x], mBitmapPaint);

		}
	}

	private void drawLightExplosions(Canvas canvas, HashSet<GameObject> explosions){
		for (GameObject go : explosions) {
			mBitmapBox.top = mTileTab[go.y][go.x].top-mTileSize;
			mBitmapBox.bottom = mTileTab[go.y][go.x].bottom+mTileSize;
			mBitmapBox.left = mTileTab[go.y][go.x].left-mTileSize;
			mBitmapBox.right = mTileTab[go.y][go.x].right+mTileSize;
			canvas.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null, mBitmapBox, mBitmapPaint);
		}
	}

	/**Method called by view draw that will draw rails on screen*/
	private void drawRailroad(Canvas canvas, Railroad r){
		// Picks one bitmap per rail tile. A switch uses its direction triple in the normal or the
		// flipped map, depending on mSwitchValue. A plain rail matches its two ends in either
		// order, so WEST-NORTH and NORTH-WEST draw the same bitmap. A pair matching none of the
		// six cases draws nothing.
		BitmapManager bitmapManagerInstance = BitmapManager.getInstance();
		if(r instanceof SwitchableRailroad){
			SwitchableRailroad sr = (SwitchableRailroad)r;
			// A triple missing from the map gives a null bitmap here; both switch maps are filled
			// with the same sixteen triples in loadGlobalViewResources.
			if(!sr.mSwitchValue){
				canvas.drawBitmap(mSwitchableTrackMap.get(sr.td), null, mTileTab[r.y][r.x], mRailroadPaint);
			}
			else{
				canvas.drawBitmap(mOppositeSwitchMap.get(sr.td), null, mTileTab[r.y][r.x], mRailroadPaint);
			}
		}
		else{
			/** Draw the track*/
			if((r.d1 == SimpleDirection.WEST && r.d2 == SimpleDirection.NORTH)||(r.d1 == SimpleDirection.NORTH && r.d2 == SimpleDirection.WEST)){
				canvas.drawBitmap(bitmapManagerInstance.mTrackWNBitmap, null, mTileTab[r.y][r.x], mRailroadPaint);
			}
			else if((r.d1 == SimpleDirection.WEST && r.d2 == SimpleDirection.SOUTH)||(r.d1 == SimpleDirection.SOUTH && r.d2 == SimpleDirection.WEST)){
				canvas.drawBitmap(bitmapManagerInstance.mTrackWSBitmap, null, mTileTab[r.y][r.x], mRailroadPaint);

			}
			else if((r.d1 == SimpleDirection.NORTH && r.d2 == SimpleDirection.SOUTH)||(r.d1 == SimpleDirection.SOUTH && r.d2 == SimpleDirection.NORTH)){
				canvas.drawBitmap(bitmapManagerInstance.mTrackNSBitmap, null, mTileTab[r.y][r.x], mRailroadPaint);

			}
			else if((r.d1 == SimpleDirection.WEST && r.d2 == SimpleDirection.EAST)||(r.d1 == SimpleDirection.EAST && r.d2 == SimpleDirection.WEST)){
				canvas.drawBitmap(bitmapManagerInstance.mTrackWEBitmap, null, mTileTab[r.y][r.x], mRailroadPaint);

			}
			else if((r.d1 == SimpleDirection.NORTH && r.d2 == SimpleDirection.EAST)||(r.d1 == SimpleDirection.EAST && r.d2 == SimpleDirection.NORTH)){
				canvas.drawBitmap(bitmapManagerInstance.mTrackENBitmap, null, mTileTab[r.y][r.x], mRailroadPaint);

			}
			else if((r.d1 == SimpleDirection.SOUTH && r.d2 == SimpleDirection.EAST)||(r.d1 == SimpleDirection.EAST && r.d2 == SimpleDirection.SOUTH)){
				canvas.drawBitmap(bitmapManagerInstance.mTrackESBitmap, null, mTileTab[r.y][r.x], mRailroadPaint);

			}
		}
	}

	/**
	 * Draws units from the last wagon back to the locomotive at index 0, so the locomotive is
	 * drawn last and its smoke above it. Each bitmap is one tile square, centered on the hit box
	 * horizontally and aligned from the hit box bottom; a shield frame takes the place of the
	 * normal frame while the train has a shield.
	 */
	private void drawTrain(Canvas canvas, Train train){

		int currentOffset;

		for (int i = train.getCurrentNumberOfUnit()-1; i >= 0; i--) {
			TrainUnit unit = train.getTrainUnit(i);

			// The hit box is in board coordinates; adding the board origin gives screen
			// coordinates. mHitBox is filled here but is not passed to any drawing call.
			mHitBox.top = unit.hitBox.getBox().top + mGridRect.top;
			mHitBox.bottom = unit.hitBox.getBox().bottom + mGridRect.top;
			mHitBox.right = unit.hitBox.getBox().right + mGridRect.left;
			mHitBox.left = unit.hitBox.getBox().left + mGridRect.left;

			currentOffset = i==0?MiniGameView.SHAPE_OFFSET_BOTTOM:MiniGameView.WAGON_SHAPE_OFFSET_BOTTOM;

			// Bottom is the hit-box bottom plus offset minus (mTrackOffset minus offset): with
			// mTrackOffset 37 the locomotive (16) gets -5 and a wagon (13) gets -11. Example, 48
			// px tiles, locomotive at row 2: hit-box bottom 3*48-16 = 128, bitmap bottom 123, top
			// 75.
			mBitmapBox.bottom = unit.hitBox.getBox().bottom + currentOffset - (mTrackOffset-currentOffset) + mGridRect.top;
			mBitmapBox.top = mBitmapBox.bottom - mTileSize;
			// The half-tile uses integer division, but centerX is a float. With 48 px tiles and a
			// locomotive in column 1, the hit box spans 51 to 90, centerX is 70.5, and the box
			// spans 46.5 to 94.5.
			mBitmapBox.left = unit.hitBox.getBox().centerX()-(mTileSize/2) + mGridRect.left;
			mBitmapBox.right = unit.hitBox.getBox().centerX()+(mTileSize/2) + mGridRect.left;

			// Each shield or life frame is checked for null first, so a unit whose animation has
			// no current frame yet is skipped rather than failing the draw.
			if(train.hasShield() && unit.getShieldAnimation() != null && unit.getShieldAnimation().mCurrentBitmapToDisplay != null){								
				canvas.drawBitmap(unit.getShieldAnimation().mCurrentBitmapToDisplay, null, mBitmapBox, mTrainPaint);
			}
			else if(unit.lifeAnimation != null && unit.lifeAnimation.mCurrentBitmapToDisplay != null){
				canvas.drawBitmap(unit.lifeAnimation.mCurrentBitmapToDisplay, null, mBitmapBox, mTrainPaint);
			}

			if(i == 0){
				// Passes mBitmapBox itself, so the smoke box starts from the locomotive box just
				// computed.
				drawTrainSmoke(canvas, mBitmapBox, unit, train);
			}
		}

	}

	/**
	 * locoBitmapBox is the same object as mBitmapBox when called from drawTrain, so three of the
	 * assignments write a field back to itself and only top changes: it is read before it is
	 * written and moves up one tile, giving a box two tiles high whose lower half overlaps the
	 * locomotive. The recycled check skips frames whose bitmap was freed during a skin reload or
	 * cleanup.
	 */
	private void drawTrainSmoke(Canvas canvas, RectF locoBitmapBox, TrainUnit unit, Train train){
		mBitmapBox.top = locoBitmapBox.top - mTileSize;
		mBitmapBox.bottom = locoBitmapBox.bottom;
		mBitmapBox.left = locoBitmapBox.left;
		mBitmapBox.right = locoBitmapBox.right;

		if(train.getSmokeAnimation() != null && train.getSmokeAnimation().mCurrentBitmapToDisplay != null && !train.getSmokeAnimation().mCurrentBitmapToDisplay.isRecycled()){
			canvas.drawBitmap(train.getSmokeAnimation().mCurrentBitmapToDisplay, null, mBitmapBox, mTrainPaint);
		}
	}

	private void drawObjToDestory(Canvas canvas,HashSet<GameObject> objToDestroySet){
		for (GameObject go : objToDestroySet) {
			if(go instanceof TrainUnit){
				if(go.x<0||go.y<0||go.x>=mGridXSize||go.y>=mGridYSize){
					continue;
				}
				canvas.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null, mTileTab[go.y][go.x], mBitmapPaint);
				canvas.drawBitmap(go.destroyAnimation.mCurrentBitmapToDisplay, null, mTileTab[go.y][go.x], mBitmapPaint);
			}

			if(go.destroyAnimation == null){
				Log.w(TAG, "Must have a destruction animation for " + go);
				continue;
			}
			canvas.drawBitmap(go.destroyAnimation.mCurrentBitmapToDisplay, null, mTileTab[go.y][go.x], mBitmapPaint);
		}
	}

	/** Methods that will destroy bitmap in order to avoid memory leak */

	private void recycleAllBitmap(){
		// Frees every bitmap held by BitmapManager; callers must stop drawing first, which is why
		// pause holds the holder lock and sets mViewIsCleaning.
		BitmapManager.getInstance().recycleAllBitmap();
	}

	/**
	 * Runs on the loader thread. It sets paint colors, rebuilds the surface rectangle, loads the
	 * track bitmaps, loads the human skin, and fills both switch maps from the loaded track
	 * bitmaps. The switch maps copy bitmap references, so they must be filled after loadTracksBig
	 * and cleared when those bitmaps are recycled.
	 */
	private void loadGlobalViewResources(Resources res){

		BitmapManager bitmapManagerInstance = BitmapManager.getInstance();

		mRailroadPaint.setColor(Color.RED);

		mTrainPaint.setColor(Color.BLUE);
		mTrainPaint.setStyle(Paint.Style.STROKE);
		mTrainPaint.setAlpha(255);

		mBitmapPaint.setColor(Color.YELLOW);
		mBitmapPaint.setAlpha(255);

		// Replaces any surface rectangle built earlier by surfaceChanged with one matching the
		// current canvas size.
		mSurfaceRect = new Rect(0, 0, mCanvasWidth, mCanvasHeight);

		BitmapManager.getInstance().loadTracksBig(res);


		// The human skin is always loaded with the CONF_1920_1080 bucket, whatever mScreenConfig
		// holds.
		mHumanTrainSkin = TrainSkins.loadSkin(mContext, TrainSkins.TrainSkinEnum.HUMAN, CONF_1920_1080);

		mSwitchableTrackMap.put(LevelDao.ENW, bitmapManagerInstance.mTrackENWBitmap);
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

		// Each flipped entry swaps the last two letters of its key: ESW maps to the EWS bitmap and
		// EWS back to ESW, so two triples share each pair of bitmaps.
		mOppositeSwitchMap.put(LevelDao.ESW, bitmapManagerInstance.mTrackEWSBitmap);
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

	}


	/**
	 * Loads what depends on the level: the enemy skin only if the level has enemy trains, then
	 * decor and background bitmaps, all with the CONF_1920_1080 bucket. The rules must already
	 * hold a level and its enemy set; loadAll calls this after initGame for that reason.
	 */
	private void loadLevelResources(Resources res){

		/** When loading...map is already loaded so no worries for null pointer exception */
		if(mGameRules.getEnnemyTrains().size() > 0){
			mCrazyTrainSkin = TrainSkins.loadSkin(mContext, TrainSkins.TrainSkinEnum.CRAZY, CONF_1920_1080);
		}

		Level level = mGameRules.getLevelMap();
		BitmapManager.getInstance().loadLevelDecor(level,res, CONF_1920_1080);
		BitmapManager.getInstance().loadLevelBackground(level,res, CONF_1920_1080);
	}

	/**
	 * Releases level-specific resources: the enemy skin and its animation map, if an enemy skin
	 * was loaded, then level backgrounds and decor in BitmapManager. The human skin and track
	 * bitmaps stay.
	 */
	public void unloadLevelRessource(){
		if(mCrazyTrainSkin != null){
			mCrazyTrainSkin.cleanUp();
			mCrazyTrainAnimationMap.clear();
		}

		BitmapManager.getInstance().recycleLevelBackgroundAndDecors();

	}

	/**Calculate rectf (on screen coordinate position in function of grid coordinate of node map)*/
	private void calculateViewPositions(){
		calculateTilePosition();
	}

	/**
	 * Builds one rectangle per grid cell as tileSize*index plus the board origin. Example, 48 px
	 * tiles: cell x=2, y=3 spans left 96, top 144, right 144, bottom 192. Must rerun after any
	 * change of tile size or grid size, since the array is allocated from mGridYSize by
	 * mGridXSize.
	 */
	private void calculateTilePosition(){
		mTileTab = new RectF[mGridYSize][mGridXSize];

		for (int y = 0; y < mGridYSize; y++) {
			for (int x = 0; x < mGridXSize; x++) {
				mTileTab[y][x] = new RectF();
				mTileTab[y][x].bottom = mTileSize *(y+1) + mGridRect.top;
				mTileTab[y][x].top = mTileSize *y + mGridRect.top;
				mTileTab[y][x].right = mTileSize *(x+1) + mGridRect.left;
				mTileTab[y][x].left = mTileSize *x + mGridRect.left;
			}
		}
	}

	@Override
	public void loadShape(GameObject go){
		// The motion side calls this for game objects; the hit box is the object's whole tile in
		// board coordinates, with no offsets.
		RectShape s = new RectShape(go.x*mTileSize, go.y*mTileSize, (go.x+1)*mTileSize, (go.y+1)*mTileSize);
		go.hitBox = s;
	}

	/**
	 * Hit-box insets in pixels: the locomotive is inset 3 left, 6 right and 16 top and bottom;
	 * wagons use 13 top and bottom with the same left and right insets. drawTrain reuses the
	 * bottom values to place bitmaps.
	 */
	private static int SHAPE_OFFSET_LEFT = 3;
	private static int SHAPE_OFFSET_TOP = 16;
	private static int SHAPE_OFFSET_RIGHT = 6;
	private static int SHAPE_OFFSET_BOTTOM = 16;

	private static int WAGON_SHAPE_OFFSET_TOP = 13;
	private static int WAGON_SHAPE_OFFSET_BOTTOM = 13;

	/**
	 * Rebuilds all shapes from the current tile size: hit boxes for the human and enemy trains, a
	 * full-tile hit box for each moving decor, and Bézier paths for every rail. For a plain rail,
	 * the path from d1 to d2 is stored together with its reverse, so a train can run the tile in
	 * either direction. Without a human train nothing is rebuilt.
	 */
	private void loadShapes(){
		Train train = mGameRules.getHumanTrain();

		if(train != null){
			setTrainHitBox(train);
			setCrazyTrainsHitBox();
			Level l = mGameRules.getLevelMap();
			Iterator<Decor> itDecor = l.getMovingDecor().iterator();
			while(itDecor.hasNext()){
				Decor decor = itDecor.next();
				// Moving decor gets its whole tile as hit box, like loadShape.
				decor.hitBox = new RectShape(decor.x*mTileSize, decor.y*mTileSize, (decor.x+1)*mTileSize, (decor.y+1)*mTileSize);
			}

			ArrayList<Railroad> railsList = mGameRules.getRailsList();

			if(railsList != null){
				/**Define all track positions*/

				for (Railroad r : railsList) {

					if(r instanceof SwitchableRailroad){
						// Switches get two curves and their reverses, built from the triple's
						// fixed direction.
						setBezierCurveForSwitch((SwitchableRailroad)r);
					}
					else{

						QuadBezierPoint p, pInv;

						// Only curved pairs get paths here; a straight rail such as NORTH-SOUTH or
						// WEST-EAST falls through every branch and gets no path from this method.
						if(r.d1 == SimpleDirection.EAST){
							if(r.d2 == SimpleDirection.NORTH){
								// Example, 48 px tiles at x=2, y=3: EN starts at the east edge
								// middle (144, 168), bends around the tile center (120, 168) and
								// ends at the north edge middle (120, 144); NE is the same curve
								// reversed.
								p = getBezierEN(r.x, r.y);
								pInv = getBezierNE(r.x, r.y);
								r.pathEN = p;
								r.pathNE = pInv;
							}
							else if(r.d2 == SimpleDirection.SOUTH){
								p = getBezierES(r.x, r.y);
								pInv = getBezierSE(r.x, r.y);
								r.pathES = p;
								r.pathSE = pInv;
							}
						}
						else if(r.d1 == SimpleDirection.NORTH){
							if(r.d2 == SimpleDirection.EAST){
								p = getBezierNE(r.x, r.y);
								pInv = getBezierEN(r.x, r.y);
								r.pathNE = p;
								r.pathEN = pInv;
							}
							else if(r.d2 == SimpleDirection.WEST){
								p = getBezierNW(r.x, r.y);
								pInv = getBezierWN(r.x, r.y);
								r.pathNW = p;
								r.pathWN = pInv;
							}
						}
						else if(r.d1 == SimpleDirection.WEST){
							if(r.d2 == SimpleDirection.NORTH){
								p = getBezierWN(r.x, r.y);
								pInv = getBezierNW(r.x, r.y);
								r.pathWN = p;
								r.pathNW = pInv;
							}
							else if(r.d2 == SimpleDirection.SOUTH){
								p = getBezierWS(r.x, r.y);
								pInv = getBezierSW(r.x, r.y);
								r.pathWS = p;
								r.pathSW = pInv;
							}
						}
						else if(r.d1 == SimpleDirection.SOUTH){
							if(r.d2 == SimpleDirection.WEST){
								p = getBezierSW(r.x, r.y);
								pInv = getBezierWS(r.x, r.y);
								r.pathSW = p;
								r.pathWS = pInv;
							}
							else if(r.d2 == SimpleDirection.EAST){
								p = getBezierSE(r.x, r.y);
								pInv = getBezierES(r.x, r.y);
								r.pathSE = p;
								r.pathES = pInv;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Gives each unit a hit box inside its tile, using the locomotive insets for index 0 and the
	 * wagon insets for the rest. Example, 48 px tiles, locomotive at x=1, y=2: left 51, top 112,
	 * right 90, bottom 128; a wagon there spans top 109 to bottom 131.
	 */
	public void setTrainHitBox(Train t){
		for (int i = 0; i < t.getCurrentNumberOfUnit(); i++) {
			TrainUnit unit = t.getTrainUnit(i);
			float aLeft = unit.x*mTileSize + SHAPE_OFFSET_LEFT;
			int bLeft = unit.y*mTileSize + ((i==0)?SHAPE_OFFSET_TOP:WAGON_SHAPE_OFFSET_TOP);
			float aRight = (unit.x+1)*mTileSize - SHAPE_OFFSET_RIGHT;
			int bRight = (unit.y+1)*mTileSize -  ((i==0)?SHAPE_OFFSET_BOTTOM:WAGON_SHAPE_OFFSET_BOTTOM);
			RectShape s = new RectShape(aLeft,bLeft,aRight,bRight);
			t.setHitBox(i, s);
		}
	}

	/**
	 * Applies setTrainHitBox to every enemy train; an empty set does nothing.
	 */
	public void setCrazyTrainsHitBox(){
		HashSet<Train> ctSet = mGameRules.getEnnemyTrains();

		if(ctSet.size() > 0){
			for (Train t : ctSet) {
				setTrainHitBox(t);
			}

		}
	}

	/**
	 * Each getBezier method returns a curve from the middle of the first named edge to the middle
	 * of the second, with its control point at the tile center. Coordinates are in board pixels
	 * and use integer halves, which are exact because the tile size is even. Here: south edge
	 * middle to west edge middle.
	 */
	private QuadBezierPoint getBezierSW(int x, int y){
		QuadBezierPoint p = new QuadBezierPoint();
		p.s.x =mTileSize*x + mTileSize/2;
		p.s.y = mTileSize*y + mTileSize;

		p.c.x = mTileSize*x + mTileSize/2;
		p.c.y = mTileSize*y + mTileSize/2;

		p.e.x = mTileSize*x;
		p.e.y = mTileSize*y + mTileSize/2;

		return p;
	}

	/**
	 * West edge middle to south edge middle, the reverse of SW.
	 */
	private QuadBezierPoint getBezierWS(int x, int y){
		QuadBezierPoint p = new QuadBezierPoint();
		p.s.x = mTileSize*x;
		p.s.y = mTileSize*y + mTileSize/2;

		p.c.x = mTileSize*x + mTileSize/2;
		p.c.y = mTileSize*y + mTileSize/2;

		p.e.x = mTileSize*x + mTileSize/2;
		p.e.y = mTileSize*y + mTileSize;

		return p;
	}

	/**
	 * West edge middle to north edge middle.
	 */
	private QuadBezierPoint getBezierWN(int x, int y){
		QuadBezierPoint p = new QuadBezierPoint();
		p.s.x = mTileSize*x;
		p.s.y = mTileSize*y + mTileSize/2;

		p.c.x = mTileSize*x + mTileSize/2;
		p.c.y = mTileSize*y + mTileSize/2;

		p.e.x = mTileSize*x + mTileSize/2;
		p.e.y = mTileSize*y ;

		return p;
	}

	/**
	 * North edge middle to west edge middle, the reverse of WN.
	 */
	private QuadBezierPoint getBezierNW(int x, int y){
		QuadBezierPoint p = new QuadBezierPoint();
		p.s.x = mTileSize*x+ mTileSize/2;
		p.s.y = mTileSize*y;

		p.c.x = mTileSize*x + mTileSize/2;
		p.c.y = mTileSize*y + mTileSize/2;

		p.e.x = mTileSize*x;
		p.e.y = mTileSize*y + mTileSize/2;

		return p;
	}

	/**
	 * South edge middle to east edge middle.
	 */
	private QuadBezierPoint getBezierSE(int x, int y){
		QuadBezierPoint p = new QuadBezierPoint();
		p.s.x = mTileSize*x + mTileSize/2;
		p.s.y = mTileSize*y + mTileSize;

		p.c.x = mTileSize*x + mTileSize/2;
		p.c.y = mTileSize*y + mTileSize/2;

		p.e.x = mTileSize*x + mTileSize;
		p.e.y = mTileSize*y + mTileSize/2;

		return p;
	}

	/**
	 * East edge middle to south edge middle, the reverse of SE.
	 */
	private QuadBezierPoint getBezierES(int x, int y){
		QuadBezierPoint p = new QuadBezierPoint();
		p.s.x =mTileSize*x + mTileSize ;
		p.s.y = mTileSize*y + mTileSize/2;

		p.c.x = mTileSize*x + mTileSize/2;
		p.c.y = mTileSize*y + mTileSize/2;

		p.e.x = mTileSize*x  + mTileSize/2;
		p.e.y = mTileSize*y + mTileSize;

		return p;
	}

	/**
	 * North edge middle to east edge middle.
	 */
	private QuadBezierPoint getBezierNE(int x, int y){
		QuadBezierPoint p = new QuadBezierPoint();
		p.s.x = mTileSize*x + mTileSize/2;
		p.s.y = mTileSize*y;

		p.c.x = mTileSize*x + mTileSize/2;
		p.c.y = mTileSize*y + mTileSize/2;

		p.e.x = mTileSize*x + mTileSize;
		p.e.y = mTileSize*y + mTileSize/2;

		return p;
	}

	/**
	 * East edge middle to north edge middle, the reverse of NE.
	 */
	private QuadBezierPoint getBezierEN(int x, int y){
		QuadBezierPoint p = new QuadBezierPoint();
		p.s.x = mTileSize*x + mTileSize ;
		p.s.y = mTileSize*y + mTileSize/2;

		p.c.x = mTileSize*x + mTileSize/2;
		p.c.y = mTileSize*y + mTileSize/2;

		p.e.x = mTileSize*x  + mTileSize/2;
		p.e.y = mTileSize*y ;

		return p;
	}

	/**
	 * Builds paths for a switch from its fixed direction to the two edges at right angles to it,
	 * each stored in both directions. Example: a fixed EAST gets EN, NE, ES and SE. The four new
	 * curves made first are replaced in whichever branch matches; a fixed direction matching none
	 * leaves the rail's paths unset.
	 */
	private void setBezierCurveForSwitch(SwitchableRailroad r){
		QuadBezierPoint p1, p1Inv, p2, p2Inv;

		p1 = new QuadBezierPoint();
		p1Inv = new QuadBezierPoint();
		p2 = new QuadBezierPoint();
		p2Inv = new QuadBezierPoint();

		//set node position
		SimpleDirection d1 = r.td.fix;

		if(d1 == SimpleDirection.EAST){
			p1 = getBezierEN(r.x, r.y);
			p1Inv = getBezierNE(r.x, r.y);

			p2 = getBezierES(r.x, r.y);
			p2Inv = getBezierSE(r.x, r.y);

			r.pathEN = p1;
			r.pathNE = p1Inv;
			r.pathES = p2;
			r.pathSE = p2Inv;
		}
		else if(d1 == SimpleDirection.WEST){
			p1 = getBezierWN(r.x, r.y);
			p1Inv = getBezierNW(r.x, r.y);

			p2 = getBezierWS(r.x, r.y);
			p2Inv = getBezierSW(r.x, r.y);

			r.pathWN = p1;
			r.pathNW = p1Inv;
			r.pathWS = p2;
			r.pathSW = p2Inv;
		}
		else if(d1 == SimpleDirection.NORTH){
			p1 = getBezierNW(r.x, r.y);
			p1Inv = getBezierWN(r.x, r.y);

			p2 = getBezierNE(r.x, r.y);
			p2Inv = getBezierEN(r.x, r.y);

			r.pathNW = p1;
			r.pathWN = p1Inv;
			r.pathNE = p2;
			r.pathEN = p2Inv;
		}
		else if(d1 == SimpleDirection.SOUTH){
			p1 = getBezierSW(r.x, r.y);
			p1Inv = getBezierWS(r.x, r.y);

			p2 = getBezierSE(r.x, r.y);
			p2Inv = getBezierES(r.x, r.y);

			r.pathSW = p1;
			r.pathWS = p1Inv;
			r.pathSE = p2;
			r.pathES = p2Inv;
		}
	}

	/**
	 *This method is used to load train animation...
	 * 
	 */
	private void loadAnimation(){
		// Builds movement animations for the human skin and registers them under HUMAN. The enemy
		// skin gets its own map only when the level has enemy trains, which matches when
		// loadLevelResources loads that skin, so mCrazyTrainSkin is set whenever it is used here.
		BitmapManager bmInstance = BitmapManager.getInstance(); 
		loadTrainSkinAnimation(mHumanTrainAnimationMap,mHumanTrainSkin);
		mSkinTrainAnimMap.put(TrainSkins.TrainSkinEnum.HUMAN, mHumanTrainAnimationMap);
		if(mGameRules.getEnnemyTrains().size() > 0){
			loadTrainSkinAnimation(mCrazyTrainAnimationMap,mCrazyTrainSkin);
			mSkinTrainAnimMap.put(TrainSkins.TrainSkinEnum.CRAZY, mCrazyTrainAnimationMap);
		}
	}

	/**
	 * Adds the human train's smoke animations for one smoke kind, each running 1500 ms with
	 * looping on and three frames, keyed by kind plus position. Only the kind "smoke3Lives" is
	 * handled; any other kind leaves the map as it was. Some keys are put twice with the same
	 * bitmaps; the later put replaces the earlier, so each key ends with one animation.
	 */
	private void loadHumanTrainSmokeAnimation(HashMap<String,MyAnimation> map, String kind){
		if(kind.equals("smoke3Lives")){
			// The skin must load these bitmaps before they are read into the animations below.
			mHumanTrainSkin.load3livesSmokeBig();
			map.put("smoke3LivesWE", new MyAnimation("smoke3LivesWE",1500L,true,mHumanTrainSkin.mSmokeWE1Bitmap,mHumanTrainSkin.mSmokeWE2Bitmap,mHumanTrainSkin.mSmoke3livesWEBitmap));	
			map.put("smoke3LivesEW", new MyAnimation("smoke3LivesEW",1500L,true,mHumanTrainSkin.mSmokeEW1Bitmap,mHumanTrainSkin.mSmokeEW2Bitmap,mHumanTrainSkin.mSmoke3livesEWBitmap));
			map.put("smoke3LivesNS", new MyAnimation("smoke3LivesNS",1500L,true,mHumanTrainSkin.mSmokeNS1Bitmap,mHumanTrainSkin.mSmokeNS2Bitmap,mHumanTrainSkin.mSmoke3livesNSBitmap));
			map.put("smoke3LivesSN", new MyAnimation("smoke3LivesSN",1500L,true,mHumanTrainSkin.mSmokeSN1Bitmap,mHumanTrainSkin.mSmokeSN2Bitmap,mHumanTrainSkin.mSmoke3livesSNBitmap));
			map.put("smoke3Lives67SW", new MyAnimation("smoke3Lives67SW",1500L,true,mHumanTrainSkin.mSmokeBezierSW671Bitmap,mHumanTrainSkin.mSmokeBezierSW672Bitmap,mHumanTrainSkin.mSmoke3livesBezierSW67Bitmap));
			map.put("smoke3Lives45SW", new MyAnimation("smoke3Lives45SW",1500L,true,mHumanTrainSkin.mSmokeBezierSW451Bitmap,mHumanTrainSkin.mSmokeBezierSW452Bitmap,mHumanTrainSkin.mSmoke3livesBezierSW45Bitmap));
			map.put("smoke3Lives22SW", new MyAnimation("smoke3Lives22SW",1500L,true,mHumanTrainSkin.mSmokeBezierSW221Bitmap,mHumanTrainSkin.mSmokeBezierSW222Bitmap,mHumanTrainSkin.mSmoke3livesBezierSW22Bitmap));
			map.put("smoke3Lives22ES", new MyAnimation("smoke3Lives22ES",1500L,true,mHumanTrainSkin.mSmokeBezierES221Bitmap,mHumanTrainSkin.mSmokeBezierES222Bitmap,mHumanTrainSkin.mSmoke3livesBezierES22Bitmap));
			map.put("smoke3Lives45ES", new MyAnimation("smoke3Lives45ES",1500L,true,mHumanTrainSkin.mSmokeBezierES451Bitmap,mHumanTrainSkin.mSmokeBezierES452Bitmap,mHumanTrainSkin.mSmoke3livesBezierES45Bitmap));
			map.put("smoke3Lives67ES", new MyAnimation("smoke3Lives67ES",1500L,true,mHumanTrainSkin.mSmokeBezierES671Bitmap,mHumanTrainSkin.mSmokeBezierES672Bitmap,mHumanTrainSkin.mSmoke3livesBezierES67Bitmap));
			map.put("smoke3Lives67WS", new MyAnimation("smoke3Lives67WS",1500L,true,mHumanTrainSkin.mSmokeBezierWS671Bitmap,mHumanTrainSkin.mSmokeBezierWS672Bitmap,mHumanTrainSkin.mSmoke3livesBezierWS67Bitmap));
			map.put("smoke3Lives45WS", new MyAnimation("smoke3Lives45WS",1500L,true,mHumanTrainSkin.mSmokeBezierWS451Bitmap,mHumanTrainSkin.mSmokeBezierWS452Bitmap,mHumanTrainSkin.mSmoke3livesBezierWS45Bitmap));
			map.put("smoke3Lives22WS", new MyAnimation("smoke3Lives22WS",1500L,true,mHumanTrainSkin.mSmokeBezierWS221Bitmap,mHumanTrainSkin.mSmokeBezierWS222Bitmap,mHumanTrainSkin.mSmoke3livesBezierWS22Bitmap));
			map.put("smoke3Lives67ES", new MyAnimation("smoke3Lives67ES",1500L,true,mHumanTrainSkin.mSmokeBezierES671Bitmap,mHumanTrainSkin.mSmokeBezierES672Bitmap,mHumanTrainSkin.mSmoke3livesBezierES67Bitmap));
			map.put("smoke3Lives45ES", new MyAnimation("smoke3Lives45ES",1500L,true,mHumanTrainSkin.mSmokeBezierES451Bitmap,mHumanTrainSkin.mSmokeBezierES452Bitmap,mHumanTrainSkin.mSmoke3livesBezierES45Bitmap));
			map.put("smoke3Lives22ES", new MyAnimation("smoke3Lives22ES",1500L,true,mHumanTrainSkin.mSmokeBezierES221Bitmap,mHumanTrainSkin.mSmokeBezierES222Bitmap,mHumanTrainSkin.mSmoke3livesBezierES22Bitmap));
			map.put("smoke3Lives22SE", new MyAnimation("smoke3Lives22SE",1500L,true,mHumanTrainSkin.mSmokeBezierSE221Bitmap,mHumanTrainSkin.mSmokeBezierSE222Bitmap,mHumanTrainSkin.mSmoke3livesBezierSE22Bitmap));
			map.put("smoke3Lives45SE", new MyAnimation("smoke3Lives45SE",1500L,true,mHumanTrainSkin.mSmokeBezierSE451Bitmap,mHumanTrainSkin.mSmokeBezierSE452Bitmap,mHumanTrainSkin.mSmoke3livesBezierSE45Bitmap));
			map.put("smoke3Lives67SE", new MyAnimation("smoke3Lives67SE",1500L,true,mHumanTrainSkin.mSmokeBezierSE671Bitmap,mHumanTrainSkin.mSmokeBezierSE672Bitmap,mHumanTrainSkin.mSmoke3livesBezierSE67Bitmap));
			map.put("smoke3Lives22SW", new MyAnimation("smoke3Lives22SW",1500L,true,mHumanTrainSkin.mSmokeBezierSW221Bitmap,mHumanTrainSkin.mSmokeBezierSW222Bitmap,mHumanTrainSkin.mSmoke3livesBezierSW22Bitmap));
			map.put("smoke3Lives45SW", new MyAnimation("smoke3Lives45SW",1500L,true,mHumanTrainSkin.mSmokeBezierSW451Bitmap,mHumanTrainSkin.mSmokeBezierSW452Bitmap,mHumanTrainSkin.mSmoke3livesBezierSW45Bitmap));
			map.put("smoke3Lives67SW", new MyAnimation("smoke3Lives67SW",1500L,true,mHumanTrainSkin.mSmokeBezierSW671Bitmap,mHumanTrainSkin.mSmokeBezierSW672Bitmap,mHumanTrainSkin.mSmoke3livesBezierSW67Bitmap));
			map.put("smoke3Lives67SE", new MyAnimation("smoke3Lives67SE",1500L,true,mHumanTrainSkin.mSmokeBezierSE671Bitmap,mHumanTrainSkin.mSmokeBezierSE672Bitmap,mHumanTrainSkin.mSmoke3livesBezierSE67Bitmap));
			map.put("smoke3Lives45SE", new MyAnimation("smoke3Lives45SE",1500L,true,mHumanTrainSkin.mSmokeBezierSE451Bitmap,mHumanTrainSkin.mSmokeBezierSE452Bitmap,mHumanTrainSkin.mSmoke3livesBezierSE45Bitmap));
			map.put("smoke3Lives22SE", new MyAnimation("smoke3Lives22SE",1500L,true,mHumanTrainSkin.mSmokeBezierSE221Bitmap,mHumanTrainSkin.mSmokeBezierSE222Bitmap,mHumanTrainSkin.mSmoke3livesBezierSE22Bitmap));
			map.put("smoke3Lives22WS", new MyAnimation("smoke3Lives22WS",1500L,true,mHumanTrainSkin.mSmokeBezierWS221Bitmap,mHumanTrainSkin.mSmokeBezierWS222Bitmap,mHumanTrainSkin.mSmoke3livesBezierWS22Bitmap));
			map.put("smoke3Lives45WS", new MyAnimation("smoke3Lives45WS",1500L,true,mHumanTrainSkin.mSmokeBezierWS451Bitmap,mHumanTrainSkin.mSmokeBezierWS452Bitmap,mHumanTrainSkin.mSmoke3livesBezierWS45Bitmap));
			map.put("smoke3Lives67WS", new MyAnimation("smoke3Lives67WS",1500L,true,mHumanTrainSkin.mSmokeBezierWS671Bitmap,mHumanTrainSkin.mSmokeBezierWS672Bitmap,mHumanTrainSkin.mSmoke3livesBezierWS67Bitmap));	
		}
	}

	/**
	 * Fills the map with the skin's two-frame movement animations at 800 ms per loop: straight
	 * moves for locomotive and wagons, plus three curve stages (22, 45, 67) for each curve
	 * direction. Enemy and ghost skins also get their smoke and hit smoke animations at 1500 ms.
	 * At the end the skin receives the map, and updateSmokeAnimation later reads smoke from it
	 * through the skin.
	 */
	private void loadTrainSkinAnimation(HashMap<String,MyAnimation> map, TrainSkins.TrainSkinEnum skin){

		map.put("locoMoveEW", new MyAnimation(null,800L,true,skin.mLocoMoveEW1Bitmap,skin.mLocoMoveEW2Bitmap));	
		map.put("locoMoveWE", new MyAnimation(null,800L,true,skin.mLocoMoveWE1Bitmap,skin.mLocoMoveWE2Bitmap));
		map.put("locoMoveNS", new MyAnimation(null,800L,true,skin.mLocoMoveNS1Bitmap,skin.mLocoMoveNS2Bitmap));
		map.put("locoMoveSN", new MyAnimation(null,800L,true,skin.mLocoMoveSN1Bitmap,skin.mLocoMoveSN2Bitmap));

		map.put("wagonMoveEW", new MyAnimation(null,800L,true,skin.mWagonMoveEW1Bitmap,skin.mWagonMoveEW2Bitmap));	
		map.put("wagonMoveWE", new MyAnimation(null,800L,true,skin.mWagonMoveWE1Bitmap,skin.mWagonMoveWE2Bitmap));
		map.put("wagonMoveNS", new MyAnimation(null,800L,true,skin.mWagonMoveNS1Bitmap,skin.mWagonMoveNS2Bitmap));
		map.put("wagonMoveSN", new MyAnimation(null,800L,true,skin.mWagonMoveSN1Bitmap,skin.mWagonMoveSN2Bitmap));

		map.put("locoMove22WS", new MyAnimation(null,800L,true,skin.mLocoMoveBezierWS221Bitmap,skin.mLocoMoveBezierWS222Bitmap));	
		map.put("locoMove45WS", new MyAnimation(null,800L,true,skin.mLocoMoveBezierWS451Bitmap,skin.mLocoMoveBezierWS452Bitmap));	
		map.put("locoMove67WS", new MyAnimation(null,800L,true,skin.mLocoMoveBezierWS671Bitmap,skin.mLocoMoveBezierWS672Bitmap));
		map.put("locoMove22SW", new MyAnimation(null,800L,true,skin.mLocoMoveBezierSW221Bitmap,skin.mLocoMoveBezierSW222Bitmap));	
		map.put("locoMove45SW", new MyAnimation(null,800L,true,skin.mLocoMoveBezierSW451Bitmap,skin.mLocoMoveBezierSW452Bitmap));	
		map.put("locoMove67SW", new MyAnimation(null,800L,true,skin.mLocoMoveBezierSW671Bitmap,skin.mLocoMoveBezierSW672Bitmap));

		map.put("locoMove22ES", new MyAnimation(null,800L,true,skin.mLocoMoveBezierES221Bitmap,skin.mLocoMoveBezierES222Bitmap));	
		map.put("locoMove45ES", new MyAnimation(null,800L,true,skin.mLocoMoveBezierES451Bitmap,skin.mLocoMoveBezierES452Bitmap));	
		map.put("locoMove67ES", new MyAnimation(null,800L,true,skin.mLocoMoveBezierES671Bitmap,skin.mLocoMoveBezierES672Bitmap));
		map.put("locoMove22SE", new MyAnimation(null,800L,true,skin.mLocoMoveBezierSE221Bitmap,skin.mLocoMoveBezierSE222Bitmap));	
		map.put("locoMove45SE", new MyAnimation(null,800L,true,skin.mLocoMoveBezierSE451Bitmap,skin.mLocoMoveBezierSE452Bitmap));	
		map.put("locoMove67SE", new MyAnimation(null,800L,true,skin.mLocoMoveBezierSE671Bitmap,skin.mLocoMoveBezierSE672Bitmap));

		map.put("locoMove22EN", new MyAnimation(null,800L,true,skin.mLocoMoveBezierEN221Bitmap,skin.mLocoMoveBezierEN222Bitmap));	
		map.put("locoMove45EN", new MyAnimation(null,800L,true,skin.mLocoMoveBezierEN451Bitmap,skin.mLocoMoveBezierEN452Bitmap));	
		map.put("locoMove67EN", new MyAnimation(null,800L,true,skin.mLocoMoveBezierEN671Bitmap,skin.mLocoMoveBezierEN672Bitmap));
		map.put("locoMove22NE", new MyAnimation(null,800L,true,skin.mLocoMoveBezierNE221Bitmap,skin.mLocoMoveBezierNE222Bitmap));	
		map.put("locoMove45NE", new MyAnimation(null,800L,true,skin.mLocoMoveBezierNE451Bitmap,skin.mLocoMoveBezierNE452Bitmap));	
		map.put("locoMove67NE", new MyAnimation(null,800L,true,skin.mLocoMoveBezierNE671Bitmap,skin.mLocoMoveBezierNE672Bitmap));

		map.put("locoMove22WN", new MyAnimation(null,800L,true,skin.mLocoMoveBezierWN221Bitmap,skin.mLocoMoveBezierWN222Bitmap));	
		map.put("locoMove45WN", new MyAnimation(null,800L,true,skin.mLocoMoveBezierWN451Bitmap,skin.mLocoMoveBezierWN452Bitmap));	
		map.put("locoMove67WN", new MyAnimation(null,800L,true,skin.mLocoMoveBezierWN671Bitmap,skin.mLocoMoveBezierWN672Bitmap));
		map.put("locoMove22NW", new MyAnimation(null,800L,true,skin.mLocoMoveBezierNW221Bitmap,skin.mLocoMoveBezierNW222Bitmap));	
		map.put("locoMove45NW", new MyAnimation(null,800L,true,skin.mLocoMoveBezierNW451Bitmap,skin.mLocoMoveBezierNW452Bitmap));	
		map.put("locoMove67NW", new MyAnimation(null,800L,true,skin.mLocoMoveBezierNW671Bitmap,skin.mLocoMoveBezierNW672Bitmap));

		map.put("wagonMove22WS", new MyAnimation(null,800L,true,skin.mWagonMoveBezierWS221Bitmap,skin.mWagonMoveBezierWS222Bitmap));	
		map.put("wagonMove45WS", new MyAnimation(null,800L,true,skin.mWagonMoveBezierWS451Bitmap,skin.mWagonMoveBezierWS452Bitmap));	
		map.put("wagonMove67WS", new MyAnimation(null,800L,true,skin.mWagonMoveBezierWS671Bitmap,skin.mWagonMoveBezierWS672Bitmap));
		map.put("wagonMove22SW", new MyAnimation(null,800L,true,skin.mWagonMoveBezierSW221Bitmap,skin.mWagonMoveBezierSW222Bitmap));	
		map.put("wagonMove45SW", new MyAnimation(null,800L,true,skin.mWagonMoveBezierSW451Bitmap,skin.mWagonMoveBezierSW452Bitmap));	
		map.put("wagonMove67SW", new MyAnimation(null,800L,true,skin.mWagonMoveBezierSW671Bitmap,skin.mWagonMoveBezierSW672Bitmap));

		map.put("wagonMove22ES", new MyAnimation(null,800L,true,skin.mWagonMoveBezierES221Bitmap,skin.mWagonMoveBezierES222Bitmap));	
		map.put("wagonMove45ES", new MyAnimation(null,800L,true,skin.mWagonMoveBezierES451Bitmap,skin.mWagonMoveBezierES452Bitmap));	
		map.put("wagonMove67ES", new MyAnimation(null,800L,true,skin.mWagonMoveBezierES671Bitmap,skin.mWagonMoveBezierES672Bitmap));
		map.put("wagonMove22SE", new MyAnimation(null,800L,true,skin.mWagonMoveBezierSE221Bitmap,skin.mWagonMoveBezierSE222Bitmap));	
		map.put("wagonMove45SE", new MyAnimation(null,800L,true,skin.mWagonMoveBezierSE451Bitmap,skin.mWagonMoveBezierSE452Bitmap));	
		map.put("wagonMove67SE", new MyAnimation(null,800L,true,skin.mWagonMoveBezierSE671Bitmap,skin.mWagonMoveBezierSE672Bitmap));

		map.put("wagonMove22EN", new MyAnimation(null,800L,true,skin.mWagonMoveBezierEN221Bitmap,skin.mWagonMoveBezierEN222Bitmap));	
		map.put("wagonMove45EN", new MyAnimation(null,800L,true,skin.mWagonMoveBezierEN451Bitmap,skin.mWagonMoveBezierEN452Bitmap));	
		map.put("wagonMove67EN", new MyAnimation(null,800L,true,skin.mWagonMoveBezierEN671Bitmap,skin.mWagonMoveBezierEN672Bitmap));
		map.put("wagonMove22NE", new MyAnimation(null,800L,true,skin.mWagonMoveBezierNE221Bitmap,skin.mWagonMoveBezierNE222Bitmap));	
		map.put("wagonMove45NE", new MyAnimation(null,800L,true,skin.mWagonMoveBezierNE451Bitmap,skin.mWagonMoveBezierNE452Bitmap));	
		map.put("wagonMove67NE", new MyAnimation(null,800L,true,skin.mWagonMoveBezierNE671Bitmap,skin.mWagonMoveBezierNE672Bitmap));

		map.put("wagonMove22WN", new MyAnimation(null,800L,true,skin.mWagonMoveBezierWN221Bitmap,skin.mWagonMoveBezierWN222Bitmap));	
		map.put("wagonMove45WN", new MyAnimation(null,800L,true,skin.mWagonMoveBezierWN451Bitmap,skin.mWagonMoveBezierWN452Bitmap));	
		map.put("wagonMove67WN", new MyAnimation(null,800L,true,skin.mWagonMoveBezierWN671Bitmap,skin.mWagonMoveBezierWN672Bitmap));
		map.put("wagonMove22NW", new MyAnimation(null,800L,true,skin.mWagonMoveBezierNW221Bitmap,skin.mWagonMoveBezierNW222Bitmap));	
		map.put("wagonMove45NW", new MyAnimation(null,800L,true,skin.mWagonMoveBezierNW451Bitmap,skin.mWagonMoveBezierNW452Bitmap));	
		map.put("wagonMove67NW", new MyAnimation(null,800L,true,skin.mWagonMoveBezierNW671Bitmap,skin.mWagonMoveBezierNW672Bitmap));

		// Only the enemy skin gets "smokeCrazy" and "smokeHit" entries; loadAndSetSmokeAnimation
		// looks up enemy smoke in this map.
		if(skin == TrainSkins.TrainSkinEnum.CRAZY){
			map.put("smokeCrazyWE", new MyAnimation("smokeCrazyWE",1500L,true,skin.mSmokeWE1Bitmap,skin.mSmokeWE2Bitmap,skin.mSmokeCrazyWEBitmap));	
			map.put("smokeCrazyEW", new MyAnimation("smokeCrazyEW",1500L,true,skin.mSmokeEW1Bitmap,skin.mSmokeEW2Bitmap,skin.mSmokeCrazyEWBitmap));
			map.put("smokeCrazyNS", new MyAnimation("smokeCrazyNS",1500L,true,skin.mSmokeNS1Bitmap,skin.mSmokeNS2Bitmap,skin.mSmokeCrazyNSBitmap));
			map.put("smokeCrazySN", new MyAnimation("smokeCrazySN",1500L,true,skin.mSmokeSN1Bitmap,skin.mSmokeSN2Bitmap,skin.mSmokeCrazySNBitmap));
			map.put("smokeCrazy67SW", new MyAnimation("smokeCrazy67SW",1500L,true,skin.mSmokeBezierSW671Bitmap,skin.mSmokeBezierSW672Bitmap,skin.mSmokeCrazyBezierSW67Bitmap));
			map.put("smokeCrazy45SW", new MyAnimation("smokeCrazy45SW",1500L,true,skin.mSmokeBezierSW451Bitmap,skin.mSmokeBezierSW452Bitmap,skin.mSmokeCrazyBezierSW45Bitmap));
			map.put("smokeCrazy22SW", new MyAnimation("smokeCrazy22SW",1500L,true,skin.mSmokeBezierSW221Bitmap,skin.mSmokeBezierSW222Bitmap,skin.mSmokeCrazyBezierSW22Bitmap));
			map.put("smokeCrazy22ES", new MyAnimation("smokeCrazy22ES",1500L,true,skin.mSmokeBezierES221Bitmap,skin.mSmokeBezierES222Bitmap,skin.mSmokeCrazyBezierES22Bitmap));
			map.put("smokeCrazy45ES", new MyAnimation("smokeCrazy45ES",1500L,true,skin.mSmokeBezierES451Bitmap,skin.mSmokeBezierES452Bitmap,skin.mSmokeCrazyBezierES45Bitmap));
			map.put("smokeCrazy67ES", new MyAnimation("smokeCrazy67ES",1500L,true,skin.mSmokeBezierES671Bitmap,skin.mSmokeBezierES672Bitmap,skin.mSmokeCrazyBezierES67Bitmap));
			map.put("smokeCrazy67WS", new MyAnimation("smokeCrazy67WS",1500L,true,skin.mSmokeBezierWS671Bitmap,skin.mSmokeBezierWS672Bitmap,skin.mSmokeCrazyBezierWS67Bitmap));
			map.put("smokeCrazy45WS", new MyAnimation("smokeCrazy45WS",1500L,true,skin.mSmokeBezierWS451Bitmap,skin.mSmokeBezierWS452Bitmap,skin.mSmokeCrazyBezierWS45Bitmap));
			map.put("smokeCrazy22WS", new MyAnimation("smokeCrazy22WS",1500L,true,skin.mSmokeBezierWS221Bitmap,skin.mSmokeBezierWS222Bitmap,skin.mSmokeCrazyBezierWS22Bitmap));
			map.put("smokeCrazy67ES", new MyAnimation("smokeCrazy67ES",1500L,true,skin.mSmokeBezierES671Bitmap,skin.mSmokeBezierES672Bitmap,skin.mSmokeCrazyBezierES67Bitmap));
			map.put("smokeCrazy45ES", new MyAnimation("smokeCrazy45ES",1500L,true,skin.mSmokeBezierES451Bitmap,skin.mSmokeBezierES452Bitmap,skin.mSmokeCrazyBezierES45Bitmap));
			map.put("smokeCrazy22ES", new MyAnimation("smokeCrazy22ES",1500L,true,skin.mSmokeBezierES221Bitmap,skin.mSmokeBezierES222Bitmap,skin.mSmokeCrazyBezierES22Bitmap));
			map.put("smokeCrazy22SE", new MyAnimation("smokeCrazy22SE",1500L,true,skin.mSmokeBezierSE221Bitmap,skin.mSmokeBezierSE222Bitmap,skin.mSmokeCrazyBezierSE22Bitmap));
			map.put("smokeCrazy45SE", new MyAnimation("smokeCrazy45SE",1500L,true,skin.mSmokeBezierSE451Bitmap,skin.mSmokeBezierSE452Bitmap,skin.mSmokeCrazyBezierSE45Bitmap));
			map.put("smokeCrazy67SE", new MyAnimation("smokeCrazy67SE",1500L,true,skin.mSmokeBezierSE671Bitmap,skin.mSmokeBezierSE672Bitmap,skin.mSmokeCrazyBezierSE67Bitmap));
			map.put("smokeCrazy22SW", new MyAnimation("smokeCrazy22SW",1500L,true,skin.mSmokeBezierSW221Bitmap,skin.mSmokeBezierSW222Bitmap,skin.mSmokeCrazyBezierSW22Bitmap));
			map.put("smokeCrazy45SW", new MyAnimation("smokeCrazy45SW",1500L,true,skin.mSmokeBezierSW451Bitmap,skin.mSmokeBezierSW452Bitmap,skin.mSmokeCrazyBezierSW45Bitmap));
			map.put("smokeCrazy67SW", new MyAnimation("smokeCrazy67SW",1500L,true,skin.mSmokeBezierSW671Bitmap,skin.mSmokeBezierSW672Bitmap,skin.mSmokeCrazyBezierSW67Bitmap));
			map.put("smokeCrazy67SE", new MyAnimation("smokeCrazy67SE",1500L,true,skin.mSmokeBezierSE671Bitmap,skin.mSmokeBezierSE672Bitmap,skin.mSmokeCrazyBezierSE67Bitmap));
			map.put("smokeCrazy45SE", new MyAnimation("smokeCrazy45SE",1500L,true,skin.mSmokeBezierSE451Bitmap,skin.mSmokeBezierSE452Bitmap,skin.mSmokeCrazyBezierSE45Bitmap));
			map.put("smokeCrazy22SE", new MyAnimation("smokeCrazy22SE",1500L,true,skin.mSmokeBezierSE221Bitmap,skin.mSmokeBezierSE222Bitmap,skin.mSmokeCrazyBezierSE22Bitmap));
			map.put("smokeCrazy22WS", new MyAnimation("smokeCrazy22WS",1500L,true,skin.mSmokeBezierWS221Bitmap,skin.mSmokeBezierWS222Bitmap,skin.mSmokeCrazyBezierWS22Bitmap));
			map.put("smokeCrazy45WS", new MyAnimation("smokeCrazy45WS",1500L,true,skin.mSmokeBezierWS451Bitmap,skin.mSmokeBezierWS452Bitmap,skin.mSmokeCrazyBezierWS45Bitmap));
			map.put("smokeCrazy67WS", new MyAnimation("smokeCrazy67WS",1500L,true,skin.mSmokeBezierWS671Bitmap,skin.mSmokeBezierWS672Bitmap,skin.mSmokeCrazyBezierWS67Bitmap));

			map.put("smokeHitWE", new MyAnimation("smokeHitWE",1500L,true,skin.mSmokeWE1Bitmap,skin.mSmokeWE2Bitmap,skin.mSmokeHitWEBitmap));	
			map.put("smokeHitEW", new MyAnimation("smokeHitEW",1500L,true,skin.mSmokeEW1Bitmap,skin.mSmokeEW2Bitmap,skin.mSmokeHitEWBitmap));
			map.put("smokeHitNS", new MyAnimation("smokeHitNS",1500L,true,skin.mSmokeNS1Bitmap,skin.mSmokeNS2Bitmap,skin.mSmokeHitNSBitmap));
			map.put("smokeHitSN", new MyAnimation("smokeHitSN",1500L,true,skin.mSmokeSN1Bitmap,skin.mSmokeSN2Bitmap,skin.mSmokeHitSNBitmap));
			map.put("smokeHit67SW", new MyAnimation(null,1500L,true,skin.mSmokeBezierSW671Bitmap,skin.mSmokeBezierSW672Bitmap,skin.mSmokeHitBezierSW67Bitmap));
			map.put("smokeHit45SW", new MyAnimation(null,1500L,true,skin.mSmokeBezierSW451Bitmap,skin.mSmokeBezierSW452Bitmap,skin.mSmokeHitBezierSW45Bitmap));
			map.put("smokeHit22SW", new MyAnimation(null,1500L,true,skin.mSmokeBezierSW221Bitmap,skin.mSmokeBezierSW222Bitmap,skin.mSmokeHitBezierSW22Bitmap));
			map.put("smokeHit22ES", new MyAnimation(null,1500L,true,skin.mSmokeBezierES221Bitmap,skin.mSmokeBezierES222Bitmap,skin.mSmokeHitBezierES22Bitmap));
			map.put("smokeHit45ES", new MyAnimation(null,1500L,true,skin.mSmokeBezierES451Bitmap,skin.mSmokeBezierES452Bitmap,skin.mSmokeHitBezierES45Bitmap));
			map.put("smokeHit67ES", new MyAnimation(null,1500L,true,skin.mSmokeBezierES671Bitmap,skin.mSmokeBezierES672Bitmap,skin.mSmokeHitBezierES67Bitmap));
			map.put("smokeHit67WS", new MyAnimation(null,1500L,true,skin.mSmokeBezierWS671Bitmap,skin.mSmokeBezierWS672Bitmap,skin.mSmokeHitBezierWS67Bitmap));
			map.put("smokeHit45WS", new MyAnimation(null,1500L,true,skin.mSmokeBezierWS451Bitmap,skin.mSmokeBezierWS452Bitmap,skin.mSmokeHitBezierWS45Bitmap));
			map.put("smokeHit22WS", new MyAnimation(null,1500L,true,skin.mSmokeBezierWS221Bitmap,skin.mSmokeBezierWS222Bitmap,skin.mSmokeHitBezierWS22Bitmap));
			map.put("smokeHit67ES", new MyAnimation(null,1500L,true,skin.mSmokeBezierES671Bitmap,skin.mSmokeBezierES672Bitmap,skin.mSmokeHitBezierES67Bitmap));
			map.put("smokeHit45ES", new MyAnimation(null,1500L,true,skin.mSmokeBezierES451Bitmap,skin.mSmokeBezierES452Bitmap,skin.mSmokeHitBezierES45Bitmap));
			map.put("smokeHit22ES", new MyAnimation(null,1500L,true,skin.mSmokeBezierES221Bitmap,skin.mSmokeBezierES222Bitmap,skin.mSmokeHitBezierES22Bitmap));
			map.put("smokeHit22SE", new MyAnimation(null,1500L,true,skin.mSmokeBezierSE221Bitmap,skin.mSmokeBezierSE222Bitmap,skin.mSmokeHitBezierSE22Bitmap));
			map.put("smokeHit45SE", new MyAnimation(null,1500L,true,skin.mSmokeBezierSE451Bitmap,skin.mSmokeBezierSE452Bitmap,skin.mSmokeHitBezierSE45Bitmap));
			map.put("smokeHit67SE", new MyAnimation(null,1500L,true,skin.mSmokeBezierSE671Bitmap,skin.mSmokeBezierSE672Bitmap,skin.mSmokeHitBezierSE67Bitmap));
			map.put("smokeHit22SW", new MyAnimation(null,1500L,true,skin.mSmokeBezierSW221Bitmap,skin.mSmokeBezierSW222Bitmap,skin.mSmokeHitBezierSW22Bitmap));
			map.put("smokeHit45SW", new MyAnimation(null,1500L,true,skin.mSmokeBezierSW451Bitmap,skin.mSmokeBezierSW452Bitmap,skin.mSmokeHitBezierSW45Bitmap));
			map.put("smokeHit67SW", new MyAnimation(null,1500L,true,skin.mSmokeBezierSW671Bitmap,skin.mSmokeBezierSW672Bitmap,skin.mSmokeHitBezierSW67Bitmap));
			map.put("smokeHit67SE", new MyAnimation(null,1500L,true,skin.mSmokeBezierSE671Bitmap,skin.mSmokeBezierSE672Bitmap,skin.mSmokeHitBezierSE67Bitmap));
			map.put("smokeHit45SE", new MyAnimation(null,1500L,true,skin.mSmokeBezierSE451Bitmap,skin.mSmokeBezierSE452Bitmap,skin.mSmokeHitBezierSE45Bitmap));
			map.put("smokeHit22SE", new MyAnimation(null,1500L,true,skin.mSmokeBezierSE221Bitmap,skin.mSmokeBezierSE222Bitmap,skin.mSmokeHitBezierSE22Bitmap));
			map.put("smokeHit22WS", new MyAnimation(null,1500L,true,skin.mSmokeBezierWS221Bitmap,skin.mSmokeBezierWS222Bitmap,skin.mSmokeHitBezierWS22Bitmap));
			map.put("smokeHit45WS", new MyAnimation(null,1500L,true,skin.mSmokeBezierWS451Bitmap,skin.mSmokeBezierWS452Bitmap,skin.mSmokeHitBezierWS45Bitmap));
			map.put("smokeHit67WS", new MyAnimation(null,1500L,true,skin.mSmokeBezierWS671Bitmap,skin.mSmokeBezierWS672Bitmap,skin.mSmokeHitBezierWS67Bitmap));
		}

		// The ghost skin gets its own smoke set plus the same "smokeHit" keys as the enemy skin.
		if(skin == TrainSkins.TrainSkinEnum.GHOST){
			map.put("smokeGhostWE", new MyAnimation("smokeGhostWE",1500L,true,skin.mSmokeWE1Bitmap,skin.mSmokeWE2Bitmap,skin.mSmokeGhostWEBitmap));	
			map.put("smokeGhostEW", new MyAnimation("smokeGhostEW",1500L,true,skin.mSmokeEW1Bitmap,skin.mSmokeEW2Bitmap,skin.mSmokeGhostEWBitmap));
			map.put("smokeGhostNS", new MyAnimation("smokeGhostNS",1500L,true,skin.mSmokeNS1Bitmap,skin.mSmokeNS2Bitmap,skin.mSmokeGhostNSBitmap));
			map.put("smokeGhostSN", new MyAnimation("smokeGhostSN",1500L,true,skin.mSmokeSN1Bitmap,skin.mSmokeSN2Bitmap,skin.mSmokeGhostSNBitmap));
			map.put("smokeGhost67SW", new MyAnimation("smokeGhost67SW",1500L,true,skin.mSmokeBezierSW671Bitmap,skin.mSmokeBezierSW672Bitmap,skin.mSmokeGhostBezierSW67Bitmap));
			map.put("smokeGhost45SW", new MyAnimation("smokeGhost45SW",1500L,true,skin.mSmokeBezierSW451Bitmap,skin.mSmokeBezierSW452Bitmap,skin.mSmokeGhostBezierSW45Bitmap));
			map.put("smokeGhost22SW", new MyAnimation("smokeGhost22SW",1500L,true,skin.mSmokeBezierSW221Bitmap,skin.mSmokeBezierSW222Bitmap,skin.mSmokeGhostBezierSW22Bitmap));
			map.put("smokeGhost22ES", new MyAnimation("smokeGhost22ES",1500L,true,skin.mSmokeBezierES221Bitmap,skin.mSmokeBezierES222Bitmap,skin.mSmokeGhostBezierES22Bitmap));
			map.put("smokeGhost45ES", new MyAnimation("smokeGhost45ES",1500L,true,skin.mSmokeBezierES451Bitmap,skin.mSmokeBezierES452Bitmap,skin.mSmokeGhostBezierES45Bitmap));
			map.put("smokeGhost67ES", new MyAnimation("smokeGhost67ES",1500L,true,skin.mSmokeBezierES671Bitmap,skin.mSmokeBezierES672Bitmap,skin.mSmokeGhostBezierES67Bitmap));
			map.put("smokeGhost67WS", new MyAnimation("smokeGhost67WS",1500L,true,skin.mSmokeBezierWS671Bitmap,skin.mSmokeBezierWS672Bitmap,skin.mSmokeGhostBezierWS67Bitmap));
			map.put("smokeGhost45WS", new MyAnimation("smokeGhost45WS",1500L,true,skin.mSmokeBezierWS451Bitmap,skin.mSmokeBezierWS452Bitmap,skin.mSmokeGhostBezierWS45Bitmap));
			map.put("smokeGhost22WS", new MyAnimation("smokeGhost22WS",1500L,true,skin.mSmokeBezierWS221Bitmap,skin.mSmokeBezierWS222Bitmap,skin.mSmokeGhostBezierWS22Bitmap));
			map.put("smokeGhost67ES", new MyAnimation("smokeGhost67ES",1500L,true,skin.mSmokeBezierES671Bitmap,skin.mSmokeBezierES672Bitmap,skin.mSmokeGhostBezierES67Bitmap));
			map.put("smokeGhost45ES", new MyAnimation("smokeGhost45ES",1500L,true,skin.mSmokeBezierES451Bitmap,skin.mSmokeBezierES452Bitmap,skin.mSmokeGhostBezierES45Bitmap));
			map.put("smokeGhost22ES", new MyAnimation("smokeGhost22ES",1500L,true,skin.mSmokeBezierES221Bitmap,skin.mSmokeBezierES222Bitmap,skin.mSmokeGhostBezierES22Bitmap));
			map.put("smokeGhost22SE", new MyAnimation("smokeGhost22SE",1500L,true,skin.mSmokeBezierSE221Bitmap,skin.mSmokeBezierSE222Bitmap,skin.mSmokeGhostBezierSE22Bitmap));
			map.put("smokeGhost45SE", new MyAnimation("smokeGhost45SE",1500L,true,skin.mSmokeBezierSE451Bitmap,skin.mSmokeBezierSE452Bitmap,skin.mSmokeGhostBezierSE45Bitmap));
			map.put("smokeGhost67SE", new MyAnimation("smokeGhost67SE",1500L,true,skin.mSmokeBezierSE671Bitmap,skin.mSmokeBezierSE672Bitmap,skin.mSmokeGhostBezierSE67Bitmap));
			map.put("smokeGhost22SW", new MyAnimation("smokeGhost22SW",1500L,true,skin.mSmokeBezierSW221Bitmap,skin.mSmokeBezierSW222Bitmap,skin.mSmokeGhostBezierSW22Bitmap));
			map.put("smokeGhost45SW", new MyAnimation("smokeGhost45SW",1500L,true,skin.mSmokeBezierSW451Bitmap,skin.mSmokeBezierSW452Bitmap,skin.mSmokeGhostBezierSW45Bitmap));
			map.put("smokeGhost67SW", new MyAnimation("smokeGhost67SW",1500L,true,skin.mSmokeBezierSW671Bitmap,skin.mSmokeBezierSW672Bitmap,skin.mSmokeGhostBezierSW67Bitmap));
			map.put("smokeGhost67SE", new MyAnimation("smokeGhost67SE",1500L,true,skin.mSmokeBezierSE671Bitmap,skin.mSmokeBezierSE672Bitmap,skin.mSmokeGhostBezierSE67Bitmap));
			map.put("smokeGhost45SE", new MyAnimation("smokeGhost45SE",1500L,true,skin.mSmokeBezierSE451Bitmap,skin.mSmokeBezierSE452Bitmap,skin.mSmokeGhostBezierSE45Bitmap));
			map.put("smokeGhost22SE", new MyAnimation("smokeGhost22SE",1500L,true,skin.mSmokeBezierSE221Bitmap,skin.mSmokeBezierSE222Bitmap,skin.mSmokeGhostBezierSE22Bitmap));
			map.put("smokeGhost22WS", new MyAnimation("smokeGhost22WS",1500L,true,skin.mSmokeBezierWS221Bitmap,skin.mSmokeBezierWS222Bitmap,skin.mSmokeGhostBezierWS22Bitmap));
			map.put("smokeGhost45WS", new MyAnimation("smokeGhost45WS",1500L,true,skin.mSmokeBezierWS451Bitmap,skin.mSmokeBezierWS452Bitmap,skin.mSmokeGhostBezierWS45Bitmap));
			map.put("smokeGhost67WS", new MyAnimation("smokeGhost67WS",1500L,true,skin.mSmokeBezierWS671Bitmap,skin.mSmokeBezierWS672Bitmap,skin.mSmokeGhostBezierWS67Bitmap));

			map.put("smokeHitWE", new MyAnimation("smokeHitWE",1500L,true,skin.mSmokeWE1Bitmap,skin.mSmokeWE2Bitmap,skin.mSmokeHitWEBitmap));	
			map.put("smokeHitEW", new MyAnimation("smokeHitEW",1500L,true,skin.mSmokeEW1Bitmap,skin.mSmokeEW2Bitmap,skin.mSmokeHitEWBitmap));
			map.put("smokeHitNS", new MyAnimation("smokeHitNS",1500L,true,skin.mSmokeNS1Bitmap,skin.mSmokeNS2Bitmap,skin.mSmokeHitNSBitmap));
			map.put("smokeHitSN", new MyAnimation("smokeHitSN",1500L,true,skin.mSmokeSN1Bitmap,skin.mSmokeSN2Bitmap,skin.mSmokeHitSNBitmap));
			map.put("smokeHit67SW", new MyAnimation("smokeHit67SW",1500L,true,skin.mSmokeBezierSW671Bitmap,skin.mSmokeBezierSW672Bitmap,skin.mSmokeHitBezierSW67Bitmap));
			map.put("smokeHit45SW", new MyAnimation("smokeHit45SW",1500L,true,skin.mSmokeBezierSW451Bitmap,skin.mSmokeBezierSW452Bitmap,skin.mSmokeHitBezierSW45Bitmap));
			map.put("smokeHit22SW", new MyAnimation("smokeHit22SW",1500L,true,skin.mSmokeBezierSW221Bitmap,skin.mSmokeBezierSW222Bitmap,skin.mSmokeHitBezierSW22Bitmap));
			map.put("smokeHit22ES", new MyAnimation("smokeHit22ES",1500L,true,skin.mSmokeBezierES221Bitmap,skin.mSmokeBezierES222Bitmap,skin.mSmokeHitBezierES22Bitmap));
			map.put("smokeHit45ES", new MyAnimation("smokeHit45ES",1500L,true,skin.mSmokeBezierES451Bitmap,skin.mSmokeBezierES452Bitmap,skin.mSmokeHitBezierES45Bitmap));
			map.put("smokeHit67ES", new MyAnimation("smokeHit67ES",1500L,true,skin.mSmokeBezierES671Bitmap,skin.mSmokeBezierES672Bitmap,skin.mSmokeHitBezierES67Bitmap));
			map.put("smokeHit67WS", new MyAnimation("smokeHit67WS",1500L,true,skin.mSmokeBezierWS671Bitmap,skin.mSmokeBezierWS672Bitmap,skin.mSmokeHitBezierWS67Bitmap));
			map.put("smokeHit45WS", new MyAnimation("smokeHit45WS",1500L,true,skin.mSmokeBezierWS451Bitmap,skin.mSmokeBezierWS452Bitmap,skin.mSmokeHitBezierWS45Bitmap));
			map.put("smokeHit22WS", new MyAnimation("smokeHit22WS",1500L,true,skin.mSmokeBezierWS221Bitmap,skin.mSmokeBezierWS222Bitmap,skin.mSmokeHitBezierWS22Bitmap));
			map.put("smokeHit67ES", new MyAnimation("smokeHit67ES",1500L,true,skin.mSmokeBezierES671Bitmap,skin.mSmokeBezierES672Bitmap,skin.mSmokeHitBezierES67Bitmap));
			map.put("smokeHit45ES", new MyAnimation("smokeHit45ES",1500L,true,skin.mSmokeBezierES451Bitmap,skin.mSmokeBezierES452Bitmap,skin.mSmokeHitBezierES45Bitmap));
			map.put("smokeHit22ES", new MyAnimation("smokeHit22ES",1500L,true,skin.mSmokeBezierES221Bitmap,skin.mSmokeBezierES222Bitmap,skin.mSmokeHitBezierES22Bitmap));
			map.put("smokeHit22SE", new MyAnimation("smokeHit22SE",1500L,true,skin.mSmokeBezierSE221Bitmap,skin.mSmokeBezierSE222Bitmap,skin.mSmokeHitBezierSE22Bitmap));
			map.put("smokeHit45SE", new MyAnimation("smokeHit45SE",1500L,true,skin.mSmokeBezierSE451Bitmap,skin.mSmokeBezierSE452Bitmap,skin.mSmokeHitBezierSE45Bitmap));
			map.put("smokeHit67SE", new MyAnimation("smokeHit67SE",1500L,true,skin.mSmokeBezierSE671Bitmap,skin.mSmokeBezierSE672Bitmap,skin.mSmokeHitBezierSE67Bitmap));
			map.put("smokeHit22SW", new MyAnimation("smokeHit22SW",1500L,true,skin.mSmokeBezierSW221Bitmap,skin.mSmokeBezierSW222Bitmap,skin.mSmokeHitBezierSW22Bitmap));
			map.put("smokeHit45SW", new MyAnimation("smokeHit45SW",1500L,true,skin.mSmokeBezierSW451Bitmap,skin.mSmokeBezierSW452Bitmap,skin.mSmokeHitBezierSW45Bitmap));
			map.put("smokeHit67SW", new MyAnimation("smokeHit67SW",1500L,true,skin.mSmokeBezierSW671Bitmap,skin.mSmokeBezierSW672Bitmap,skin.mSmokeHitBezierSW67Bitmap));
			map.put("smokeHit67SE", new MyAnimation("smokeHit67SE",1500L,true,skin.mSmokeBezierSE671Bitmap,skin.mSmokeBezierSE672Bitmap,skin.mSmokeHitBezierSE67Bitmap));
			map.put("smokeHit45SE", new MyAnimation("smokeHit45SE",1500L,true,skin.mSmokeBezierSE451Bitmap,skin.mSmokeBezierSE452Bitmap,skin.mSmokeHitBezierSE45Bitmap));
			map.put("smokeHit22SE", new MyAnimation("smokeHit22SE",1500L,true,skin.mSmokeBezierSE221Bitmap,skin.mSmokeBezierSE222Bitmap,skin.mSmokeHitBezierSE22Bitmap));
			map.put("smokeHit22WS", new MyAnimation("smokeHit22WS",1500L,true,skin.mSmokeBezierWS221Bitmap,skin.mSmokeBezierWS222Bitmap,skin.mSmokeHitBezierWS22Bitmap));
			map.put("smokeHit45WS", new MyAnimation("smokeHit45WS",1500L,true,skin.mSmokeBezierWS451Bitmap,skin.mSmokeBezierWS452Bitmap,skin.mSmokeHitBezierWS45Bitmap));
			map.put("smokeHit67WS", new MyAnimation("smokeHit67WS",1500L,true,skin.mSmokeBezierWS671Bitmap,skin.mSmokeBezierWS672Bitmap,skin.mSmokeHitBezierWS67Bitmap));
		}

		// Called last so the skin receives the finished map.
		skin.setTrainAnimationMap(map);
	}

	private boolean checkAll(){
		boolean isAllLoaded = true;

		if(!mHumanTrainSkin.isAllLoaded(TrainSkins.TrainSkinEnum.HUMAN)){
			isAllLoaded = false;
		}
		return isAllLoaded;
	}

	@Override
	public boolean isReady(){
		// Set only by the loader after a full load and cleared by pause.
		return mIsReady;
	}

	public void setIsPausedOneDraw(boolean paused){
		mIsPausedOneDraw = paused;
	}

	public int getCanvasWidth(){
		return mCanvasWidth;
	}

	public int getCanvasHeight(){
		return mCanvasHeight;
	}

	/**Accessors*/
	public GameRunnableAdapter getThread(){
		// Returns the game runnable, not the Thread that runs it.
		return this.mGameRunnable;
	}

	public void setGameState(int state){
		mGameRunnable.setState(state);
	}

	public int getTileSize(){
		return mTileSize;
	}

	public int getYOffset(){
		// 0 after calculateInterfacePosition, since the board sits at the top-left corner; reading
		// it before the first layout throws, since the rectangle is still null.
		return mGridRect.top;
	}

	public Rect getGridRect(){
		return mGridRect;
	}

	public int getXOffset(){
		return mGridRect.left;
	}

	@Override
	public HashMap<String, MyAnimation> getAnimationMap(){
		return this.mAnimationMap;
	}


	/**
	 * Converts a screen x to a column by subtracting the board origin and dividing by the tile
	 * size. Example, 48 px tiles: x 100 gives column 2. The int cast truncates toward zero, so x
	 * -10 gives 0, not -1, and points right of the board give columns at or past mGridXSize.
	 */
	public int getXGridFromTouch(float x){
		return (int) ((x-mGridRect.left)/mTileSize);
	}

	/**
	 * Same conversion for rows; a y below the board gives a row at or past mGridYSize.
	 */
	public int getYGridFromTouch(float y){
		return (int) ((y-mGridRect.top)/mTileSize);
	}

	@Override
	public int getXTableLenght(){
		return mGridXSize;
	}

	@Override
	public int getYTableLenght() {
		return mGridYSize;
	}

	/** 3 for a square surface, 1 for portrait, 2 for landscape */
	private int getScreenOrientation(){
		// Example: 480x800 gives 1 (portrait), 800x480 gives 2 (landscape), 600x600 gives 3; these
		// match Configuration's portrait, landscape and square values.
		return mCanvasWidth == mCanvasHeight?3:mCanvasWidth<mCanvasHeight?1:2;
	}

	/**Modifiers*/

	@Override
	public void setGridX(int xGrid){
		// Takes effect only at the next layout pass; the tile array and tile size are not rebuilt
		// here.
		mGridXSize = xGrid;
	}

	@Override
	public void setGridY(int yGrid){
		mGridYSize = yGrid;
	}

	@Override
	public HashMap<String, MyAnimation> getSkinAnimationMap(TrainSkins.TrainSkinEnum key){
		// Returns null for a skin that loadAnimation has not registered, such as CRAZY on a level
		// without enemy trains.
		return mSkinTrainAnimMap.get(key);
	}

	public int getOrientation(){
		return mOrientation;
	}

	/**
	 * Switches a train's smoke to a new kind at the locomotive's current position; the lookup key
	 * is kind plus position, such as "smoke3Lives" plus "WE". The human skin loads the new kind on
	 * a worker thread and first shows whatever the current map already holds for that key. An
	 * enemy train copies its animation so trains do not share frame state. A ghost train gets no
	 * animation from here.
	 */
	@Override
	public void loadAndSetSmokeAnimation(final Train t, final String smokeKindId) {
		MyAnimation anim = null;

		// The locomotive's position string picks the animation that matches its direction of
		// travel.
		String position = t.getTrainUnit(0).getPosition();

		final String givenSmokeId = smokeKindId + position;

		String currentSmokeKind = t.getCurrentSmokeKindId();
		String currentFullId = t.getLastSmokeAnimationId();

		// Both the full id and the kind must differ from the current ones; a new position with the
		// same kind does not come here but goes through updateSmokeAnimation.
		if(!givenSmokeId.equals(currentFullId) && !smokeKindId.equals(currentSmokeKind)){

			if(t.isHuman()){
				// The volatile flag lets only one human smoke load run at a time; a request
				// arriving while one is running returns without changing the current smoke.
				if(mIsSmokeLoading){
					//if in thread an other loading occurs, it's discarded
					return;
				}

				mIsSmokeLoading = true;
				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						// The worker copies the current map, adds the new smoke to the copy, and
						// only then publishes it to the skin, the skin map and the field, so
						// readers see either the old map or the full new one.
						HashMap<String, MyAnimation> map = new HashMap<String, MyAnimation>(mHumanTrainAnimationMap);
						loadHumanTrainSmokeAnimation(map, smokeKindId);
						mHumanTrainSkin.setTrainAnimationMap(map);
						mSkinTrainAnimMap.put(TrainSkins.TrainSkinEnum.HUMAN, map);
						mHumanTrainAnimationMap = map;
						// Cleared before the event is sent, so a request triggered by that event
						// is not dropped.
						mIsSmokeLoading = false;
						MyAnimation anim = map.get(givenSmokeId);
						// The event carries the loaded animation back through the game runnable,
						// which applies it on its own side.
						mGameRunnable.sendGameEvent(new SetNewSmokeEvent(t, smokeKindId, anim));
					}
				});

				thread.start();
				/** We default load  last bitmap as smoke and change it when loading has finished*/
				anim = mHumanTrainAnimationMap.get(givenSmokeId);
			}
			else if(!t.isGhost()){
				// The enemy map must hold this key; a missing key makes get return null and copy
				// throw.
				anim = mCrazyTrainAnimationMap.get(givenSmokeId).copy();
			}
			setSmokeAnimation(anim, currentSmokeKind, smokeKindId, t);
		}
	}

	@Override
	public void setSmokeAnimation(MyAnimation anim, String currentSmokeKind, String newSmokeId, Train t){
		// The old smoke is unregistered before the new one is set and started, so only one smoke
		// animation per train stays registered.
		t.unregisterSmokeAnimation();
		t.setSmokeAnimation(anim,newSmokeId);
		t.startSmokeAnimation();
	}

	@Override
	public void updateSmokeAnimation(TrainUnit tu) {
		// Keeps the current smoke kind but moves to the animation for the unit's new position,
		// continuing from the same frame and time so the smoke does not restart. Example: previous
		// frame index 2, interval 500 ms and 120 ms into the frame give an advance of 2*500+120 =
		// 1120 ms. If either animation is missing, the map entry itself is used, or null when the
		// key is absent.
		Train t = tu.getTrain();
		HashMap<String, MyAnimation> animMap = t.getSkin().getAnimeMap();
		String pos = tu.getPosition();
		String currentSmokeKind = t.getCurrentSmokeKindId();
		String givenSmokeId = currentSmokeKind + pos;
		MyAnimation prevAnim = t.getSmokeAnimation(), anim2;

		anim2 = animMap.get(givenSmokeId);

		if(anim2 != null && prevAnim != null){
			// Copied so that changing the start frame does not change the shared animation in the
			// skin map.
			anim2 = anim2.copy();
			anim2.setStartFrame(prevAnim.mIndexOfCurrentDisplayedBitmap);
			anim2.setAdvanceTime(prevAnim.mIndexOfCurrentDisplayedBitmap*prevAnim.mInterval + prevAnim.mTimeInFrame);
		}

		setSmokeAnimation(anim2, currentSmokeKind, currentSmokeKind, t);
	}

	/**
	 * Returns the tile rectangle under a screen point; the point must lie on the board, since a
	 * column or row outside the grid throws ArrayIndexOutOfBoundsException.
	 */
	public RectF getInternalRectInGrid(float eventX, float eventY){
		int x,y;

		x = getXGridFromTouch(eventX);
		y = getYGridFromTouch(eventY);

		return mTileTab[y][x];
	}

	@Override
	public void addObjectToBeLifeAnimated(GameObject go, String animId){

	}

	@Override
	public void addObjectToHaveAnimatedDestruction(GameObject go, String destructionId){

	}

	/**
	 * Releases the view's resources in two modes. With true, the game thread is put in the
	 * background and can be resumed. With false, the runnable is killed, the pattern bitmap freed
	 * and the game thread joined. Both then free all bitmaps and skins, clear the animation and
	 * switch maps, and reset the screen bucket.
	 */
	public void cleanUp(boolean putThreadInBackground){

		// Until the load has finished, the loader may still be creating bitmaps, so it is
		// interrupted and joined before anything is recycled.
		if(!mIsReady){
			/** we have to wait for the last bitmap operation to be cleaned up*/
			mLoadThread.interrupt();
			try {
				mLoadThread.join();
			} catch (InterruptedException e) {
				Log.e(TAG, "main thread stopped because it wasn't suppose to receive a interrupt");
			}
		}

		if(putThreadInBackground){
			mGameRunnable.setInBackgroundAndClean();
			// The next load rebuilds train shapes.
			mDoLoadTrainShape = true;
		}else{
			mGameRunnable.kill();
			if(mLoadPatternBitmap != null){
				mLoadPatternBitmap.recycle();
				mLoadPatternBitmap = null;
			}
			// The shader still points to the pattern bitmap recycled just above, so it is removed.
			mClearPaint.setShader(null);
			boolean retry = true;
			mGameRunnable.setRunning(false);
			// join is retried after an interrupt, so this call returns only after the game thread
			// has ended.
			while (retry) {
				try {
					mGameThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
		recycleAllBitmap();
		if(mHumanTrainSkin != null){
			mHumanTrainSkin.cleanUp();
		}
		if(mCrazyTrainSkin != null){
			mCrazyTrainSkin.cleanUp();
		}
		if(mAnimationMap != null){
			mAnimationMap.clear();
		}

		mSwitchableTrackMap.clear();

		// With -1 the next surfaceChanged is not taken as a bucket change, so it does not restart
		// the loader.
		mScreenConfig = -1;
	}

	public void pause(){
		// The holder lock is the one onDraw takes, so no frame runs between clearing readiness and
		// the end of cleanup.
		synchronized (mSurfaceHolder) {
			Log.d(TAG, "lock taken by pause");
			mIsReady = false;
			/** Prevents the draw from using bitmaps while they are destroyed*/
			mViewIsCleaning = true;
			Log.i(TAG, "MiniGameView isn't rdy");
			cleanUp(true);
			// Cleared while still inside the lock, so no frame can run before cleanup ends.
			mViewIsCleaning = false;
			Log.d(TAG, "lock released by pause");
		}
	}

	/**
	 * Prepares a new load after a pause. It re-decodes the pattern if it was freed, asks the
	 * runnable to reload, and creates a loader that is not started here; onDraw starts it once the
	 * game is in the loading state.
	 */
	public void unpause(){
		if(mLoadPatternBitmap == null){
			mLoadPatternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grassland_back_01);
		}
		mGameRunnable.reload();
		mLoadThread = new Thread(new LoadRunnable());

	}

	private void initMotionEngine(){
		// Passes the grid size, tile size, this view and the runnable to the motion engine, after
		// shapes and paths exist.
		MotionEngine.getInstance().init(mGridXSize, mGridYSize, mTileSize, this, mGameRunnable);
	}

	/**
	 * Loads everything on its own thread and sets mIsReady when done. It waits until BitmapManager
	 * stops cleaning and main drawing releases its bitmaps, then until the canvas has a real size,
	 * then loads in a fixed order. It checks for interrupts between steps so pause, cleanUp or a
	 * bucket change can stop it early.
	 */
	class LoadRunnable implements Runnable{

		@Override
		public void run() {

			// Polls every 30 ms; an interrupt during the wait ends the load without setting ready.
			while(BitmapManager.getInstance().iAmCleaning || BitmapManager.getInstance().isBitmapUsedByMain){
				try {
					if(checkInterrupted()){
						return;
					}
					Thread.sleep(30);//wait for main thread to do the recycle things
				} catch (InterruptedException e) {
					return;
				}	
			}
			Log.i(TAG, "start loading mini");

			loadAll();

		}

		/**
		 * Thread.interrupted clears the flag, so each interrupt is seen by one check only; every
		 * caller returns at once on true.
		 */
		private boolean checkInterrupted(){
			boolean interrupted = false;

			if(Thread.interrupted()){
				Log.d(TAG, "Receive interrupted");
				interrupted = true;
			}

			return interrupted;
		}

		/**
		 * Order matters: the level is chosen from the canvas size and the game initialised before
		 * layout; tile layout comes before resource loading; level resources come before
		 * animations, since the enemy skin must exist; shapes come before the motion engine.
		 */
		private void loadAll() {

			if(checkInterrupted()){
				return;
			}

			// Both dimensions start at 1, so this polls every 50 ms until surfaceChanged has
			// stored a real size.
			while(mCanvasWidth == 1 || mCanvasHeight == 1){
				try {
					Thread.sleep(50);
					if(checkInterrupted()){
						return;
					}
				} catch (InterruptedException e) {
					return;
				}
			}

			if(mSurfaceRect == null){
				mSurfaceRect = new Rect();
			}

			mSurfaceRect.right =  mCanvasWidth;
			mSurfaceRect.bottom = mCanvasHeight;

			Log.d(TAG, "Surface changed,  widht = " + mCanvasWidth + ", height = " + mCanvasHeight);

			// The intro level is chosen from the canvas size, so the size wait above must come
			// first.
			mGameRules.chooseIntroLevel(mCanvasWidth,mCanvasHeight);

			/**the engine can now creat the necessary level objects because it knows the size of the grid */ 
			mGameRunnable.initGame();

			if( checkInterrupted()){
				return;
			}

			// Layout is computed again here because initGame may have set a new grid size through
			// setGridX and setGridY.
			setScreenConfiguration();
			/** Must calculate on each surface changed the size needed to draw grid. Logic depend only upon width and height*/
			calculateTileAndBoardSize();
			calculateInterfacePosition();

			calculateViewPositions();

			if(checkInterrupted()){
				return;
			}

			// Replaces the manager taken in the constructor with the one the rules hold after
			// initGame.
			mGameObstacleManager = mGameRules.getGameObstacleManager();
			if(checkInterrupted()){
				return;
			}

			loadGlobalViewResources(mContext.getResources());
			if(checkInterrupted()){
				return;
			}

			loadLevelResources(mContext.getResources());
			if(checkInterrupted()){
				return;
			}

			loadAnimation();
			if(checkInterrupted()){
				return;
			}

			loadShapes();
			initMotionEngine();

			/** Load again until the human skin is fully loaded*/
			if(!mHumanTrainSkin.isAllLoaded(mHumanTrainSkin)){
				Log.d(TAG, "human skin not loaded");
				this.loadAll();
				return;
			}

			// Locks on the loader object itself; the last interrupt check and the ready flag are
			// set together under that lock.
			synchronized (this) {
				if(checkInterrupted()){
					return;
				}

				mIsReady = true;
				Log.i(TAG, "MiniGameView is rdy");
			}
			Log.d(TAG, "Loading done");
		}
	}
}
