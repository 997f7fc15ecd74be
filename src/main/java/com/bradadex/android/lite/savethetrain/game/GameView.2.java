package com.bradadex.android.lite.savethetrain.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import com.bradadex.android.lite.savethetrain.engine.MotionEngine;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.backend.level.LevelDao;
import com.bradadex.android.lite.savethetrain.game.event.ContinousDecreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.ContinousIncreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.DecreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.IncreaseSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.event.StopSpeedEvent;
import com.bradadex.android.lite.savethetrain.game.view.MenuListener;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import java.util.HashMap;
import java.util.Set;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter {

    private static final String TAG = GameView.class.getSimpleName();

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

        protected boolean isPressed = false;

        protected MenuListener actionListener;

        protected Rect rect = new Rect();

        public boolean getPressedState() {
                return isPressed;
        }

        public void setBtnPressed(boolean isPressed) {
                this.isPressed = isPressed;
        }

        public void doActionOnclick() {
                actionListener.doActionOnclick();
        }

        public void doActionOnRelease() {
                actionListener.doActionOnRelease();
        }

        public void setActionListener(MenuListener listener) {
                this.actionListener = listener;
        }
    }

    // Configuration of screen
    private int mScreenConfig = 1;

    // Size of canvas
    private int mCanvasHeight = 1;
    private int mCanvasWidth = 1;

    private int mOrientation;

    // surface size
    private Rect mSurfaceRect;

    // MotionEngine
    private int mTileSize = 0;
    private int mGridXSize = 20;
    private int mGridYSize = 20;

    // Rects of element
    private Rect mTopGridBorder;
    private Rect mBottomGridBorder;
    private Rect mAboveBoardRect;
    private Rect mBelowBoardRect;
    private Rect mTimeRect;
    private Rect mPauseRect;
    private Rect mMainWeaponRect;
    private Rect mSpeedPlusRect;
    private Rect mSpeedMinusRect;
    private Rect mSpeedGaugeRect;
    private Rect mSpeedBorderRect;
    private Rect mSpeedCursorRect;
    private Rect mBigWeaponRect;
    private Rect mWeapon1Rect;
    private Rect mWeapon2Rect;
    private Rect mWeapon3Rect;
    private Rect mWeapon4Rect;
    private Rect mGridRect;
    private RectF mMenuRect;

    private boolean mIsTopClipping = false;

    // Man Train Skins
    private TrainSkins.TrainSkinEnum mHumanTrainSkin;

    private boolean mIsPausedOneDraw = false;

    private SurfaceHolder mSurfaceHolder = getHolder();

    private HashMap<String, MyAnimation> mAnimationMap;
    private HashMap<GameObject, String> mGameObjectWithLifeAnimationMap;
    private HashMap<GameObject, String> mGameObjectWithDestructionAnimationMap;

    private HashMap<LevelDao.TripleDirection, Bitmap> mSwitchableTrackMap;
    private HashMap<LevelDao.TripleDirection, Bitmap> mOppositeSwitchMap;

    private GameRunnable mGameRunnable;
    private Thread mGameThread;
    private GameRules mGameRules;
    private GameObstacleManager mGameObstacleManager;

    private Context mContext;

    private Bitmap mSelectedWeaponBitmap;



    private void loadViewBitmaps(final Resources res){
        BitmapManager bitmapManagerInstance = BitmapManager.getInstance();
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
        mHumanTrainSkin = TrainSkins.loadSkin(mContext, TrainSkins.TrainSkinEnum.HUMAN, mScreenConfig);

        // Switchable track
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

        // Switch Opposite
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
        InterfaceBtn.MENU_PAUSE.setActionListener(new MenuListener() {
                @Override
                public void doActionOnclick() {
                        if (mGameRunnable.getmState() == 2) {
                                mGameRunnable.unPause();
                        } else {
                                mGameRunnable.pause();
                        }
                }

                @Override
                public void doActionOnRelease() {
                }
        });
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

    private void initMotionEngine(){
        MotionEngine.getInstance().init(mGridXSize, mGridYSize, mTileSize, this, mGameRunnable);
    }

    /** GameObjectsLifeAnimations*/
    private void setGameObjectLifeAnimation() {
        Set<GameObject> goSet = mGameObjectWithLifeAnimationMap.keySet();
        for (GameObject go : goSet) {
            String animKey = mGameObjectWithLifeAnimationMap.get(go);
            go.setLifeAnimation(mAnimationMap.get(animKey).copy());
            go.startLifeAnimation();
        }
        mGameObjectWithLifeAnimationMap.clear();
    }

    private void setGameObjectDestructionAnimation(){
        Set<GameObject> goSet = mGameObjectWithDestructionAnimationMap.keySet();
        for (GameObject go : goSet) {
            String animKey = mGameObjectWithDestructionAnimationMap.get(go);
            go.setDestroyAnimation(mAnimationMap.get(animKey));
        }
        mGameObjectWithDestructionAnimationMap.clear();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mGameRunnable.setRunning(true);

        if (!mGameThread.isAlive()) {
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

        calculateSurfaceChanged();
    }

    private void calculateSurfaceChanged(){
        if (mSurfaceRect == null) {
            mSurfaceRect = new Rect();
        }
        mSurfaceRect.right = mCanvasWidth;
        mSurfaceRect.bottom = mCanvasHeight;

        mOrientation = getScreenOrientation();
    }

    private void calculateInterfacePosition(){
        allocateRectInterface();

        if (mOrientation == 1) {
            calculateAllRectInterfaceInPortrait();
        } else if (mOrientation == 2) {
            calculateAllElementsInLanscape();
        } else {
            calculateAllRectInterfaceInPortrait();
        }
    }

    private void allocateRectInterface() {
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
        mIsTopClipping = true;
        calculateAllRectInterfaceInPortrait800_480();
    }

}
