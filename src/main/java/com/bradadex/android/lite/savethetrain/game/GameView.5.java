package com.bradadex.android.lite.savethetrain.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.game.backend.Decor;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.level.Level;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bomb;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Lasers;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.LighteningCloud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Obstacle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Torpedo;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.view.ProgressBar;
import java.util.HashMap;
import java.util.HashSet;

// Drawing code for obstacles, background and decor tiles, lasers, life objects,
// railroads, trains and mud sponging.
public class GameView extends SurfaceView implements SurfaceHolder.Callback,GameViewAdapter {

	private static int SHAPE_OFFSET_BOTTOM = 16;
	private static int WAGON_SHAPE_OFFSET_BOTTOM = 13;
	
	private Paint mBombTxtPaint = new Paint();
	private float mBombRelativeTxtX;
	private float mBombRelativeTxtY;
	
	private Paint mInterfacePaint = new Paint();
	private Paint mTrainPaint = new Paint();
	private int mArrivalAlphaCounter = 255;
	private boolean mGrowth0rder = false;
	private Paint mArrivalPaint = new Paint();
	private Paint mProgressPaint = new Paint();
	private Paint mBitmapPaint = new Paint();
	private Paint mGreyPaint = new Paint();

	private Rect mGridRect;
	private RectF mHitBox = new RectF();
	private RectF mBitmapBox = new RectF();
	private RectF[][] mTileTab;
	private int mTileSize = 0;
	private int mGridXSize = 20;
	private int mGridYSize = 20;
	private int mTrackOffset = 0;

	private GameRules mGameRules;
	private GameObstacleManager mGameObstacleManager;

	private HashMap<LevelDao.TripleDirection, Bitmap> mSwitchableTrackMap;
	private HashMap<LevelDao.TripleDirection, Bitmap> mOppositeSwitchMap;
	
	private void drawMovingObstacle(final Canvas c, HashSet<Obstacle> movingObjectsSet) {
		for (Obstacle go : movingObjectsSet) {
			// Synchronize HitBox coordinates
			mHitBox.top = go.hitBox.getBox().top + mGridRect.top;
			mHitBox.bottom = go.hitBox.getBox().bottom + mGridRect.top;
			mHitBox.right = go.hitBox.getBox().right + mGridRect.left;
			mHitBox.left = go.hitBox.getBox().left + mGridRect.left;

			if (go.lifeAnimation == null) {
				c.drawRect(mHitBox, mInterfacePaint);
				continue;
			}
			int goTileHeight = Math.round(go.lifeAnimation.mCurrentBitmapToDisplay
					.getHeight() / mTileSize);
			int goTileWidth = Math.round(go.lifeAnimation.mCurrentBitmapToDisplay
					.getWidth() / mTileSize);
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
				if (((Torpedo) go).angle == 0.0) {
					mBitmapBox.left = go.hitBox.getBox().centerX() - mTileSize
							* 3 / 2 + mGridRect.left;
					mBitmapBox.right = go.hitBox.getBox().centerX() + mTileSize
							/ 2 + mGridRect.left;
				} else if (((Torpedo) go).angle == 3.141592653589793) {
					mBitmapBox.left = go.hitBox.getBox().centerX() - mTileSize
							/ 2 + mGridRect.left;
					mBitmapBox.right = go.hitBox.getBox().centerX() + mTileSize
							* 3 / 2 + mGridRect.left;
				} else if (((Torpedo) go).angle == 4.71238898038469) {
					mBitmapBox.top = go.hitBox.getBox().centerY() - mTileSize
							/ 2 + mGridRect.top;
					mBitmapBox.bottom = go.hitBox.getBox().centerY() + mTileSize
							* 3 / 2 + mGridRect.top;
				} else if (((Torpedo) go).angle == 1.5707963267948966) {
					mBitmapBox.top = go.hitBox.getBox().centerY() - mTileSize
							* 3 / 2 + mGridRect.top;
					mBitmapBox.bottom = go.hitBox.getBox().centerY() + mTileSize
							/ 2 + mGridRect.top;
				}
			}
			if (go instanceof Bomb) {
				Bomb b = (Bomb) go;
				c.drawCircle(b.shadow.getX() + mGridRect.left, b.shadow.getY()
						+ mGridRect.top, b.shadow.r, mGreyPaint);
				c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
						mBitmapBox, mBitmapPaint);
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
		HashSet<Decor> decorSet = level.getBackDecorSet();

		for (Decor d : decorSet) {
			canvas.drawBitmap(bmInstance.getBackDecorBitmap(d.bitmapId), null,
					mTileTab[d.y][d.x], mBitmapPaint);
		}
	}

	private void drawFrontDecor(final Canvas canvas) {
		Level level = mGameRules.getLevelMap();
		BitmapManager bmInstance = BitmapManager.getInstance();
		HashSet<Decor> decorSet = level.getFrontDecorSet();

		for (Decor d : decorSet) {
			canvas.drawBitmap(bmInstance.getBackDecorBitmap(d.bitmapId), null,
					mTileTab[d.y][d.x], mBitmapPaint);
		}
	}

	private void drawBombExplosions(final Canvas c,
			HashSet<GameObject> explosions) {
		for (GameObject go : explosions)
			c.drawBitmap(go.lifeAnimation.mCurrentBitmapToDisplay, null,
					mTileTab[go.y][go.x], mBitmapPaint);
	}

	private void drawLasers(final Canvas c, HashSet<Lasers> laserTraps) {
		for (Lasers lt : laserTraps) {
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
		if (r instanceof SwitchableRailroad) {
			SwitchableRailroad sr = (SwitchableRailroad) r;
			if (!sr.mSwitchValue) {
				canvas.drawBitmap(mSwitchableTrackMap.get(sr.td), null,
						mTileTab[r.y][r.x], mInterfacePaint);
			} else {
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
		if (r.isLast) {
			canvas.drawBitmap(bitmapManagerInstance.mHighLightArrivalBitmap,
					null, mTileTab[r.y][r.x], mArrivalPaint);
			// Make the arrival highlight pulse by fading its alpha in and out
			if (mGrowth0rder) {
				mArrivalAlphaCounter += 5;
				if (mArrivalAlphaCounter >= 255)
					mGrowth0rder = false;
			} else {
				mArrivalAlphaCounter -= 5;
				if (mArrivalAlphaCounter <= 0)
					mGrowth0rder = true;
			}
			mArrivalPaint.setAlpha(mArrivalAlphaCounter);
		}
	}

	private void drawTrain(Canvas c, Train train) {
		int currentOffset = 0;
		for (int i = train.getCurrentNumberOfUnit() - 1; i >= 0; i--) {
			TrainUnit unit = train.getTrainUnit(i);

			// Synchronize HitBox coordinates
			mHitBox.top = unit.hitBox.getBox().top + mGridRect.top;
			mHitBox.bottom = unit.hitBox.getBox().bottom + mGridRect.top;
			mHitBox.right = unit.hitBox.getBox().right + mGridRect.left;
			mHitBox.left = unit.hitBox.getBox().left + mGridRect.left;

			if (i == 0) {
				currentOffset = SHAPE_OFFSET_BOTTOM;
			} else {
				currentOffset = WAGON_SHAPE_OFFSET_BOTTOM;
			}

			mBitmapBox.bottom = unit.hitBox.getBox().bottom + currentOffset
					- (mTrackOffset - currentOffset) + mGridRect.top;
			mBitmapBox.top = mBitmapBox.bottom - mTileSize;
			mBitmapBox.left = unit.hitBox.getBox().centerX() - mTileSize / 2
					+ mGridRect.left;
			mBitmapBox.right = unit.hitBox.getBox().centerX() + mTileSize / 2
					+ mGridRect.left;

			if (train.hasShield() && unit.getShieldAnimation() != null
					&& unit.getShieldAnimation().mCurrentBitmapToDisplay != null) {
				c.drawBitmap(unit.getShieldAnimation().mCurrentBitmapToDisplay,
						null, mBitmapBox, mTrainPaint);
			} else if (unit.lifeAnimation != null
					&& unit.lifeAnimation.mCurrentBitmapToDisplay != null) {
				c.drawBitmap(unit.lifeAnimation.mCurrentBitmapToDisplay, null,
						mBitmapBox, mTrainPaint);
			} else if (train.isHuman()) {
				c.drawRect(mHitBox, mTrainPaint);
			} else {
				c.drawRect(mHitBox, mInterfacePaint);
			}

			if (i == 0) {
				drawTrainSmoke(c, mBitmapBox, unit, train);
			}
		}
	}

	private void drawTrainSmoke(Canvas c, RectF locoBitmapBox, TrainUnit unit,
			Train train) {
		mBitmapBox.top = locoBitmapBox.top - mTileSize;
		mBitmapBox.bottom = locoBitmapBox.bottom;
		mBitmapBox.left = locoBitmapBox.left;
		mBitmapBox.right = locoBitmapBox.right;
		if (!train.isHuman()) {
			train.getSmokeAnimation();
		}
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
		MudManager mudManager = mGameObstacleManager.getMudManager();
		HashSet<Mud> mudSet = mudManager.getMudSet();

		if (mudSet.size() > 0) {
			for (Mud mud : mudSet) {
				if (mud.isSponged()) {
					val = mud.getSpongeResistanceValue();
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
					ProgressBar b = mudManager.getProgressBarForMud(mud);
					float margin = mTileSize / 10;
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
					float updateValue = (100f)
							- mud.getSpongeResistanceValue();
					b.updateValue(updateValue);
					b.draw(c, mProgressPaint);
				}
			}
		}
	}
}
