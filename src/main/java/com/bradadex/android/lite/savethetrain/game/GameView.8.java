package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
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
import android.graphics.Shader;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bradadex.android.lite.savethetrain.R;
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
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Rock;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter {
	
	private static int SHAPE_OFFSET_LEFT = 3;
	private static int SHAPE_OFFSET_TOP = 16;
	private static int SHAPE_OFFSET_RIGHT = 6;
	private static int SHAPE_OFFSET_BOTTOM = 16;
	
	private static int WAGON_SHAPE_OFFSET_TOP = 13;
	private static int WAGON_SHAPE_OFFSET_BOTTOM = 13; 
	
	private int mScreenConfig = 1;
	
	// Bomb text position relative to its tile
	private float mBombRelativeTxtX;
	private float mBombRelativeTxtY;
	
	// Paint object to paint the text
	private Paint mBombTxtPaint = new Paint();
	
	// time
	private int mHTimeMargin;
	private int mVTimeMargin;
	private Paint mTimeTxtPaint = new Paint();
	private Rect mTimeRect;
	private Rect mBounds = new Rect();
	private float mTimeTxtX;
	private float mTimeTxtY;
	
	// darkLightCircle Bitmap
	private Bitmap mDarkLightCircle;
	private Canvas mTmpCanvas;
	
	// Full Black Bitmap
	private Bitmap mTmpFullDarkBitmap;
	private Paint mShaderPaint;
	
	private BitmapShader mShadowWaterShader;
	private Paint mShadowWaterPaint;
	private Bitmap mWaterShadowBitmap;
	
	// Train Skins
	private TrainSkins.TrainSkinEnum mCrazyTrainSkin = null;
	private TrainSkins.TrainSkinEnum mGhostTrainSkin = null;
	
	public HashMap<String, MyAnimation> mCrazyTrainAnimationMap;
	public HashMap<String, MyAnimation> mGhostTrainAnimationMap;
	
	// TileInfo
	private int mTileSize = 0;
	private int mGridXSize = 20;
	private int mGridYSize = 20;
	private Rect mGridRect;
	private RectF[][] mTileTab;
	
	private int mGridBorderH = 0;
	
	private Context mContext;
	
	private GameRules mGameRules;
	
	// Obstacle Manager
	private GameObstacleManager mGameObstacleManager;

	private Bitmap scaleBitmap(Resources res, Bitmap b) {
		final String TAG = "Test";
		
		//Get the width of the bitmap in pixels
		int bitmapOriginalWidth = b.getWidth();
		int bitmapOriginalHeight = b.getHeight();
		
		Log.i(TAG, "original width = " + Integer.toString(bitmapOriginalWidth));		
		Log.i(TAG, "original height = " + Integer.toString(bitmapOriginalHeight));		
		Log.i(TAG, "want = " + Integer.toString(mGridBorderH));		
				
		float xScale = (float) mGridBorderH / bitmapOriginalWidth;
		float yScale = (float) mGridBorderH / bitmapOriginalHeight;
		float scale = yScale;
		
		Log.i(TAG, "xScale = " + Float.toString(xScale));
		Log.i(TAG, "yScale = " + Float.toString(yScale));
		Log.i(TAG, "scale = " + Float.toString(scale));
		
		 // Create a matrix for the scaling and add the scaling data
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		
		Bitmap resized = Bitmap.createBitmap(b, 0, 0, bitmapOriginalWidth, bitmapOriginalHeight, matrix, true);
				
		int bitmapScaledWidth = resized.getWidth();
		int bitmapScaledHeight = resized.getHeight();
		
		Log.i(TAG, "scaled width = " + Integer.toString(bitmapScaledWidth));		
		Log.i(TAG, "scaled height = " + Integer.toString(bitmapScaledHeight));		
		
		return resized;
	}
	
	private void loadLevelResources (Resources res) {
		// Load Animation (train)
		if (mGameRules.getEnnemyTrains().size() > 0) {
			mCrazyTrainSkin = TrainSkins.loadSkin(mContext, TrainSkins.TrainSkinEnum.CRAZY, mScreenConfig);
			mGhostTrainSkin = TrainSkins.loadSkin(mContext, TrainSkins.TrainSkinEnum.GHOST, mScreenConfig);
		}
		
		Level level = mGameRules.getLevelMap();
		
		// Load decors
		BitmapManager.getInstance().loadLevelDecor(level, res, mScreenConfig);
		
		// Load Background
		BitmapManager.getInstance().loadLevelBackground(level, res, mScreenConfig); 
		
		// Load Torpedo
		if (level.hasTorpedo()) {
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
			
			if (mScreenConfig==3 || mScreenConfig==4) {				
				mDarkLightCircle = Bitmap.createScaledBitmap(mDarkLightCircle, 144, 144, true);
				
			} else if (mScreenConfig==1 || mScreenConfig==2) {
				mDarkLightCircle = Bitmap.createScaledBitmap(mDarkLightCircle, 96, 96, true);
			}
			
			// temporary Canvas
			mTmpCanvas = new Canvas();
			
			// Complete dark screen with a hole circle shape
			mTmpFullDarkBitmap = Bitmap.createBitmap(mGridRect.right - mGridRect.left, mGridRect.bottom - mGridRect.top, Bitmap.Config.ARGB_8888); 
			mTmpCanvas.setBitmap(mTmpFullDarkBitmap);
			
			mShaderPaint = new Paint();
			mShaderPaint.setColor(Color.BLACK);
			mShaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		
		} else if (level.isWaterWorld()) {
			// Load Shader
			mShadowWaterShader = new BitmapShader(mWaterShadowBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			mShadowWaterPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
			mShadowWaterPaint.setShader(mShadowWaterShader);
		}
		
	}
	
	public void unloadLevelRessource () {
		// Unload Animation (train)
		if (mCrazyTrainSkin != null) {
			mCrazyTrainSkin.cleanUp();
			mCrazyTrainAnimationMap.clear();
		}
		
		if (mGhostTrainSkin != null) {
			mGhostTrainSkin.cleanUp();
			mGhostTrainAnimationMap.clear();
		}
		
		// Unload Background + Decors
		BitmapManager.getInstance().recycleLevelBackgroundAndDecors();		
		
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
			mShadowWaterShader = null;
			
			mWaterShadowBitmap.recycle();
		
		} else if (level.isDarkWorld()) {
			// Unload Dark level
			// unload temporary Canvas
			mTmpCanvas = null;
			
			// Release the dark screen bitmap
			mShaderPaint.setShader(null);
			
			mTmpFullDarkBitmap.recycle();
		}
	}
	
	private void calculateViewPositions () {
		// calculate tile positions
		calculateTilePosition();
		
		// calculate Bomb relative text pos 
		calculateBombRelativeTxtPosition();
		
		// calculate Time position
		calculateTimePosition();
	}
	
	private void calculateTilePosition () {
		mTileTab = new RectF[mGridYSize][mGridXSize];
		
		for (int y=0; y<mGridYSize; y++) {
			for (int x=0; x<mGridXSize; x++) {
				mTileTab[y][x] = new RectF();
				
				mTileTab[y][x].bottom = (y+1)*mTileSize + mGridRect.top;
				mTileTab[y][x].top = y*mTileSize + mGridRect.top;
				mTileTab[y][x].right = (x+1)*mTileSize + mGridRect.left;
				mTileTab[y][x].left = x*mTileSize + mGridRect.left;							
			}
		}		
	}
	
	private void calculateBombRelativeTxtPosition () {
		// Get height of the text and its width
		String bombTxt = "10";
		mBombTxtPaint.getTextBounds(bombTxt, 0, bombTxt.length(), mBounds);
		float bombW = mBounds.width();
		float bombH = mBounds.height();
		
		mBombRelativeTxtX = mTileSize/2-bombW/2;
		mBombRelativeTxtY = bombH;
	}

	private void calculateTimePosition () {
		String gameTime = "00 : 00";
		
		// get most vertical constraint		
		adjustTextSizeToFillHeight(mTimeTxtPaint, mTimeRect.height()-mVTimeMargin*2, gameTime);
		
		float textBaseline = adjustTextScaleToFillHeightAndWidth(mTimeTxtPaint, mTimeRect.height()-mVTimeMargin*2, mTimeRect.width()-mHTimeMargin*3, gameTime);
		
		// Calculate the text position			
		// get text width		
		mTimeTxtPaint.getTextBounds(gameTime, 0, gameTime.length(), mBounds);
		
		// Center the text horizontally
		mTimeTxtX = mTimeRect.left + (mTimeRect.width() - mBounds.width()) / 2;
		mTimeTxtY = mTimeRect.height() - textBaseline;
	}

	// Resets the text size so that the height of the text is as big as
    // requested.
    void adjustTextSizeToFillHeight(Paint paint, int viewHeight, String text) {
    	// Set text size to a known value. We will calculate from here.
    	paint.setTextSize(100f);
    	// Reset text scale for later
    	paint.setTextScaleX(1f);

    	paint.getTextBounds(text, 0, text.length(), mBounds);
    	int textHeight = mBounds.bottom - mBounds.top;
    	
    	// adjust to 70% of the view height
    	float target = viewHeight * 0.70f;    	        
        float size = (target / (float) textHeight) * 100f;
        
        paint.setTextSize(size);
    }

    // Scales the text width to the given value. Does not consider whether
    // the new width will make the text overflow the desired height
    // return text baseline
    float adjustTextScaleToFillHeightAndWidth(Paint paint, int viewHeight, int viewWidth, String text) {
    	// Reset text scale for later
    	paint.setTextScaleX(1f);
    	
    	paint.getTextBounds(text, 0, text.length(), mBounds);

    	int textWidth = mBounds.right - mBounds.left;
    	int text_h = mBounds.bottom - mBounds.top;

    	// Find out how much should we scale it by to fit
    	float textBaseline = mBounds.bottom + (viewHeight-text_h)/2;
    	float xscale = (float) viewWidth / (float) textWidth;
    	paint.setTextScaleX(xscale);    	
    	    	
    	return textBaseline;
    }
	
	@Override
	public void loadShape (GameObject go) {
		RectShape s = new RectShape (go.x*mTileSize, go.y*mTileSize, (go.x+1)*mTileSize, (go.y+1)*mTileSize);
		go.hitBox = s;			
	}
	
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
			Iterator<Decor> itDecor = level.getMovingDecor().iterator();
			while (itDecor.hasNext()) {
				Decor decor = itDecor.next();
				
				decor.hitBox = new RectShape (decor.x*mTileSize, decor.y*mTileSize, (decor.x+1)*mTileSize, (decor.y+1)*mTileSize);
			}
			
	    	// Railroad Paths
			ArrayList<Railroad> railsList = mGameRules.getRailsList();
			if (null != railsList) {
				for (Railroad r : railsList) {
					if (r instanceof SwitchableRailroad) {
						
						setBezierCurveForSwitch((SwitchableRailroad)r);
						
					} else {
						QuadBezierPoint path;
						QuadBezierPoint reversePath;
												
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
	
	public void setTrainHitBox (Train t) {		
		for (int i=0; i<t.getCurrentNumberOfUnit(); i++) {
			TrainUnit unit = t.getTrainUnit(i);
			
			RectShape s = new RectShape (unit.x*mTileSize+SHAPE_OFFSET_LEFT, unit.y*mTileSize+( (i == 0) ? SHAPE_OFFSET_TOP : WAGON_SHAPE_OFFSET_TOP),
											(unit.x+1)*mTileSize-SHAPE_OFFSET_RIGHT, (unit.y+1)*mTileSize -( (i == 0) ? SHAPE_OFFSET_BOTTOM : WAGON_SHAPE_OFFSET_BOTTOM));
			t.setHitBox(i, s);
		}
	}
	
	public void setCrazyTrainsHitBox () {
		HashSet<Train> ctSet = mGameRules.getEnnemyTrains();
		if (ctSet.size()>0) {
			for (Train t : ctSet) {
				setTrainHitBox (t);
			}
		}
	}
	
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
	
}
