package com.bradadex.android.lite.savethetrain.game;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.bradadex.android.lite.savethetrain.game.view.MenuListener;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter {

    /** Tag used for log message */
    private static final String TAG = GameView.class.getSimpleName();

    /** Define the game view configuration for a good interface */
    private int mScreenConfig = 1;
    
    /** SurfaceView height */
    private int mCanvasHeight = 1; // Initialize height to 1 to avoid below board 0 height
    
    /** SurfaceView width */
    private int mCanvasWidth = 1; //Initialize width to 1 to avoid 0 value that can cause issue
    
    //Size (side) of a board element, in pixel.
    private int mTileSize = 0;
    
    /* Number of horizontal column of the board.
     * Size of the board on the X axis.
     */
    private int mGridXSize = 20;

    /* Number of vertical line of the board.
     * Size of the board on the Y axis.
     */
    private int mGridYSize = 20;
    
    /* Side length of the squared board, in pixel */
    private int mBoardLenght = 0;

    /* Y positions of borders */
    private int mYTopBorderTopPosition = 0;
    private int mYTopBorderBottomPosition = 0;
    private int mYBottomBorderTopPosition = 0;
    private int mYBottomBorderBottomPosition = 0;
    
    /* X positions of borders */
    private int mXLeftBordertLeft = 0; 
    private int mXLeftBorderRight = 0; 
    private int mXRightBordertLeft = 0;
    private int mXRightBorderRight = 0; 

    /* Define if the board has a Y or X border */
    private boolean mIsYBorder = false;
    private boolean mIsXborder = false;

    /* Grid borders presence */
    private boolean mHasTopGridBorder;
    private boolean mHasLeftGridBorder;

    /* Grid borders height */
    private int mGridBorderH = 0;

    /* The game interface button */
    private RectF mMenuRect;
    private Rect mPauseRect;
    private Rect mSpeedPlusRect;
    private Rect mSpeedMinusRect;

    /* The top info containers */
    private Rect mTimeRect;
    private Rect mSpeedGaugeRect;
    private Rect mSpeedCursorRect;

    /* Min and max y position of the speed cursor */
    private int mYSpeedCursorMinPosition = 0;
    private int mYSpeedCursorMaxPosition = 0;

    /* The speed gauge border */
    private Rect mSpeedBorderRect;

    /* Top clipping flag */
    private boolean mIsTopClipping = false;

    /* Absolute coordinate of interface components */
    private Rect mWeapon1Rect;
    private Rect mWeapon2Rect;
    private Rect mWeapon3Rect;
    private Rect mWeapon4Rect;
    private Rect mMainWeaponRect;
    
    /* Vertical and horizontal margin of the time text element in the top information element */
    private int mVTimeMargin;
    private int mHTimeMargin;
    
    /* Rectangles used as container for clipping*/
    
    private Rect mClipTopRect;
    private Rect mClipBottomRect;
    private Rect mClipLeftRect;
    private Rect mClipRightRect;
    
    /* The boards element, derived from board container element */
    private Rect mAboveBoardRect;
    private Rect mBelowBoardRect;
    private Rect mGridRect;
    private Rect mTopGridBorder;
    private Rect mBottomGridBorder;
    private Rect mBigWeaponRect;

    /* The orientation of the interface */
    private int mOrientation;

    /* The game engine runnable */
    private GameRunnable mGameRunnable;
    
    /** Offset value for the track image with the board case coordinate*/
    private int mTrackOffset = 0;
    
    /** List of interface window button */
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
        
        /** The player action*/
        protected MenuListener actionListener;
        
        /** Rectangle used to define the coordinate of the interface button */
        protected Rect rect = new Rect();
        
        /** true = the button is pressed. */
        protected boolean isPressed = false;

        /** Get the button state. 
         ** Used to determine if a user click on a window menu button */
        public boolean getPressedState() {
            return isPressed;
        }
        
        /** Set the pressed state of the button */
        public void setBtnPressed(boolean d) {
            isPressed = d;
        }
        
        /**  Do the action on finger down */
        public void doActionOnclick() {
        	actionListener.doActionOnclick();
        }
        
        /** Do the action on finger up */
        public void doActionOnRelease() {
        	actionListener.doActionOnRelease();
        }
        
        /** Set the action listener on the interactive button */
        public void setActionListener(MenuListener l) {
        	actionListener = l;
        }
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
        int timeW = timeH * 171 / 66;

        //The time horizontal and vertical text margin
        mHTimeMargin = timeW * 1 / 6;
        mVTimeMargin = timeH * 1 / 10;

        //The below board height without the grid border
        int belowBoardWithoutGridBorder = belowBoard - mGridBorderH;

        //The main cannon, ratio 404 * 364
        int mainWeaponH = belowBoardWithoutGridBorder * 18 / 35;
        int mainWeaponW = mainWeaponH * 404 / 364;

        //Two speed buttons are stacked beside the main weapon
        int speedBtnH = mainWeaponH / 2 - belowBoardMarginTop / 2;
        int speedBtnW = speedBtnH;

        //The speed gauge from 168 to 392
        int speedGaugeBorderH = mainWeaponH;
        int speedGaugeBorderW = speedGaugeBorderH * 168 / 392;

        //The horizontal margin
        int hSpeedMainWeaponMargin = (mCanvasWidth - (mainWeaponW + speedBtnW + speedGaugeBorderW)) / 6;

        // Compute menu window size
        int menuW = mBoardLenght / 2;
        //The main object height
        int menuH = mBoardLenght * 8 / 10;

        //Compute container weapon size
        int bigWeaponH = belowBoardWithoutGridBorder * 14 / 35;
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
        mXLeftBorderRight = (mCanvasWidth - mBoardLenght) / 2;
        //Set has left grid border if max width
        if(mXLeftBorderRight == 0) {
            mHasLeftGridBorder = false;
        }else {
            mHasLeftGridBorder = true;
        }
        mXRightBordertLeft = mBoardLenght + mXLeftBorderRight;
        mXRightBorderRight = mCanvasWidth;
        
        //The above rect container position
        mAboveBoardRect.top = 0;
        mAboveBoardRect.left = 0;
        mAboveBoardRect.right = mCanvasWidth;
        mAboveBoardRect.bottom = aboveBoard;
        
        //The time rect
        mTimeRect.left = (mCanvasWidth - timeW) / 2;
        mTimeRect.top = topMarginTop;
        mTimeRect.right = mTimeRect.left + timeW;
        mTimeRect.bottom = mTimeRect.top + timeH;
        
        //Clip rect
        mClipTopRect = mAboveBoardRect;
        
        //The pause menu
        int pauseMarginRight = topMarginTop;
        mPauseRect.right = mCanvasWidth - pauseMarginRight;
        mPauseRect.top = mTimeRect.top;
        mPauseRect.left = mPauseRect.right - timeH;
        mPauseRect.bottom = mPauseRect.top + timeH;

        //Get the grid case dimensions
        mGridRect.left = mXLeftBorderRight;
        mGridRect.top = mAboveBoardRect.bottom + 1;
        mGridRect.right = mXRightBordertLeft;
        mGridRect.bottom = mGridRect.top + mBoardLenght;

        //The top grid border coordinate
        mTopGridBorder.top = mAboveBoardRect.bottom - mGridBorderH;
        mTopGridBorder.left = mXLeftBorderRight;
        mTopGridBorder.right = mXRightBordertLeft;
        mTopGridBorder.bottom = mTopGridBorder.top + mGridBorderH;

        //Bottom clip container
        if(mClipBottomRect == null)
            mClipBottomRect = new Rect();
        mClipBottomRect.left = 0;
        mClipBottomRect.top = mGridRect.bottom + 1;
        mClipBottomRect.right = mCanvasWidth;
        mClipBottomRect.bottom = mCanvasHeight;

        //Left and right clip containers when the grid does not fill the width
        if(mXLeftBorderRight > 0) {
            //Get the rectangle of left
            if(mClipLeftRect == null) {
                mClipLeftRect = new Rect();
            }
            //The rect for right border
            if(mClipRightRect == null) {
                mClipRightRect = new Rect();
            }
            mClipLeftRect.top = mGridRect.top;
            mClipLeftRect.left = 0;
            mClipLeftRect.right = mGridRect.left - 1;
            mClipLeftRect.bottom = mGridRect.bottom;

            //The right clip container
            mClipRightRect.top = mGridRect.top;
            mClipRightRect.left = mGridRect.right + 1;
            mClipRightRect.right = mCanvasWidth;
            mClipRightRect.bottom = mGridRect.bottom;
        }

        //Menu split in 15 + 1 parts for margins and buttons
        int coef = 15 + 1;
        
        //The top and bot margin
        int menuTopMargin = menuH / coef;
        int menuBtnH = menuTopMargin * 2;

        int menuBtnW = menuW * 8 / 10;
        //The menu left margin
        int menuLeftMargin = menuW / 10;

        //The menu is centered on the grid
        mMenuRect.left = mGridRect.left + ( mBoardLenght - menuW) / 2;
        mMenuRect.top = mGridRect.top + (mBoardLenght / 10);
        mMenuRect.right = mMenuRect.left + menuW;
        mMenuRect.bottom = mMenuRect.top + menuH;
        
        //Compute the 5 menu button coordinate
        //The coordinate are centered on the menu origin + margins
        //The continue button
        InterfaceBtn.MENU_CONTINUE.rect.left = (int) (mMenuRect.left + menuLeftMargin);
        InterfaceBtn.MENU_CONTINUE.rect.top = (int) (mMenuRect.top + menuTopMargin);
        InterfaceBtn.MENU_CONTINUE.rect.right = InterfaceBtn.MENU_CONTINUE.rect.left  + menuBtnW;
        InterfaceBtn.MENU_CONTINUE.rect.bottom = InterfaceBtn.MENU_CONTINUE.rect.top  + menuBtnH;

        //Rect restart
        InterfaceBtn.MENU_RESTART.rect.left = InterfaceBtn.MENU_CONTINUE.rect.left;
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
        mBelowBoardRect.left = 0;
        mBelowBoardRect.right = mCanvasWidth;
        mBelowBoardRect.bottom = mGridRect.bottom + belowBoard;

        //The bottom grid border
        mBottomGridBorder.top = mBelowBoardRect.top + 1;
        mBottomGridBorder.left = mXLeftBorderRight;
        mBottomGridBorder.right = mXRightBordertLeft;
        mBottomGridBorder.bottom = mBottomGridBorder.top + mGridBorderH;

        //The main weapon, below left
        mMainWeaponRect.left = hSpeedMainWeaponMargin * 2;
        mMainWeaponRect.top = mBottomGridBorder.bottom + belowBoardMarginTop;
        mMainWeaponRect.right = mMainWeaponRect.left + mainWeaponW;
        mMainWeaponRect.bottom = mMainWeaponRect.top + mainWeaponH;

        //Plus speed buttons
        mSpeedPlusRect.left = mMainWeaponRect.right + hSpeedMainWeaponMargin * 2;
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
        mSpeedBorderRect.top = mMainWeaponRect.top;
        mSpeedBorderRect.right = mSpeedBorderRect.left + speedGaugeBorderW;
        mSpeedBorderRect.bottom = mSpeedBorderRect.top + speedGaugeBorderH;

        //Compute top and bottom margin of the gauge
        //Top = 36/393, bot = 38 / 393
        int speedTopMargin = mSpeedBorderRect.height() * 36 / 393;
        int bot = mSpeedBorderRect.height() * 38 / 393;
        int right = mSpeedBorderRect.width() * 56 / 169;
        //The gauge width
        int gaugeW = speedGaugeBorderW * 47 / 169;
        //The speed gauge
        mSpeedGaugeRect.left = mSpeedBorderRect.left + right;
        mSpeedGaugeRect.top = mSpeedBorderRect.top + speedTopMargin;
        mSpeedGaugeRect.right = mSpeedGaugeRect.left + gaugeW;
        mSpeedGaugeRect.bottom = mSpeedBorderRect.bottom - bot;

        //Compute cursor position into gauge rect
        int posDim = gaugeW * 37 / 47;
        //The height is the width + 1 pixel
        int hDim = posDim + 1;
        //Cursor
        mSpeedCursorRect.right = mSpeedGaugeRect.left + posDim / 2;
        mSpeedCursorRect.left = mSpeedCursorRect.right -posDim;
        mSpeedCursorRect.top = mSpeedGaugeRect.top + mSpeedGaugeRect.height() / 2;
        mSpeedCursorRect.bottom = mSpeedCursorRect.top + hDim;

        //The min max position according to the gauge
        mYSpeedCursorMinPosition = mSpeedGaugeRect.bottom;
        mYSpeedCursorMaxPosition = mSpeedGaugeRect.top;

        //Big weapons rect
        mBigWeaponRect.left = (mCanvasWidth - bigWeaponW)/2;
        mBigWeaponRect.top =  mMainWeaponRect.bottom +  belowBoardMarginTop;
        mBigWeaponRect.right = mBigWeaponRect.left + bigWeaponW;
        mBigWeaponRect.bottom = mBigWeaponRect.top + bigWeaponH;

        //Set the weapons rect
        mWeapon1Rect.left = mBigWeaponRect.left + hWeaponsMargin;
        mWeapon1Rect.top = mBigWeaponRect.top + weaponsTopMargin;
        mWeapon1Rect.right = mWeapon1Rect.left + weaponsW;
        mWeapon1Rect.bottom = mWeapon1Rect.top + weaponsH;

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
        mXLeftBorderRight = 0;
        mXRightBordertLeft = mCanvasWidth;
        mXRightBorderRight = mCanvasWidth;

        //Y vertical : calculate top and bottom
        mYTopBorderTopPosition = 0;
        mYTopBorderBottomPosition = (mCanvasHeight - mBoardLenght) / 2;
        mYBottomBorderTopPosition = mBoardLenght + mYTopBorderBottomPosition;
        mYBottomBorderBottomPosition = mCanvasHeight;

        //Compute the left rect, the grid board and right rect

        //The time rect on the left
        mTimeRect.left = mXLeftBorderRight;
        mTimeRect.top = mYTopBorderBottomPosition;
        mTimeRect.right = mXLeftBorderRight + timeW;
        mTimeRect.bottom = mTimeRect.top + mBoardLenght;

        //The grid in the middle
        mGridRect.left = mTimeRect.right + 1;
        mGridRect.top = mYTopBorderBottomPosition;
        mGridRect.right = mGridRect.left + mBoardLenght;
        mGridRect.bottom = mGridRect.top + mBoardLenght;

        //Big weapons
        mBigWeaponRect.left = mGridRect.right + 1;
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
        int dimension;
        int maxGrid;
        int size;

        // Compute maximum grid size for squared board with comparing x and y grid sizes
        maxGrid = mGridYSize;
        if(mGridXSize > maxGrid) {
            maxGrid = mGridXSize;
        }
        // Get the smallest dimension and divide it by the max grid size
        dimension =  mCanvasWidth < mCanvasHeight ? mCanvasWidth : mCanvasHeight;
        size = dimension / maxGrid;
        
        //Put the size on an even number to have the pixel symmetry
        if(size % 2 == 1) {
            --size;
        }
        
        //Clamp the tile size between 24 and 96 pixels
        if(size < 24) {
        	size = 24;
        }else if (size > 96){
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
    	double coef;
    	
        if(mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        	coef = mCanvasWidth / mCanvasHeight;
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
        	coef = mCanvasHeight / mCanvasWidth;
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

        mGameRunnable.pause();
        Log.d(TAG, "Surface destroyed");
    }
}
