package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.Train;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.view.MenuListener;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import java.util.HashMap;
import java.util.HashSet;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		GameViewAdapter {

	private static final String TAG = GameView.class.getSimpleName();

	private Context mContext;

	// Rect
	private Rect mTimeRect;
	private Rect mSpeedBorderRect;
	private Rect mSpeedGaugeRect;
	private Rect mSpeedCursorRect;
	private Rect mSpeedMinusRect;
	private Rect mSpeedPlusRect;
	private Rect mSurfaceRect;
	private Rect mWinLooseRect;
	private RectF mNotificationRect = new RectF();
	private Rect mBounds = new Rect();

	// Paint
	private Paint mLoadPaint = new Paint();
	private Paint mProgressPaint = new Paint();
	private Paint mBombTxtPaint = new Paint();
	private Paint mTimeTxtPaint = new Paint();
	private Paint mWinLoosePaint = new Paint();
	private Paint mAmmuTxtPaint = new Paint();
	private Paint mMenuBtnPaint = new Paint();
	private Paint mMessagesPaint = new Paint();
	private Paint mHighScorePaint = new Paint();
	private Paint mInterfacePaint = new Paint();

	private Paint mNotificationBorderPaint = new Paint();
	private Paint mNotificationShadowPaint = new Paint();
	private Paint mNotificationPaint = new Paint();
	private Paint mBitmapPaint = new Paint();
	private Paint mTrainPaint = new Paint();
	private Paint mClearPaint = new Paint();
	private Paint mDarkWorldPaint = new Paint();
	private Paint mGreyPaint = new Paint();
	private Paint mMenuPaint = new Paint();
	private Paint mTouchPaint = new Paint();
	private Paint mArrivalPaint = new Paint();
	private int mArrivalAlphaCounter = 255;
	private Paint mShadowWaterPaint;

	// Bitmap to recycle
	private Bitmap mTmpFullDarkBitmap;
	private Bitmap mSelectedWeaponBitmap;

	private Bitmap mPatternBitmap;
	private Bitmap mWaterShadowBitmap;

	// Hash maps for animations.
	private HashMap<String, MyAnimation> mAnimationMap;
	public HashMap<String, MyAnimation> mHumanTrainAnimationMap;
	public HashMap<String, MyAnimation> mCrazyTrainAnimationMap;
	public HashMap<String, MyAnimation> mGhostTrainAnimationMap;

	private TrainSkins.TrainSkinEnum mHumanTrainSkin;
	private TrainSkins.TrainSkinEnum mCrazyTrainSkin = null;
	private TrainSkins.TrainSkinEnum mGhostTrainSkin = null;

	// variable
	private GameRunnable mGameRunnable;
	private GameRules mGameRules;
	private int mCanvasHeight = 1;
	private int mCanvasWidth = 1;
	private float mSpeedTextSize;
	private float mScoreTextSize;
	private float mTimeTextSize;

	private float mTimeTxtX;
	private float mTimeTxtY;
	private int mStarsXPosition;

	// Cursor to move in the gauge
	private int mYSpeedCursorMinPosition = 0;
	private int mYSpeedCursorMaxPosition = 0;

	private boolean mIsReady = false;

	private Thread mLoadThread;

	private Thread mGameThread;
	
	private int winRectTopMargin;

	enum InterfaceBtn {
		MENU_CONTINUE, MENU_RESTART, MENU_MUSIC, MENU_GRID, MENU_EXIT, MENU_PAUSE, INTERFACE_SPEED_P, INTERFACE_SPEED_M, WIN_RETRY, WIN_MENU, WIN_NEXT, LOOSE_RETRY, LOOSE_MENU;

		protected MenuListener actionListener;
		protected boolean isPressed = false;
		protected Rect rect = new Rect();

		public boolean getPressedState() {
			return isPressed;
		}

		public void setBtnPressed(boolean b) {
			isPressed = b;
		}

		public void doActionOnclick() {
			actionListener.doActionOnclick();
		}

		public void doActionOnRelease() {
			actionListener.doActionOnRelease();
		}

		public void setActionListener(MenuListener l) {
			this.actionListener = l;
		}
	}

	

	private int drawTimeScoreLine(Canvas canvas, final int lastYPosition,
			int marginTop, int lineH, final int percentW, final int starsW,
			int marginLeftRight, final int marginMiddle,
			final int starNumberFilled) {

		String txt = mContext.getString(R.string.WinTimeText) + " "
				+ mGameRunnable.getGameTimeWithoutBlank();

		mWinLoosePaint.getTextBounds(txt, 0, txt.length(),
				mBounds);
		final float textBaseline = mBounds.bottom + (lineH - mBounds.height())
				/ 2;
		
		final int scoreTextXPosition = mWinLooseRect.left + marginLeftRight;
		final int scoreTextYPosition = (int) (mBounds.height() + lastYPosition
				+ marginTop +textBaseline);
		
		canvas.drawText(txt, scoreTextXPosition, scoreTextYPosition,
				mWinLoosePaint);

		final int starW = starsW / 3;
		int afterTextPosition = scoreTextXPosition + mBounds.width();

		mStarsXPosition = afterTextPosition + marginMiddle;

		mBounds.left = mStarsXPosition;
		mBounds.top = lastYPosition + marginTop;
		mBounds.right = mBounds.left + starW;
		mBounds.bottom = mBounds.top + lineH;

		// draw first star
		canvas.drawBitmap(BitmapManager.getInstance().mStarFilled, null,
				mBounds, mWinLoosePaint);

		int i = 0;
		drawNextStar(canvas, starW, mBounds, ++i, starNumberFilled);
		drawNextStar(canvas, starW, mBounds, ++i, starNumberFilled);

		return scoreTextYPosition;
	}

	private void drawNextStar(Canvas canvas, final int starW, Rect rect,
			final int starNumber, final int starNumberFilled) {

		rect.left = rect.right + 3;
		rect.right = rect.left + starW;

		Bitmap nextStarBitmap;
		if (starNumber < starNumberFilled) {
			nextStarBitmap = BitmapManager.getInstance().mStarFilled;
		} else {
			nextStarBitmap = BitmapManager.getInstance().mStarNonFilled;
		}

		canvas.drawBitmap(nextStarBitmap, null, mBounds, mWinLoosePaint);
	}

	private int drawScoreTxtGivePosition(Canvas canvas, final int lastYPosition, int marginTop,
			final int txtH, final int txtW, String txt) {

		int winRectW = mWinLooseRect.width();

		mWinLoosePaint.setColor(mContext.getResources().getColor(
				R.color.WinGreyColor));
		adjustTextSizeToFillHeight(mWinLoosePaint, txtH, txt);
		final float textBaseline = adjustTextScaleToFillHeightAndWidth(mWinLoosePaint,
				txtH, txtW, txt);

		mWinLoosePaint.getTextBounds(txt, 0, txt.length(),
				mBounds);
		final int scoreTextXPosition = mWinLooseRect.left + (winRectW - mBounds.width()) / 2;
		final int scoreTextYPosition = (int) (mBounds.height() + lastYPosition+ marginTop + textBaseline);
		
		canvas.drawText(txt, scoreTextXPosition, scoreTextYPosition, mWinLoosePaint);
		
		return scoreTextYPosition;
	}

	private int drawWinTxt(Canvas canvas) {

		int winRectH = mWinLooseRect.height();
		int winRectW = mWinLooseRect.width();

		float hCoef = mContext.getResources().getFraction(
				R.dimen.scoreWinHeightTitleCoef, 1, 1);
		float wCoef = mContext.getResources().getFraction(
				R.dimen.scoreWinWidthTitleCoef, 1, 1);

		int winTxtH = (int) (winRectH * hCoef);
		int winTxtW = (int) (winRectW * wCoef);

		final String winText = mContext.getString(R.string.WinTitleText);
		mWinLoosePaint.setColor(mContext.getResources().getColor(
				R.color.WinLooseWhiteColor));
		adjustTextSizeToFillHeight(mWinLoosePaint, winTxtH, winText);
		float textBaseline = adjustTextScaleToFillHeightAndWidth(mWinLoosePaint,
				winTxtH, winTxtW, winText);

		mWinLoosePaint.getTextBounds(winText, 0, winText.length() ,mBounds);
		final int winTextXPosition = mWinLooseRect.left + (winRectW - mBounds.width()) / 2;
		final int winTextYPosition = (int) (mWinLooseRect.top + mBounds.height()
				+ winRectTopMargin +textBaseline);
		
		mWinLoosePaint.setShadowLayer(3.0f, 4.0f, 4.0f, mContext.getResources()
				.getColor(R.color.WinShadowColor));
		canvas.drawText(winText, winTextXPosition,
				winTextYPosition, mWinLoosePaint);
		return winTextYPosition;
	}

	// DRAW TIME
	private void drawTime(Canvas canvas) {
		String gameTime = mGameRunnable.getGameTime();

		canvas.drawBitmap(BitmapManager.getInstance().mTimeRectBitmap, null,
				mTimeRect, mTimeTxtPaint);
		canvas.drawText(gameTime, mTimeTxtX, mTimeTxtY, mTimeTxtPaint);
	}

	// DRAW SPEED INTERFACE
	private void drawSpeed(Canvas canvas) {
		Bitmap speedBtn;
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
		float speedCoef = mGameRules.getHumanTrain().getSpeedCoef();
		int h = mYSpeedCursorMinPosition - mYSpeedCursorMaxPosition;

		float cursorH = mSpeedCursorRect.height();

		// because there is 3 speed values
		float cursorPos = -h * speedCoef / 3 + mYSpeedCursorMinPosition;
		if (cursorPos == mYSpeedCursorMinPosition) {
			cursorPos -= 1;
		} else if (cursorPos == mYSpeedCursorMaxPosition) {
			cursorPos += 1;
		}

		mSpeedCursorRect.top = (int) (cursorPos - cursorH / 2);
		mSpeedCursorRect.bottom = (int) (cursorH / 2 + cursorPos);

		canvas.drawBitmap(BitmapManager.getInstance().mSpeedCursor, null,
				mSpeedCursorRect, mInterfacePaint);

	}

	private void drawLoading(Canvas canvas) {
		canvas.drawColor(Color.BLACK);

		final String loadText = mContext.getString(R.string.loadText);
		mLoadPaint.getTextBounds(loadText, 0, loadText.length(), mBounds);
		final float loadW = mBounds.width();
		canvas.drawText(loadText, mCanvasWidth / 2 - (loadW / 2), mCanvasHeight / 2,
				mLoadPaint);
	}

	private void initializeTrainsAnimation() {

		Train t = mGameRules.getHumanTrain();
		TrainUnit tu = t.getTrainUnit(0);
		SimpleDirection sd = t.getTrainUnit(0).getToDirection();
		if (sd == SimpleDirection.NORTH) {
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
		
		loadAndSetSmokeAnimation(t,"smoke3Lives");
		
		HashSet<Train> ennemyTrain = mGameRules.getEnnemyTrains();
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

	

	public void cleanUp() {
		Log.i(TAG, "clean up Main game view");

		// Interrupt the loading thread and wait for it to finish
		if (!mIsReady) {
			Log.i(TAG, "interrupt loading main gameview");
			mLoadThread.interrupt();
			try {
				mLoadThread.join();
			} catch (InterruptedException e) {
				Log.e(TAG,
						"main thread stopped because it wasn't suppose to receive a interrupt");
			}
		}

		// If the bitmap are used by new mini view, we don't need to clear it
		// here..
		if (!BitmapManager.getInstance().isBitmapUsedByMini) {
			BitmapManager.getInstance().iAmCleaning = true;
			recycleAllBitmap();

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

			if (mAnimationMap != null) {
				mAnimationMap.clear();
			}

			BitmapManager.getInstance().iAmCleaning = false;
			BitmapManager.getInstance().isBitmapUsedByMain = false;
		}
		// If already in background don't join again..
		if (!mGameRunnable.isInBackground()) {
			// Set running to false
			mGameRunnable.setRunning(false);

			// Try to join with retry...
			boolean retry = true;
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

		BitmapManager.getInstance().recycleAllBitmap();

		// Recycle weapon bitmap
		Weapon.recycleAll();

		// We can recycle bitmap not used anymore in the game view
		BitmapManager.recycle(mSelectedWeaponBitmap);
		BitmapManager.recycle(mTmpFullDarkBitmap);
		BitmapManager.recycle(mPatternBitmap);
		BitmapManager.recycle(mWaterShadowBitmap);
	}

	private void loadGlobalViewResources(Resources res) {
		Runtime rt = Runtime.getRuntime();
		rt.totalMemory();
		rt.freeMemory();

		Runtime.getRuntime().maxMemory();

		final float bombTextSize = res.getDimension(R.dimen.BombTextSize);
		mSpeedTextSize = res.getDimension(R.dimen.SpeedTextSize);
		mScoreTextSize = res.getDimension(R.dimen.ScoreTextSize);
		mTimeTextSize = res.getDimension(R.dimen.TimeTextSize);

		// Init some Paint
		mClearPaint.setColor(res.getColor(R.color.InterfaceBackGround));

		mDarkWorldPaint.setColor(Color.BLACK);
		mDarkWorldPaint.setAlpha(255);

		mTouchPaint.setDither(true);
		mTouchPaint.setColor(res.getColor(R.color.TouchColor));
		mTouchPaint.setStyle(Paint.Style.STROKE);
		mTouchPaint.setStrokeJoin(Paint.Join.ROUND);
		mTouchPaint.setStrokeCap(Paint.Cap.ROUND);
		mTouchPaint.setStrokeWidth(3);

		mInterfacePaint.setColor(Color.RED);

		mTrainPaint.setColor(Color.BLUE);
		mTrainPaint.setStyle(Paint.Style.STROKE);
		mTrainPaint.setTextSize(mScoreTextSize);
		mTrainPaint.setAlpha(255);

		mProgressPaint.setColor(Color.YELLOW);
		mProgressPaint.setTextSize(mScoreTextSize);
		mProgressPaint.setAlpha(255);

		mBitmapPaint.setColor(Color.YELLOW);

		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
				"trs_million_rg.ttf");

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

		mBombTxtPaint.setColor(res.getColor(R.color.BombTextColor));
		mBombTxtPaint.setShadowLayer(2, 0, 0, Color.BLACK);
		mBombTxtPaint.setTextSize(bombTextSize);
		mBombTxtPaint.setAntiAlias(true);
		mBombTxtPaint.setTypeface(tf);

		mMenuBtnPaint.setColor(res.getColor(R.color.MenuBtnTextColorDark));
		mMenuBtnPaint.setTextSize(res.getDimension(R.dimen.MenuBtnTextSize));
		mMenuBtnPaint.setAntiAlias(true);
		mMenuBtnPaint.setTypeface(tf);

		mArrivalPaint.setStyle(Paint.Style.FILL);
		mArrivalPaint.setColor(Color.RED);
		mArrivalPaint.setAlpha(mArrivalAlphaCounter);

		mMessagesPaint.setColor(Color.WHITE);
		mMessagesPaint.setTextSize(mScoreTextSize + 5);
		mMessagesPaint.setAntiAlias(true);

		mHighScorePaint.setColor(Color.WHITE);
		mHighScorePaint.setTextSize(mScoreTextSize + 10);
		mHighScorePaint.setAntiAlias(true);

		mNotificationRect.top = mCanvasHeight / 11;
		mNotificationRect.bottom = mNotificationRect.top * 3;
		mNotificationRect.left = mCanvasWidth / 5;
		mNotificationRect.right = mNotificationRect.left * 4;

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

		mGreyPaint.setStyle(Paint.Style.FILL);
		mGreyPaint.setColor(Color.argb(175, 0, 17, 17));

		mMenuPaint.setStyle(Paint.Style.FILL);
		mMenuPaint.setColor(res.getColor(R.color.MenuBackgroundColor));

		tf = Typeface.createFromAsset(mContext.getAssets(),
				"joint_by_pizza_dude.ttf");

		mWinLoosePaint.setStyle(Paint.Style.FILL);
		mWinLoosePaint.setAntiAlias(true);
		mWinLoosePaint.setTypeface(tf);

		// Rect
		mSurfaceRect = new Rect(0, 0, mCanvasWidth, mCanvasHeight);

	}

}
