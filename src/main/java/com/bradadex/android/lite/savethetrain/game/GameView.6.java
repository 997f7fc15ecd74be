package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Score;
import com.bradadex.android.lite.savethetrain.game.backend.TrainUnit;
import com.bradadex.android.lite.savethetrain.game.view.MenuListener;
import java.util.ArrayList;
import java.util.HashSet;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter {

	private static final String TAG = GameView.class.getSimpleName();
	private Paint mInterfacePaint = new Paint();
	private Paint mBitmapPaint = new Paint();
	private Paint mGreyPaint = new Paint();
	private Paint mMessagesPaint = new Paint();
	private Paint mHighScorePaint = new Paint();
	private Paint mWinLoosePaint = new Paint();
	private Paint mNotificationBorderPaint = new Paint();
	private Paint mNotificationPaint = new Paint();
	private Paint mNotificationShadowPaint = new Paint();
	private RectF mNotificationRect = new RectF();
	private Rect mBounds = new Rect();
	private Rect mBounds2 = new Rect();
	private RectF mBitmapBox = new RectF();
	private int mCanvasHeight = 1;
	private int mCanvasWidth = 1;
	private int mGridXSize = 20;
	private int mGridYSize = 20;
	private RectF[][] mTileTab;
	private Rect mGridRect;
	private int mBoardLenght = 0;
	private int mStarsXPosition;
	/**
	 * Context used by the game.
	 */
	private Context mContext;
	private GameRules mGameRules;
	private GameRunnable mGameRunnable;
	private Rect mWinLooseRect;
	private Paint mFrameGradientPaint = new Paint();
	/**
	 * Top margin inside the win/loose pop up, relative to its total height.
	 */
	private int winRectTopMargin;

	enum InterfaceBtn {
		MENU_CONTINUE {},
		MENU_RESTART {},
		MENU_MUSIC {},
		MENU_GRID {},
		MENU_EXIT {},
		MENU_PAUSE {},
		INTERFACE_SPEED_P {},
		INTERFACE_SPEED_M {},
		WIN_RETRY {},
		WIN_MENU {},
		WIN_NEXT {},
		LOOSE_RETRY {},
		LOOSE_MENU {};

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
			actionListener = l;
		}
	}

	private void drawObjToDestory(Canvas canvas, HashSet<GameObject> objToDestroySet) {
		for (GameObject go : objToDestroySet) {
			if (go instanceof TrainUnit) {
				if ((go.x < 0) || (go.y < 0) || (go.x >= mGridXSize) || (go.y >= mGridYSize)) {
					// Don't draw anything, because it's a train ends
					continue;
				}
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
			if (go.destroyAnimation == null) {
				Log.w(TAG, "Must have a destruction animation for " + go);
			}
			canvas.drawBitmap(go.destroyAnimation.mCurrentBitmapToDisplay, null, mTileTab[go.y][go.x], mBitmapPaint);
		}
	}

	private void drawMessage(Canvas canvas, ArrayList<String> messages) {
		mMessagesPaint.setTextSize(40.0f);

		// Draw background and borders
		canvas.drawRect(mNotificationRect, mNotificationPaint);
		canvas.drawRect(mNotificationRect, mNotificationBorderPaint);
		canvas.drawRect(mNotificationRect, mNotificationShadowPaint);

		// Shrink the paint until the template string fits in the notification width
		float paintSize = 100.0f;
		float maxWidth = mNotificationRect.width() - 4;
		String templateString = mContext.getString(R.string.TutoSizeText);

		float tmpPaintSize = checkPaintSize(maxWidth, templateString, mMessagesPaint);
		if (tmpPaintSize < paintSize) {
			paintSize = tmpPaintSize;
			mMessagesPaint.setTextSize(paintSize);
		}

		mMessagesPaint.getTextBounds(messages.get(0), 0, messages.get(0).length(), mBounds);
		float textW = mBounds.width();
		ArrayList<String> allMessages = new ArrayList<String>();

		if (textW > maxWidth) {
			// Split the message on words into lines that fit the width
			allMessages = new ArrayList<String>();
			String[] tabStr = messages.get(0).split(" ");
			int i = 0;
			boolean isCutOver = false;
			while (!isCutOver) {
				int count = 0;
				StringBuilder sb = new StringBuilder();
				do {
					sb.append(tabStr[i]).append(" ");
					count += tabStr[i].length() + 1;
					i++;
					if (i == tabStr.length) {
						allMessages.add(sb.toString());
						isCutOver = true;
						break;
					}
					String tmpTest = sb.toString() + tabStr[i];
					mMessagesPaint.getTextBounds(tmpTest, 0, tmpTest.length(), mBounds);
					if (mBounds.width() > maxWidth) {
						allMessages.add(sb.toString());
						break;
					}
				} while (true);
			}
		} else {
			allMessages.add(messages.get(0));
		}

		// Now we can draw text here, inside the popup.
		float textH = mBounds.height(); // Do not change this size.
		// Spaces will be before, after and between each text line.
		float ySpan = (int) ((mNotificationRect.height() - 5 - allMessages.size() * textH) / (allMessages.size() + 1));
		float xText, yText = mNotificationRect.top;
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
		float retSize = paint.getTextSize();
		if (10 == Math.floor(retSize)) {
			return retSize;
		}

		paint.getTextBounds(s, 0, s.length(), mBounds);
		int textW = mBounds.width();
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
		paint.getTextBounds(name, 0, name.length(), mBounds);
		float nameW = mBounds.width();
		if (nameW < maxWidth) {
			// Well, everything is in the range
			return;
		} else {
			// Here we'll have to cut the string returned
			float charW = nameW / name.length();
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
		final float NAME_REDUCTION_STEP = 0.2f;
		paint.getTextBounds(name, 0, name.length(), mBounds);
		float nameW = mBounds.width();
		if (nameW < maxWidth) {
			// Well, everything is in the range
			return;
		} else {
			// Here we'll have to reduce the string size
			paint.setTextSize(paint.getTextSize() - NAME_REDUCTION_STEP);
			checkNameSizeBySizeReduction(name, maxWidth, paint);
		}
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------

	private void drawGameOver(Canvas canvas) {
		// All is grey
		canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, mGreyPaint);

		final GameActivity gameActivity = ((GameActivity) mContext);
		gameActivity.setGameOverMusic(mGameRules.hasPlayerWin());

		// Two possibilities : Win or loose
		if (mWinLooseRect == null) {
			mWinLooseRect = new Rect();
		}
		final int winRectW = mBoardLenght * 4 / 5;
		final int winRectH = mBoardLenght * 2 / 3;
		mWinLooseRect.left = mGridRect.left + (mBoardLenght - winRectW) / 2;
		mWinLooseRect.right = mWinLooseRect.left + winRectW;
		mWinLooseRect.top = mGridRect.top + (mBoardLenght - winRectH) / 2;
		mWinLooseRect.bottom = mWinLooseRect.top + winRectH;

		// Draw win ?
		if (mGameRules.hasPlayerWin()) {
			drawWin(canvas);
			// Write the stuff specific to win
			final Score finalScore = mGameRunnable.getFinalScore();
			if (finalScore.isBetterThan(mGameRunnable.getPreviousBestScore())) {
				String newHighScore = "NEW HIGHSCORE";
				mHighScorePaint.getTextBounds(newHighScore, 0, newHighScore.length(), mBounds);
				canvas.drawText(newHighScore, 0, 0, mHighScorePaint);
			}
		} else {
			drawLoose(canvas);
		}
	}

	private void drawLoose(Canvas canvas) {
		BitmapManager bm = BitmapManager.getInstance();
		bm.loadLoose(mContext.getResources());
		canvas.drawBitmap(bm.mWinLooseRectBitmap, null, mWinLooseRect, mFrameGradientPaint);

		// Stuff on it
		drawLooseTxt(canvas);
		drawLooseBtns(canvas);
	}

	private void drawLooseBtns(Canvas canvas) {
		int bottomMargin = mWinLooseRect.height() * 9 / 100;
		int btnH = mWinLooseRect.height() * 15 / 100;
		int btnW = mWinLooseRect.width() * 23 / 100;
		int leftMargin = mWinLooseRect.width() * 18 / 100;
		int btnMargin = btnW / 10;
		String retryTxt = mContext.getResources().getString(R.string.WinBtnRetryText);
		String menuTxt = mContext.getResources().getString(R.string.WinBtnMenuText);
		String nextTxt = mContext.getResources().getString(R.string.WinBtnNextText);
		mWinLoosePaint.setColor(mContext.getResources().getColor(R.color.LooseBtnColor));
		adjustTextSizeToFillHeight(mWinLoosePaint, btnH - 2 * btnMargin, retryTxt);
		adjustTextScaleToFillHeightAndWidth(mWinLoosePaint, btnH - 2 * btnMargin, btnW - 2 * btnMargin, retryTxt);
		InterfaceBtn.LOOSE_RETRY.rect.bottom = mWinLooseRect.bottom - bottomMargin;
		InterfaceBtn.LOOSE_RETRY.rect.top = InterfaceBtn.LOOSE_RETRY.rect.bottom - btnH;
		InterfaceBtn.LOOSE_RETRY.rect.left = mWinLooseRect.left + leftMargin;
		InterfaceBtn.LOOSE_RETRY.rect.right = InterfaceBtn.LOOSE_RETRY.rect.left + btnW;
		drawWinBtn(canvas, retryTxt, InterfaceBtn.LOOSE_RETRY, false);

		InterfaceBtn.LOOSE_MENU.rect.top = InterfaceBtn.LOOSE_RETRY.rect.top;
		InterfaceBtn.LOOSE_MENU.rect.bottom = InterfaceBtn.LOOSE_RETRY.rect.bottom;
		InterfaceBtn.LOOSE_MENU.rect.left = InterfaceBtn.LOOSE_RETRY.rect.right + leftMargin;
		InterfaceBtn.LOOSE_MENU.rect.right = InterfaceBtn.LOOSE_MENU.rect.left + btnW;
		drawWinBtn(canvas, menuTxt, InterfaceBtn.LOOSE_MENU, false);
	}

	/**
	 * Draw the title of the loose popup
	 * @param canvas
	 */
	private void drawLooseTxt(Canvas canvas) {
		final int looseRectH = mWinLooseRect.height();
		final int looseRectW = mWinLooseRect.width();
		final int looseTopMargin = looseRectW * 30 / 100;
		final int looseTxtH = looseRectH * 14 / 100;
		String winText = mContext.getString(R.string.LooseTitleText);
		mWinLoosePaint.setColor(mContext.getResources().getColor(R.color.WinLooseWhiteColor));
		adjustTextSizeToFillHeight(mWinLoosePaint, looseTxtH, winText);
		mWinLoosePaint.getTextBounds(winText, 0, winText.length(), mBounds);
		final int looseTextXPosition = mWinLooseRect.left + (looseRectW - mBounds.width()) / 2;
		final int looseTextYPosition = mWinLooseRect.top + mBounds.height() + looseTopMargin;

		mWinLoosePaint.setShadowLayer(3, 4, 4, mContext.getResources().getColor(R.color.WinShadowColor));
		canvas.drawText(winText, looseTextXPosition, looseTextYPosition, mWinLoosePaint);

		// Reset to default
		mWinLoosePaint.setShadowLayer(0, 0, 0, 0);

	}

	// ----------------------------------------------
	// ---------------- WIN -------------------------
	// ----------------------------------------------

	private void drawWin(Canvas canvas) {
		BitmapManager bm = BitmapManager.getInstance();
		bm.loadWin(mContext.getResources());
		final int winRectW = mWinLooseRect.width();
		final int winRectH = mWinLooseRect.height();
		canvas.drawBitmap(bm.mWinLooseRectBitmap, null, mWinLooseRect, mFrameGradientPaint);
		// Stuff on it

		final float topMarginCoef = mContext.getResources().getFraction(R.dimen.scoreWinTopMarginCoef, 1, 1);
		winRectTopMargin = (int) (winRectH * topMarginCoef);
		int innerYMargin = winRectH * 6 / 100;
		int lastYPos = drawWinTxt(canvas);

		// Write the stuff specific to win
		mWinLoosePaint.setShadowLayer(0, 0, 0, 0);
		// Draw score info
		final float scoreHCoef = mContext.getResources().getFraction(R.dimen.scoreWinScoreHeightCoef, 1, 1);
		final int scoreH = (int) (winRectH * scoreHCoef);
		String scoreTxt = mContext.getString(R.string.WinScoreText);
		lastYPos = drawScoreTxtGivePosition(canvas, lastYPos, innerYMargin, scoreH, winRectW * 20 / 100, scoreTxt);

		// Draw stars and text under them
		final int lineH = (int) (winRectH * 13.3 / 100.0);

		final float scoreLeftMarginCoef = mContext.getResources().getFraction(R.dimen.scoreLeftMarginCoef, 1, 1);
		final int marginLeftRight = (int) (winRectW * scoreLeftMarginCoef);
		final float marginMiddleCoef = mContext.getResources().getFraction(R.dimen.scoreWinStarsMiddleMarginCoef, 1, 1);
		final int marginMiddle = (int) (winRectW * marginMiddleCoef);
		final int txtW = winRectW * 40 / 100;
		final int starsW = (int) (winRectW * 32.5 / 100.0);
		int filledStars = mGameRunnable.getFinalScore().mTimeStars;
		lastYPos = drawTimeScoreLine(canvas, lastYPos, innerYMargin, lineH, txtW, starsW, marginLeftRight, marginMiddle, filledStars);
		int life = mGameRunnable.getFinalScore().mLife;
		lastYPos = drawLifeScoreLine(canvas, lastYPos, innerYMargin, lineH, txtW, starsW, marginLeftRight, marginMiddle, life);

		// Draw the bottom buttons
		innerYMargin = winRectH * 10 / 100;
		drawWinLineBtn(canvas, lastYPos, innerYMargin);
	}

	private void drawWinLineBtn(Canvas canvas, int lastYPos, int innerYMargin) {
		int btnH = mWinLooseRect.height() * 15 / 100;
		int btnW = mWinLooseRect.width() * 22 / 100;
		int leftMargin = mWinLooseRect.width() * 10 / 100;
		int innerXMargin = mWinLooseRect.width() * 7 / 100;
		int btnMargin = btnW / 10;
		String retryTxt = mContext.getResources().getString(R.string.WinBtnRetryText);
		String menuTxt = mContext.getResources().getString(R.string.WinBtnMenuText);
		String nextTxt = mContext.getResources().getString(R.string.WinBtnNextText);
		mWinLoosePaint.setColor(mContext.getResources().getColor(R.color.LooseBtnColor));
		adjustTextSizeToFillHeight(mWinLoosePaint, btnH - 2 * btnMargin, retryTxt);
		adjustTextScaleToFillHeightAndWidth(mWinLoosePaint, btnH - 2 * btnMargin, btnW - 2 * btnMargin, retryTxt);
		InterfaceBtn.WIN_RETRY.rect.left = mWinLooseRect.left + leftMargin;
		InterfaceBtn.WIN_RETRY.rect.right = InterfaceBtn.WIN_RETRY.rect.left + btnW;
		InterfaceBtn.WIN_RETRY.rect.top = lastYPos + innerYMargin;
		InterfaceBtn.WIN_RETRY.rect.bottom = InterfaceBtn.WIN_RETRY.rect.top + btnH;
		drawWinBtn(canvas, retryTxt, InterfaceBtn.WIN_RETRY, true);

		InterfaceBtn.WIN_MENU.rect.top = InterfaceBtn.WIN_RETRY.rect.top;
		InterfaceBtn.WIN_MENU.rect.bottom = InterfaceBtn.WIN_RETRY.rect.bottom;
		InterfaceBtn.WIN_MENU.rect.left = InterfaceBtn.WIN_RETRY.rect.right + innerXMargin;
		InterfaceBtn.WIN_MENU.rect.right = InterfaceBtn.WIN_MENU.rect.left + btnW;
		drawWinBtn(canvas, menuTxt, InterfaceBtn.WIN_MENU, true);

		InterfaceBtn.WIN_NEXT.rect.top = InterfaceBtn.WIN_RETRY.rect.top;
		InterfaceBtn.WIN_NEXT.rect.bottom = InterfaceBtn.WIN_RETRY.rect.bottom;
		InterfaceBtn.WIN_NEXT.rect.left = InterfaceBtn.WIN_MENU.rect.right + innerXMargin;
		InterfaceBtn.WIN_NEXT.rect.right = InterfaceBtn.WIN_NEXT.rect.left + btnW;
		drawWinBtn(canvas, nextTxt, InterfaceBtn.WIN_NEXT, true);
	}

	private void drawWinBtn(Canvas canvas, String txt, InterfaceBtn btn, boolean isWin) {
		// The retry button text is measured with a stand-in string
		if (txt.equals(mContext.getResources().getString(R.string.WinBtnRetryText))) {
			String fake = mContext.getResources().getString(R.string.WinBtnFakeRetryText);
			mWinLoosePaint.getTextBounds(fake, 0, fake.length(), mBounds);
		} else {
			mWinLoosePaint.getTextBounds(txt, 0, txt.length(), mBounds);
		}
		int txtW = mBounds.width();
		int txtH = mBounds.height();
		Bitmap bitmap;
		if (btn.isPressed) {
			bitmap = BitmapManager.getInstance().mLooseBtnPressed;
		} else {
			bitmap = BitmapManager.getInstance().mLooseBtnNormal;
		}
		canvas.drawBitmap(bitmap, null, btn.rect, mWinLoosePaint);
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
		String lifeTxt = mContext.getString(R.string.WinLifeText);
		String txt = lifeTxt + ".";
		mWinLoosePaint.getTextBounds(txt, 0, txt.length(), mBounds);
		// Center the text vertically in the line
		final float textBaseline = (mBounds.bottom) + ((lineH - mBounds.height()) / 2);

		final int scoreTextYPosition = (int) ((mBounds.height()) + lastYPosition + marginTop + textBaseline);
		final int lifeTxtW = mBounds.width();
		// Compute total score txt + stars w
		final int starW = starsW / 3;
		final int heartH = (int) (mWinLooseRect.height() * 11.5 / 100.0);
		String nbLife = "x" + filledStars;
		mWinLoosePaint.getTextBounds(nbLife, 0, nbLife.length(), mBounds);
		final int leftW = lifeTxtW + starW + mBounds.width();

		final int scoreTextXPosition = ((mWinLooseRect.left + marginLeftRight + (mStarsXPosition - marginMiddle))) / 2 - (leftW) / 2;
		final int afterTextPosition = scoreTextXPosition + lifeTxtW;

		mBounds2.left = afterTextPosition;
		mBounds2.top = lastYPosition + marginTop;
		mBounds2.right = mBounds2.left + starW;
		mBounds2.bottom = mBounds2.top + heartH;
		final int nbLifeTextXPosition = mBounds2.right + 2;

		canvas.drawText(lifeTxt, (scoreTextXPosition), scoreTextYPosition, mWinLoosePaint);
		canvas.drawBitmap(BitmapManager.getInstance().mHeart, null, mBounds2, mWinLoosePaint);

		canvas.drawText(nbLife, nbLifeTextXPosition, scoreTextYPosition, mWinLoosePaint);

		// Draw stars now
		int i = 0;
		mBounds.left = mStarsXPosition;
		mBounds.top = lastYPosition + marginTop;
		mBounds.right = mBounds.left + starW;
		mBounds.bottom = mBounds.top + lineH;
		canvas.drawBitmap(BitmapManager.getInstance().mStarFilled, null, mBounds, mWinLoosePaint);
		i++;
		drawNextStar(canvas, starW, mBounds, i, filledStars);
		i++;
		drawNextStar(canvas, starW, mBounds, i, filledStars);
		return scoreTextYPosition;
	}

}
