/*
 * Keeps one process-wide set of decoded game bitmaps: public fields grouped by game element, which
 * drawing code reads directly, plus two maps from drawable resource id to bitmap for level
 * backgrounds and decorations. Most groups have load methods in big, medium and small variants
 * that decode into the same fields, and a recycle method that frees their pixel memory. After a
 * recycle, a group must be loaded again before it is drawn, since Android refuses to draw a
 * recycled bitmap. Animated fish decor goes through the AnimDecorId enum, whose constants reach
 * the shared instance through getInstance and keep their own loaded flag. Static helpers provide a
 * null-tolerant recycle and a decode that measures the image first and returns null when the
 * estimated size would leave too little heap.
 */
package com.bradadex.android.lite.savethetrain.engine.animation;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Debug;
import android.util.Log;

import com.bradadex.android.lite.savethetrain.R;
import com.bradadex.android.lite.savethetrain.game.backend.Decor;
import com.bradadex.android.lite.savethetrain.game.backend.level.Level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class BitmapManager {
    /**
     * Log tag for every message written by this class, including those from the static helpers.
     */
    private static final String TAG = BitmapManager.class.getSimpleName();

    public static int killMiniCounter = 0;
    public static int killMainCounter = 0;
    public static int startMiniCounter = 0;
    public static int startMainCounter = 0;

    /**
     * Declared volatile, so a write from one thread is seen by reads on other threads without
     * extra locking; nothing in this class reads or writes it.
     */
    public volatile boolean iAmCleaning = false;

    public boolean isBitmapUsedByMini = false;
    public boolean isBitmapUsedByMain = false;

    /**
     * Created lazily by getInstance on its first call and kept for the life of the class loader.
     * Every enum constant below reaches its bitmaps through it, so all of them share this one set
     * of fields.
     */
    private static BitmapManager instance;

    /**
     * Decoration bitmaps keyed by drawable resource id. loadLevelDecor fills it from both the back
     * and the front decor sets, so an id used in both sets maps to a single bitmap.
     * recycleLevelBackgroundAndDecors recycles and empties it.
     */
    public HashMap<Integer, Bitmap> mDecorIdMap = new HashMap<>();
    /**
     * Background tile bitmaps keyed by drawable resource id. loadLevelBackground fills it with one
     * entry per distinct non-zero id in the level grid, and getBackgroundBitmap reads from it.
     */
    public HashMap<Integer, Bitmap> mBackgroundIdMap = new HashMap<>();

    /**
     * Private so that getInstance is the only way to obtain the shared manager.
     */
    private BitmapManager() {
    }

    /**
     * Returns the shared manager and creates it on first use. The null check and the assignment
     * are not synchronized, so the first call is expected to happen before several threads can
     * race on it.
     */
    public static BitmapManager getInstance() {
        if (instance == null) {
            instance = new BitmapManager();
        }
        return instance;
    }

    /***********
     * Bitmap of Explosions *
     ***********/
    public Bitmap mCenterExplosion1Bitmap;
    /**
     * Explosion frame 1 is completed here: end pieces for each compass direction plus the
     * horizontal and vertical segments below. The frame 2 and frame 3 groups mirror this layout,
     * and each loadExplosionBitmap variant fills all three frames from the same drawables.
     */
    public Bitmap mExEastExplosion1Bitmap;
    public Bitmap mExWestExplosion1Bitmap;
    public Bitmap mExNorthExplosion1Bitmap;
    public Bitmap mExSouthExplosion1Bitmap;

    public Bitmap mHorizontalExplosion1Bitmap;
    public Bitmap mVerticalExplosion1Bitmap;

    public Bitmap mCenterExplosion2Bitmap;
    public Bitmap mExEastExplosion2Bitmap;
    public Bitmap mExWestExplosion2Bitmap;
    public Bitmap mExNorthExplosion2Bitmap;
    public Bitmap mExSouthExplosion2Bitmap;

    public Bitmap mHorizontalExplosion2Bitmap;
    public Bitmap mVerticalExplosion2Bitmap;

    public Bitmap mCenterExplosion3Bitmap;
    public Bitmap mExEastExplosion3Bitmap;
    public Bitmap mExWestExplosion3Bitmap;
    public Bitmap mExNorthExplosion3Bitmap;
    public Bitmap mExSouthExplosion3Bitmap;

    public Bitmap mHorizontalExplosion3Bitmap;
    public Bitmap mVerticalExplosion3Bitmap;

    /**
     * The candle explosion frames are released by recycleExplosionBitmap along with the other
     * explosion frames.
     */
    public Bitmap mCandleEx1Bitmap;
    public Bitmap mCandleEx2Bitmap;
    public Bitmap mCandleEx3Bitmap;

    /***********
     * Bitmap of Torpedo throwing *
     ***********/
    public Bitmap mTorpedoThrowEW1Bitmap;
    /**
     * Torpedo throw frames, three per direction: the straight directions come first, then four
     * diagonal groups. recycleTorpedo releases the whole set together with the torpedo destruction
     * frames.
     */
    public Bitmap mTorpedoThrowEW2Bitmap;
    public Bitmap mTorpedoThrowEW3Bitmap;
    public Bitmap mTorpedoThrowWE1Bitmap;
    public Bitmap mTorpedoThrowWE2Bitmap;
    public Bitmap mTorpedoThrowWE3Bitmap;
    public Bitmap mTorpedoThrowNS1Bitmap;
    public Bitmap mTorpedoThrowNS2Bitmap;
    public Bitmap mTorpedoThrowNS3Bitmap;
    public Bitmap mTorpedoThrowSN1Bitmap;
    public Bitmap mTorpedoThrowSN2Bitmap;
    public Bitmap mTorpedoThrowSN3Bitmap;

    public Bitmap mTorpedoThrowUpRight1Bitmap;
    public Bitmap mTorpedoThrowUpRight2Bitmap;
    public Bitmap mTorpedoThrowUpRight3Bitmap;

    public Bitmap mTorpedoThrowUpLeft1Bitmap;
    public Bitmap mTorpedoThrowUpLeft2Bitmap;
    public Bitmap mTorpedoThrowUpLeft3Bitmap;

    public Bitmap mTorpedoThrowDownRight1Bitmap;
    public Bitmap mTorpedoThrowDownRight2Bitmap;
    public Bitmap mTorpedoThrowDownRight3Bitmap;

    public Bitmap mTorpedoThrowDownLeft1Bitmap;
    public Bitmap mTorpedoThrowDownLeft2Bitmap;
    public Bitmap mTorpedoThrowDownLeft3Bitmap;

    /**
     * Bitmap for torpedo destruction effect
     */
    public Bitmap mTorpedoDestruction1Bitmap;
    /**
     * recycleTorpedo releases these together with the throw frames above, not with the general
     * destruction frames.
     */
    public Bitmap mTorpedoDestruction2Bitmap;
    public Bitmap mTorpedoDestruction3Bitmap;

    /***********
     * Bitmap of Tracks *
     ***********/
    public Bitmap mTrackWEBitmap;
    /**
     * Track pieces named by the letters of the directions they join. loadTracksBig and
     * loadTracksMedium assign all of them, and the private recycleTracks releases them when
     * recycleAllBitmap runs.
     */
    public Bitmap mTrackNSBitmap;
    public Bitmap mTrackENBitmap;
    public Bitmap mTrackESBitmap;
    public Bitmap mTrackWNBitmap;
    public Bitmap mTrackWSBitmap;
    public Bitmap mTrackENWBitmap;
    public Bitmap mTrackESWBitmap;
    public Bitmap mTrackEWNBitmap;
    public Bitmap mTrackEWSBitmap;
    public Bitmap mTrackWENBitmap;
    public Bitmap mTrackWESBitmap;
    public Bitmap mTrackNWSBitmap;
    public Bitmap mTrackNESBitmap;
    public Bitmap mTrackSENBitmap;
    public Bitmap mTrackSNWBitmap;
    public Bitmap mTrackSWNBitmap;
    public Bitmap mTrackSNEBitmap;
    public Bitmap mTrackNSWBitmap;
    public Bitmap mTrackNSEBitmap;
    public Bitmap mTrackWNEBitmap;
    public Bitmap mTrackWSEBitmap;

    public Bitmap mDarkLightCircle;
    /**
     * Intact rock image, decoded alongside mRockDestroyedBitmap by each loadRocks variant and
     * released with it by recycleRocks.
     */
    public Bitmap mRockBitmap;
    /**
     * Four cloud images, filled together by each loadLightCloud variant and released by
     * recycleLightCloud.
     */
    public Bitmap mLighCloud1Bitmap;
    public Bitmap mLighCloud2Bitmap;
    public Bitmap mLighCloud3Bitmap;
    public Bitmap mLighCloud4Bitmap;

    /************************** DESTRUCTION BITMAP PART ******************/
    public Bitmap mDestruction1Bitmap;
    /**
     * The destruction frames are decoded by the loadDestruction variants from three separate
     * drawables and released by recycleDestruction.
     */
    public Bitmap mDestruction2Bitmap;
    public Bitmap mDestruction3Bitmap;

    /************************** ANIMATE THE DROP BITMAP PART ******************/
    public Bitmap mMudBitmap;
    /**
     * The numbered mud frames are decoded by the loadMudAndEffect variants. recycleMudAndEffect
     * releases them together with mMudBitmap and the sponge frames.
     */
    public Bitmap mMud1Bitmap;
    public Bitmap mMud2Bitmap;
    public Bitmap mMud3Bitmap;

    /************************* SEA SERPENT BITMAP ***************/
    public Bitmap mSeaSerpent1Bitmap;
    /**
     * Serpent and hit frames are released by recycleSeaSerpent, which also releases every fireball
     * frame listed below.
     */
    public Bitmap mSeaSerpent2Bitmap;
    public Bitmap mSeaSerpentHit1Bitmap;
    public Bitmap mSeaSerpentHit2Bitmap;

    /**
     * Two fireball frames for each direction, released only through recycleSeaSerpent.
     */
    public Bitmap mFireBallE1Bitmap;
    public Bitmap mFireBallE2Bitmap;
    public Bitmap mFireBallW1Bitmap;
    public Bitmap mFireBallW2Bitmap;
    public Bitmap mFireBallN1Bitmap;
    public Bitmap mFireBallN2Bitmap;
    public Bitmap mFireBallS1Bitmap;
    public Bitmap mFireBallS2Bitmap;

    /**
     * Fish frames, two per direction. The letter after mFish follows the enum numbering: FISH_1_*
     * uses A, FISH_2_* uses B, and so on up to FISH_5_* with E. The last letter is the direction
     * of the constant, so FISH_1_N reads and recycles mFishAN1 and mFishAN2.
     */
    public Bitmap mFishAE1;
    public Bitmap mFishAE2;
    public Bitmap mFishAW1;
    public Bitmap mFishAW2;
    public Bitmap mFishAN1;
    public Bitmap mFishAN2;
    public Bitmap mFishAS1;
    public Bitmap mFishAS2;

    public Bitmap mFishBE1;
    public Bitmap mFishBE2;
    public Bitmap mFishBW1;
    public Bitmap mFishBW2;
    public Bitmap mFishBN1;
    public Bitmap mFishBN2;
    public Bitmap mFishBS1;
    public Bitmap mFishBS2;

    public Bitmap mFishCE1;
    public Bitmap mFishCE2;
    public Bitmap mFishCW1;
    public Bitmap mFishCW2;
    public Bitmap mFishCN1;
    public Bitmap mFishCN2;
    public Bitmap mFishCS1;
    public Bitmap mFishCS2;

    public Bitmap mFishDE1;
    public Bitmap mFishDE2;
    public Bitmap mFishDW1;
    public Bitmap mFishDW2;
    public Bitmap mFishDN1;
    public Bitmap mFishDN2;
    public Bitmap mFishDS1;
    public Bitmap mFishDS2;

    public Bitmap mFishEE1;
    public Bitmap mFishEE2;
    public Bitmap mFishEW1;
    public Bitmap mFishEW2;
    public Bitmap mFishEN1;
    public Bitmap mFishEN2;
    public Bitmap mFishES1;
    public Bitmap mFishES2;

    /**
     * Bitmap of a destroyed rock
     */
    public Bitmap mRockDestroyedBitmap;

    /********************* MUD : sponge *****************/
    public Bitmap mSpongeEffect1;
    /**
     * The sponge frames are released as part of recycleMudAndEffect.
     */
    public Bitmap mSpongeEffect2;
    public Bitmap mSpongeEffect3;
    public Bitmap mSpongeEffect4;

    /*********** Bulldozer Obstacles ****************/
    public Bitmap mBulldozerMoveW1Bitmap;
    /**
     * Two frames for each direction of the bulldozer. recycleBulldozer releases them, and it runs
     * through recycleObstacles when recycleAllBitmap is called.
     */
    public Bitmap mBulldozerMoveW2Bitmap;
    public Bitmap mBulldozerMoveE1Bitmap;
    public Bitmap mBulldozerMoveE2Bitmap;
    public Bitmap mBulldozerMoveS1Bitmap;
    public Bitmap mBulldozerMoveS2Bitmap;
    public Bitmap mBulldozerMoveN1Bitmap;
    public Bitmap mBulldozerMoveN2Bitmap;

    /*********** Ghost Bulldozer Obstacles ****************/
    public Bitmap mGhostBulldozerMoveW1Bitmap;
    /**
     * Ghost bulldozer frames follow the same two-per-direction layout as the plain bulldozer.
     * recycleGhostBulldozer releases them, also by way of recycleObstacles.
     */
    public Bitmap mGhostBulldozerMoveW2Bitmap;
    public Bitmap mGhostBulldozerMoveE1Bitmap;
    public Bitmap mGhostBulldozerMoveE2Bitmap;
    public Bitmap mGhostBulldozerMoveS1Bitmap;
    public Bitmap mGhostBulldozerMoveS2Bitmap;
    public Bitmap mGhostBulldozerMoveN1Bitmap;
    public Bitmap mGhostBulldozerMoveN2Bitmap;

    /*********** Fire Obstacles ****************/
    public Bitmap mFlameTowerNBitmap;
    /**
     * Flame tower images, one per direction, then three flame frames per direction. recycleFlames
     * releases all sixteen.
     */
    public Bitmap mFlameTowerSBitmap;
    public Bitmap mFlameTowerWBitmap;
    public Bitmap mFlameTowerEBitmap;
    public Bitmap mFlameE1Bitmap;
    public Bitmap mFlameE2Bitmap;
    public Bitmap mFlameE3Bitmap;
    public Bitmap mFlameW1Bitmap;
    public Bitmap mFlameW2Bitmap;
    public Bitmap mFlameW3Bitmap;
    public Bitmap mFlameN1Bitmap;
    public Bitmap mFlameN2Bitmap;
    public Bitmap mFlameN3Bitmap;
    public Bitmap mFlameS1Bitmap;
    public Bitmap mFlameS2Bitmap;
    public Bitmap mFlameS3Bitmap;

    /*********** BASIC INTERFACE ELEMENTS *****************/
    public Bitmap mTimeRectBitmap;
    /**
     * HUD bitmaps, filled by whichever loadInterface size variant ran last and released together
     * by recycleInterface.
     */
    public Bitmap mBigWeaponRectBitmap;
    public Bitmap mTopBorderBitmap;
    public Bitmap mBottomBorderBitmap;
    public Bitmap mPauseBtnPressed;
    public Bitmap mPauseBtnNormal;
    public Bitmap mMenuBtnPressed;
    public Bitmap mMenuBtnNormal;

    public Bitmap mSpeedCursor;

    public Bitmap mSpeedBtnPlusNormalBitmap;
    public Bitmap mSpeedBtnPlusPressedBitmap;
    public Bitmap mSpeedBtnMinusNormalBitmap;
    public Bitmap mSpeedBtnMinusPressedBitmap;
    public Bitmap mSpeedGaugeBitmap;
    public Bitmap mSpeedRectBitmap;
    /*********** BACKGROUND ELEMENTS FOR WIN LOOSE *****************/
    public Bitmap mWinLooseRectBitmap;

    public Bitmap mWinBtnNormal;
    public Bitmap mWinBtnPressed;

    public Bitmap mLooseBtnNormal;
    public Bitmap mLooseBtnPressed;

    /**
     * The star and heart images are decoded only by loadWin and released by recycleWin.
     */
    public Bitmap mStarFilled;
    public Bitmap mStarNonFilled;
    public Bitmap mHeart;

    /*************************** High light interface elements *******************/
    public Bitmap mHighLightArrivalBitmap;
    /**
     * Both highlight images are set by each loadHighLight variant and released together by
     * recycleHighLight.
     */
    public Bitmap mHighLightTouchBitmap;

    /**
     * Hands the frame list from the given constant to the caller. Passing null throws a
     * NullPointerException, because the call is made on adid.
     */
    public ArrayList<Bitmap> getDecorBitmaps(AnimDecorId adid) {
        return adid.getBitmaps();
    }

    /**
     * One constant for each fish variant and direction. Each constant recycles, optionally
     * decodes, and lists its two frames from the matching mFish fields of the shared manager.
     * Because enum constants are singletons, the isLoaded flag of each constant is global state
     * that lasts across levels.
     */
    public enum AnimDecorId {
        FISH_1_N {
            @Override
            public void recycle() {
                // Uses the static null-tolerant recycle, so recycling a constant whose frames were
                // never decoded does nothing more than clear the flag.
                BitmapManager.recycle(BitmapManager.getInstance().mFishAN1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishAN2);
                // Clearing the flag lets loadAnimDecor run load again for this constant after its
                // frames have been released.
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                // A new two-element list is built on every call, in frame order 1 then 2. An entry
                // is null when its field has never been assigned.
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishAN1);
                l.add(BitmapManager.getInstance().mFishAN2);
                return l;
            }
        },
        FISH_1_S {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishAS1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishAS2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                // Each call decodes two new bitmaps into the shared fields and replaces the
                // previous references. loadAnimDecor only reaches this code while isLoaded is
                // false.
                BitmapManager.getInstance().mFishAS1 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                BitmapManager.getInstance().mFishAS2 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishAS1);
                l.add(BitmapManager.getInstance().mFishAS2);
                return l;
            }
        },
        FISH_1_E {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishAE1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishAE2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishAE1);
                l.add(BitmapManager.getInstance().mFishAE2);
                return l;
            }
        },
        FISH_1_W {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishAW1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishAW2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishAW1);
                l.add(BitmapManager.getInstance().mFishAW2);
                return l;
            }
        },
        FISH_2_N {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishBN1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishBN2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                BitmapManager.getInstance().mFishBN1 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                BitmapManager.getInstance().mFishBN2 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishBN1);
                l.add(BitmapManager.getInstance().mFishBN2);
                return l;
            }
        },
        FISH_2_S {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishBS1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishBS2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                BitmapManager.getInstance().mFishBS1 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                BitmapManager.getInstance().mFishBS2 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishBS1);
                l.add(BitmapManager.getInstance().mFishBS2);
                return l;
            }
        },
        FISH_2_E {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishBE1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishBE2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishBE1);
                l.add(BitmapManager.getInstance().mFishBE2);
                return l;
            }
        },
        FISH_2_W {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishBW1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishBW2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishBW1);
                l.add(BitmapManager.getInstance().mFishBW2);
                return l;
            }
        },
        FISH_3_N {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishCN1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishCN2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                BitmapManager.getInstance().mFishCN1 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                BitmapManager.getInstance().mFishCN2 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishCN1);
                l.add(BitmapManager.getInstance().mFishCN2);
                return l;
            }
        },
        FISH_3_S {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishCS1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishCS2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                BitmapManager.getInstance().mFishCS1 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                BitmapManager.getInstance().mFishCS2 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishCS1);
                l.add(BitmapManager.getInstance().mFishCS2);
                return l;
            }
        },
        FISH_3_E {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishCE1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishCE2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishCE1);
                l.add(BitmapManager.getInstance().mFishCE2);
                return l;
            }
        },
        FISH_3_W {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishCW1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishCW2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishCW1);
                l.add(BitmapManager.getInstance().mFishCW2);
                return l;
            }
        },
        FISH_4_N {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishDN1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishDN2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                BitmapManager.getInstance().mFishDN1 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                BitmapManager.getInstance().mFishDN2 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishDN1);
                l.add(BitmapManager.getInstance().mFishDN2);
                return l;
            }
        },
        FISH_4_S {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishDS1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishDS2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                BitmapManager.getInstance().mFishDS1 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                BitmapManager.getInstance().mFishDS2 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishDS1);
                l.add(BitmapManager.getInstance().mFishDS2);
                return l;
            }
        },
        FISH_4_E {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishDE1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishDE2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishDE1);
                l.add(BitmapManager.getInstance().mFishDE2);
                return l;
            }
        },
        FISH_4_W {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishDW1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishDW2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishDW1);
                l.add(BitmapManager.getInstance().mFishDW2);
                return l;
            }
        },
        FISH_5_N {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishEN1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishEN2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishEN1);
                l.add(BitmapManager.getInstance().mFishEN2);
                return l;
            }
        },
        FISH_5_S {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishES1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishES2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                BitmapManager.getInstance().mFishES1 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                BitmapManager.getInstance().mFishES2 = BitmapFactory.decodeResource(
                        res, R.drawable.rail_wns_1);
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishES1);
                l.add(BitmapManager.getInstance().mFishES2);
                return l;
            }
        },
        FISH_5_E {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishEE1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishEE2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishEE1);
                l.add(BitmapManager.getInstance().mFishEE2);
                return l;
            }
        },
        FISH_5_W {
            @Override
            public void recycle() {
                BitmapManager.recycle(BitmapManager.getInstance().mFishEW1);
                BitmapManager.recycle(BitmapManager.getInstance().mFishEW2);
                isLoaded = false;
            }

            @Override
            public void load(Resources res) {
                isLoaded = true;
            }

            @Override
            public ArrayList<Bitmap> getBitmaps() {
                ArrayList<Bitmap> l = new ArrayList<>(2);
                l.add(BitmapManager.getInstance().mFishEW1);
                l.add(BitmapManager.getInstance().mFishEW2);
                return l;
            }
        };

        /**
         * Starts false for every constant. load sets it to true, and recycle sets it back to
         * false. loadAnimDecor reads it to decide whether load is needed.
         */
        protected boolean isLoaded;

        public abstract void recycle();

        public abstract void load(Resources res);

        public abstract ArrayList<Bitmap> getBitmaps();

        /**
         * Calls recycle on all twenty constants, so afterwards every isLoaded flag is false and
         * the next loadAnimDecor for any constant will run its load.
         */
        public static void recycleAll() {
            FISH_1_N.recycle();
            FISH_1_S.recycle();
            FISH_1_E.recycle();
            FISH_1_W.recycle();
            FISH_2_N.recycle();
            FISH_2_S.recycle();
            FISH_2_E.recycle();
            FISH_2_W.recycle();
            FISH_3_N.recycle();
            FISH_3_S.recycle();
            FISH_3_E.recycle();
            FISH_3_W.recycle();
            FISH_4_N.recycle();
            FISH_4_S.recycle();
            FISH_4_E.recycle();
            FISH_4_W.recycle();
            FISH_5_N.recycle();
            FISH_5_S.recycle();
            FISH_5_E.recycle();
            FISH_5_W.recycle();
        }
    }

    /**
     * Decodes the end-of-level panel, the star and heart images, and the button pair. It shares
     * mWinLooseRectBitmap and the button fields with loadLoose, so whichever of the two runs last
     * decides what those fields hold.
     */
    public void loadWin(Resources res) {
        mWinLooseRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_win_rect);
        mStarFilled = BitmapFactory.decodeResource(res, R.drawable.int_star_filled);
        mStarNonFilled = BitmapFactory.decodeResource(res, R.drawable.int_star_empty);
        mHeart = BitmapFactory.decodeResource(res, R.drawable.int_heart);
        mLooseBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_loose_btn_pressed);
        mLooseBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_loose_btn_normal);
    }

    /**
     * Decodes only the shared panel and button fields. The star and heart fields keep whatever
     * loadWin put there before.
     */
    public void loadLoose(Resources res) {
        mWinLooseRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_loose_rect);
        mLooseBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_loose_btn_pressed);
        mLooseBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_loose_btn_normal);
    }

    /**
     * Releases the six fields that loadWin sets. This is a superset of what loadLoose sets, so it
     * also frees a loose screen, and recycleAllBitmap uses it for both cases.
     */
    public void recycleWin() {
        recycle(mWinLooseRectBitmap);
        recycle(mStarFilled);
        recycle(mStarNonFilled);
        recycle(mHeart);
        recycle(mLooseBtnPressed);
        recycle(mLooseBtnNormal);
    }

    /**
     * Releases only the three fields shared with loadLoose and leaves the star and heart bitmaps
     * as they are.
     */
    public void recycleLoose() {
        recycle(mWinLooseRectBitmap);
        recycle(mLooseBtnPressed);
        recycle(mLooseBtnNormal);
    }

    /**
     * Big variant of the HUD set. The medium and small variants below assign exactly the same
     * fields from their own drawables, so recycleInterface covers whichever variant was loaded.
     */
    public void loadInterfaceBig(Resources res) {
        mBigWeaponRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_weapons_rect_big);
        mTimeRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_time_rect_big);
        mSpeedBtnPlusNormalBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_plus_normal_big);
        mSpeedBtnPlusPressedBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_plus_pressed_big);
        mSpeedBtnMinusNormalBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_minus_normal_big);
        mSpeedBtnMinusPressedBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_minus_pressed_big);
        mSpeedGaugeBitmap = BitmapFactory.decodeResource(res, R.drawable.int_speed_gauge_big);

        mSpeedRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_speed_rect_big);

        mSpeedCursor = BitmapFactory.decodeResource(res, R.drawable.int_speed_cursor_big);

        mMenuBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_menu_btn_normal_big);
        mMenuBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_menu_btn_pressed_big);
        mTopBorderBitmap = BitmapFactory.decodeResource(res, R.drawable.int_board_border_top_big);
        mBottomBorderBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_board_border_bottom_big);
        mPauseBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_pause_btn_pressed_big);
        mPauseBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_pause_btn_normal_big);
    }

    public void loadInterfaceMedium(Resources res) {
        mBigWeaponRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_weapons_rect_medium);
        mTimeRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_time_rect_medium);
        mSpeedBtnPlusNormalBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_plus_normal_medium);
        mSpeedBtnPlusPressedBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_plus_pressed_medium);
        mSpeedBtnMinusNormalBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_minus_normal_medium);
        mSpeedBtnMinusPressedBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_minus_pressed_medium);
        mSpeedGaugeBitmap = BitmapFactory.decodeResource(res, R.drawable.int_speed_gauge_medium);

        mSpeedRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_speed_rect_medium);

        mSpeedCursor = BitmapFactory.decodeResource(res, R.drawable.int_speed_cursor_medium);

        mMenuBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_menu_btn_normal_medium);
        mMenuBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_menu_btn_pressed_medium);
        mTopBorderBitmap = BitmapFactory.decodeResource(res, R.drawable.int_board_border_top_medium);
        mBottomBorderBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_board_border_bottom_medium);
        mPauseBtnPressed = BitmapFactory.decodeResource(res,
                R.drawable.int_pause_btn_pressed_medium);
        mPauseBtnNormal = BitmapFactory.decodeResource(res,
                R.drawable.int_pause_btn_normal_medium);
    }

    public void loadInterfaceSmall(Resources res) {
        mBigWeaponRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_weapons_rect_small);
        mTimeRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_time_rect_small);
        mSpeedBtnPlusNormalBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_plus_normal_small);
        mSpeedBtnPlusPressedBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_plus_pressed_small);
        mSpeedBtnMinusNormalBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_minus_normal_small);
        mSpeedBtnMinusPressedBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_speed_btn_minus_pressed_small);
        mSpeedGaugeBitmap = BitmapFactory.decodeResource(res, R.drawable.int_speed_gauge_small);

        mSpeedRectBitmap = BitmapFactory.decodeResource(res, R.drawable.int_speed_rect_small);

        mSpeedCursor = BitmapFactory.decodeResource(res, R.drawable.int_speed_cursor_small);

        mMenuBtnNormal = BitmapFactory.decodeResource(res, R.drawable.int_menu_btn_normal_small);
        mMenuBtnPressed = BitmapFactory.decodeResource(res, R.drawable.int_menu_btn_pressed_small);
        mTopBorderBitmap = BitmapFactory.decodeResource(res, R.drawable.int_board_border_top_small);
        mBottomBorderBitmap = BitmapFactory.decodeResource(res,
                R.drawable.int_board_border_bottom_small);
        mPauseBtnPressed = BitmapFactory.decodeResource(res,
                R.drawable.int_pause_btn_pressed_small);
        mPauseBtnNormal = BitmapFactory.decodeResource(res,
                R.drawable.int_pause_btn_normal_small);
    }

    /**
     * Releases all fifteen HUD fields set by the loadInterface variants. The fields keep their
     * references afterwards, so a loadInterface variant must run again before the HUD is drawn.
     */
    public void recycleInterface() {
        recycle(mBigWeaponRectBitmap);
        recycle(mTimeRectBitmap);
        recycle(mSpeedBtnPlusNormalBitmap);
        recycle(mSpeedBtnPlusPressedBitmap);
        recycle(mSpeedBtnMinusNormalBitmap);
        recycle(mSpeedBtnMinusPressedBitmap);
        recycle(mSpeedGaugeBitmap);
        recycle(mSpeedRectBitmap);
        recycle(mSpeedCursor);
        recycle(mMenuBtnNormal);
        recycle(mMenuBtnPressed);
        recycle(mTopBorderBitmap);
        recycle(mBottomBorderBitmap);
        recycle(mPauseBtnPressed);
        recycle(mPauseBtnNormal);
    }


    /***
     * Load the trackBitmaps
     */
    public void loadTracksBig(Resources res) {
        // Decodes every track piece at the big size into the shared track fields. In between, it
        // logs heap figures once the first piece has been decoded.
        Runtime rt = Runtime.getRuntime();
        rt.totalMemory();
        rt.freeMemory();
        Runtime.getRuntime().maxMemory();

        mTrackWEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ew_big);
        long debugAfter1 = rt.totalMemory();
        long freeMemory = rt.freeMemory();
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Logged at error level, so this appears even in log filters that hide debug output.
        Log.e(TAG, "after 1 track bitmap : free memory = " + freeMemory);
        Log.e(TAG, "after 1 track bitmap : maxMemory = " + maxMemory);
        Log.e(TAG, "after 1 track bitmap : totalMemory = " + debugAfter1);


        // The order of the remaining decodes does not matter, because each piece goes into its own
        // field.
        mTrackNSBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ns_big);

        mTrackWNBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wn_big);
        mTrackWSBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ws_big);
        mTrackENBitmap = BitmapFactory.decodeResource(res, R.drawable.track_en_big);
        mTrackESBitmap = BitmapFactory.decodeResource(res, R.drawable.track_es_big);
        mTrackENWBitmap = BitmapFactory.decodeResource(res, R.drawable.track_enw_big);
        mTrackESWBitmap = BitmapFactory.decodeResource(res, R.drawable.track_esw_big);
        mTrackEWNBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ewn_big);
        mTrackEWSBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ews_big);

        mTrackWENBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wen_big);
        mTrackWESBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wes_big);
        mTrackWNEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wne_big);
        mTrackWSEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wse_big);

        mTrackNSWBitmap = BitmapFactory.decodeResource(res, R.drawable.track_nsw_big);
        mTrackNSEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_nse_big);
        mTrackNWSBitmap = BitmapFactory.decodeResource(res, R.drawable.track_nws_big);
        mTrackNESBitmap = BitmapFactory.decodeResource(res, R.drawable.track_nes_big);

        mTrackSENBitmap = BitmapFactory.decodeResource(res, R.drawable.track_sen_big);
        mTrackSWNBitmap = BitmapFactory.decodeResource(res, R.drawable.track_swn_big);
        mTrackSNEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_sne_big);
        mTrackSNWBitmap = BitmapFactory.decodeResource(res, R.drawable.track_snw_big);
    }

    /***
     * Load the trackBitmaps
     */
    public void loadTracksMedium(Resources res) {
        // Medium-size counterpart of loadTracksBig. It assigns the same fields in the same order
        // and logs the same heap figures after the first piece.
        Runtime rt = Runtime.getRuntime();
        rt.totalMemory();
        rt.freeMemory();
        Runtime.getRuntime().maxMemory();

        mTrackWEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ew_medium);
        long debugAfter1 = rt.totalMemory();
        long freeMemory = rt.freeMemory();
        long maxMemory = Runtime.getRuntime().maxMemory();
        Log.e(TAG, "after 1 track bitmap : free memory = " + freeMemory);
        Log.e(TAG, "after 1 track bitmap : maxMemory = " + maxMemory);
        Log.e(TAG, "after 1 track bitmap : totalMemory = " + debugAfter1);

        mTrackNSBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ns_medium);

        mTrackWNBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wn_medium);
        mTrackWSBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ws_medium);
        mTrackENBitmap = BitmapFactory.decodeResource(res, R.drawable.track_en_medium);
        mTrackESBitmap = BitmapFactory.decodeResource(res, R.drawable.track_es_medium);
        mTrackENWBitmap = BitmapFactory.decodeResource(res, R.drawable.track_enw_medium);
        mTrackESWBitmap = BitmapFactory.decodeResource(res, R.drawable.track_esw_medium);
        mTrackEWNBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ewn_medium);
        mTrackEWSBitmap = BitmapFactory.decodeResource(res, R.drawable.track_ews_medium);

        mTrackWENBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wen_medium);
        mTrackWESBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wes_medium);
        mTrackWNEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wne_medium);
        mTrackWSEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_wse_medium);

        mTrackNSWBitmap = BitmapFactory.decodeResource(res, R.drawable.track_nsw_medium);
        mTrackNSEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_nse_medium);
        mTrackNWSBitmap = BitmapFactory.decodeResource(res, R.drawable.track_nws_medium);
        mTrackNESBitmap = BitmapFactory.decodeResource(res, R.drawable.track_nes_medium);

        mTrackSENBitmap = BitmapFactory.decodeResource(res, R.drawable.track_sen_medium);
        mTrackSWNBitmap = BitmapFactory.decodeResource(res, R.drawable.track_swn_medium);
        mTrackSNEBitmap = BitmapFactory.decodeResource(res, R.drawable.track_sne_medium);
        mTrackSNWBitmap = BitmapFactory.decodeResource(res, R.drawable.track_snw_medium);
    }

    /**
     * Decodes the three explosion frames from the same set of big drawables. Each decode returns a
     * separate Bitmap object, so the frames hold identical images but are recycled independently.
     */
    public void loadExplosionBitmapBig(Resources res) {
        mCenterExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_center_big);
        mExEastExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_big);
        mExWestExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_big);
        mExNorthExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_north_big);
        mExSouthExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_south_big);
        mHorizontalExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_big);
        mVerticalExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_big);

        //anim2
        mCenterExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_center_big);
        // The frame 2 fields receive new decodes of the same drawables used for frame 1.
        mExEastExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_big);
        mExWestExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_big);
        mExNorthExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_north_big);
        mExSouthExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_south_big);
        mHorizontalExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_big);
        mVerticalExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_big);

        //anim3
        mCenterExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_center_big);
        mExEastExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_big);
        mExWestExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_big);
        mExNorthExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_north_big);
        mExSouthExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_south_big);
        mHorizontalExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_big);
        mVerticalExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_big);
    }

    /**
     * Medium-size counterpart of loadExplosionBitmapBig, filling the same twenty-one fields.
     */
    public void loadExplosionBitmapMedium(Resources res) {
        mCenterExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_center_medium);
        mExEastExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_medium);
        mExWestExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_medium);
        mExNorthExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_north_medium);
        mExSouthExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_south_medium);
        mHorizontalExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_medium);
        mVerticalExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_medium);

        //anim2
        mCenterExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_center_medium);
        mExEastExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_medium);
        mExWestExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_medium);
        mExNorthExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_north_medium);
        mExSouthExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_south_medium);
        mHorizontalExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_medium);
        mVerticalExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_medium);

        //anim3
        mCenterExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_center_medium);
        mExEastExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_medium);
        mExWestExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_medium);
        mExNorthExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_north_medium);
        mExSouthExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_south_medium);
        mHorizontalExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_medium);
        mVerticalExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_medium);
    }

    /**
     * Small-size counterpart of loadExplosionBitmapBig, filling the same twenty-one fields.
     */
    public void loadExplosionBitmapSmall(Resources res) {
        mCenterExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_center_small);
        mExEastExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_small);
        mExWestExplosion1Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_small);
        mExNorthExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_north_small);
        mExSouthExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_south_small);
        mHorizontalExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_small);
        mVerticalExplosion1Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_small);

        //anim2
        mCenterExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_center_small);
        mExEastExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_small);
        mExWestExplosion2Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_small);
        mExNorthExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_north_small);
        mExSouthExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_south_small);
        mHorizontalExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_small);
        mVerticalExplosion2Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_small);

        //anim3
        mCenterExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_center_small);
        mExEastExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_east_small);
        mExWestExplosion3Bitmap = BitmapFactory.decodeResource(res, R.drawable.explosion_west_small);
        mExNorthExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_north_small);
        mExSouthExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_south_small);
        mHorizontalExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_horizontal_small);
        mVerticalExplosion3Bitmap = BitmapFactory.decodeResource(res,
                R.drawable.explosion_vertical_small);
    }

    public void loadCandleExplosionBitmapBig(Resources res) {
    }

    public void loadCandleExplosionBitmapMedium(Resources res) {
    }

    public void loadCandleExplosionBitmapSmall(Resources res) {
    }

    public void loadTorpedoBig(Resources res) {
    }

    public void loadTorpedoMedium(Resources res) {
    }

    public void loadTorpedoSmall(Resources res) {
    }

    /**
     * Releases the three explosion frames, seven pieces each, and then the three candle frames.
     * Fields that were never assigned are skipped by the null check in recycle.
     */
    public void recycleExplosionBitmap() {
        recycle(mCenterExplosion1Bitmap);
        recycle(mExEastExplosion1Bitmap);
        recycle(mExWestExplosion1Bitmap);
        recycle(mExNorthExplosion1Bitmap);
        recycle(mExSouthExplosion1Bitmap);
        recycle(mHorizontalExplosion1Bitmap);
        recycle(mVerticalExplosion1Bitmap);

        recycle(mCenterExplosion2Bitmap);
        recycle(mExEastExplosion2Bitmap);
        recycle(mExWestExplosion2Bitmap);
        recycle(mExNorthExplosion2Bitmap);
        recycle(mExSouthExplosion2Bitmap);
        recycle(mHorizontalExplosion2Bitmap);
        recycle(mVerticalExplosion2Bitmap);

        recycle(mCenterExplosion3Bitmap);
        recycle(mExEastExplosion3Bitmap);
        recycle(mExWestExplosion3Bitmap);
        recycle(mExNorthExplosion3Bitmap);
        recycle(mExSouthExplosion3Bitmap);
        recycle(mHorizontalExplosion3Bitmap);
        recycle(mVerticalExplosion3Bitmap);

        recycle(mCandleEx1Bitmap);
        recycle(mCandleEx2Bitmap);
        recycle(mCandleEx3Bitmap);
    }

    /**
     * Releases the twenty-four throw frames and then the three torpedo destruction frames. The
     * order of calls has no effect, since each recycle acts on a different field.
     */
    public void recycleTorpedo() {
        recycle(mTorpedoThrowEW1Bitmap);
        recycle(mTorpedoThrowEW2Bitmap);
        recycle(mTorpedoThrowEW3Bitmap);

        recycle(mTorpedoThrowWE1Bitmap);
        recycle(mTorpedoThrowWE2Bitmap);
        recycle(mTorpedoThrowWE3Bitmap);

        recycle(mTorpedoThrowNS1Bitmap);
        recycle(mTorpedoThrowNS2Bitmap);
        recycle(mTorpedoThrowNS3Bitmap);

        recycle(mTorpedoThrowSN1Bitmap);
        recycle(mTorpedoThrowSN2Bitmap);
        recycle(mTorpedoThrowSN3Bitmap);

        recycle(mTorpedoThrowUpLeft1Bitmap);
        recycle(mTorpedoThrowUpLeft2Bitmap);
        recycle(mTorpedoThrowUpLeft3Bitmap);

        recycle(mTorpedoThrowUpRight1Bitmap);
        recycle(mTorpedoThrowUpRight2Bitmap);
        recycle(mTorpedoThrowUpRight3Bitmap);

        recycle(mTorpedoThrowDownRight1Bitmap);
        recycle(mTorpedoThrowDownRight2Bitmap);
        recycle(mTorpedoThrowDownRight3Bitmap);

        recycle(mTorpedoThrowDownLeft1Bitmap);
        recycle(mTorpedoThrowDownLeft3Bitmap);
        recycle(mTorpedoThrowDownLeft2Bitmap);

        recycle(mTorpedoDestruction1Bitmap);
        recycle(mTorpedoDestruction2Bitmap);
        recycle(mTorpedoDestruction3Bitmap);
    }

    /**
     * Big variant. The medium and small variants below assign the same two fields from their own
     * drawables.
     */
    public void loadHighLightBig(Resources res) {
        mHighLightArrivalBitmap = BitmapFactory.decodeResource(res, R.drawable.highlight_arrival_big);

        mHighLightTouchBitmap = BitmapFactory.decodeResource(res, R.drawable.highlight_touch_big);
    }

    public void loadHighLightMedium(Resources res) {
        mHighLightArrivalBitmap = BitmapFactory.decodeResource(res,
                R.drawable.highlight_arrival_medium);
        mHighLightTouchBitmap = BitmapFactory.decodeResource(res, R.drawable.highlight_touch_medium);
    }

    public void loadHighLightSmall(Resources res) {
        mHighLightArrivalBitmap = BitmapFactory.decodeResource(res,
                R.drawable.highlight_arrival_small);
        mHighLightTouchBitmap = BitmapFactory.decodeResource(res, R.drawable.highlight_touch_small);
    }

    /**
     * Frees both highlight bitmaps, whichever size variant loaded them.
     */
    public void recycleHighLight() {
        recycle(mHighLightArrivalBitmap);
        recycle(mHighLightTouchBitmap);
    }

    public void loadBulldozerObstacleBig(Resources res) {
    }

    public void loadBulldozerObstacleMedium(Resources res) {
    }

    public void loadBulldozerObstacleSmall(Resources res) {
    }

    public void loadGhostBulldozerObstacleBig(Resources res) {
    }

    public void loadGhostBulldozerObstacleMedium(Resources res) {
    }

    public void loadGhostBulldozerObstacleSmall(Resources res) {
    }

    /**
     * Releases the eight ghost bulldozer frames. It is reached from recycleAllBitmap through
     * recycleObstacles.
     */
    public void recycleGhostBulldozer() {
        recycle(mGhostBulldozerMoveW1Bitmap);
        recycle(mGhostBulldozerMoveW2Bitmap);

        recycle(mGhostBulldozerMoveE1Bitmap);
        recycle(mGhostBulldozerMoveE2Bitmap);

        recycle(mGhostBulldozerMoveS1Bitmap);
        recycle(mGhostBulldozerMoveS2Bitmap);

        recycle(mGhostBulldozerMoveN1Bitmap);
        recycle(mGhostBulldozerMoveN2Bitmap);
    }

    /**
     * Releases the eight bulldozer frames, also by way of recycleObstacles.
     */
    public void recycleBulldozer() {
        recycle(mBulldozerMoveW1Bitmap);
        recycle(mBulldozerMoveW2Bitmap);

        recycle(mBulldozerMoveE1Bitmap);
        recycle(mBulldozerMoveE2Bitmap);

        recycle(mBulldozerMoveS1Bitmap);
        recycle(mBulldozerMoveS2Bitmap);

        recycle(mBulldozerMoveN1Bitmap);
        recycle(mBulldozerMoveN2Bitmap);
    }

    /**
     * Decodes the three numbered mud frames at the big size. The medium and small variants fill
     * the same fields from their own drawables.
     */
    public void loadMudAndEffectBig(Resources res) {
        mMud1Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_01_big);
        mMud2Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_02_big);
        mMud3Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_03_big);
    }

    public void loadMudAndEffectMedium(Resources res) {
        mMud1Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_01_medium);
        mMud2Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_02_medium);
        mMud3Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_03_medium);
    }

    public void loadMudAndEffectSmall(Resources res) {
        mMud1Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_01_small);
        mMud2Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_02_small);
        mMud3Bitmap = BitmapFactory.decodeResource(res, R.drawable.mud_03_small);
    }

    /**
     * Releases the sponge frames and mMudBitmap in addition to the three numbered mud frames.
     */
    public void recycleMudAndEffect() {
        recycle(mMudBitmap);

        recycle(mSpongeEffect1);
        recycle(mSpongeEffect2);
        recycle(mSpongeEffect3);
        recycle(mSpongeEffect4);

        recycle(mMud1Bitmap);
        recycle(mMud2Bitmap);
        recycle(mMud3Bitmap);
    }

    /**
     * Decodes the destroyed and intact rock images at the big size. The other two variants assign
     * the same pair of fields.
     */
    public void loadRocksBig(Resources res) {
        mRockDestroyedBitmap = BitmapFactory.decodeResource(res, R.drawable.rock_destructed_big);
        mRockBitmap = BitmapFactory.decodeResource(res, R.drawable.rock_v1_big);
    }

    public void loadRocksMedium(Resources res) {
        mRockDestroyedBitmap = BitmapFactory.decodeResource(res, R.drawable.rock_destructed_medium);
        mRockBitmap = BitmapFactory.decodeResource(res, R.drawable.rock_v1_medium);
    }

    public void loadRocksSmall(Resources res) {
        mRockDestroyedBitmap = BitmapFactory.decodeResource(res, R.drawable.rock_destructed_small);
        mRockBitmap = BitmapFactory.decodeResource(res, R.drawable.rock_v1_small);
    }

    /**
     * Frees both rock images, whichever size variant set them.
     */
    public void recycleRocks() {
        recycle(mRockDestroyedBitmap);
        recycle(mRockBitmap);
    }

    public void loadFlamesBig(Resources res) {
    }

    public void loadFlamesMedium(Resources res) {
    }

    public void loadFlamesSmall(Resources res) {
    }

    /**
     * Releases the four tower images and then three frames for each flame direction.
     */
    public void recycleFlames() {
        recycle(mFlameTowerEBitmap);
        recycle(mFlameTowerWBitmap);
        recycle(mFlameTowerNBitmap);
        recycle(mFlameTowerSBitmap);

        recycle(mFlameE1Bitmap);
        recycle(mFlameE2Bitmap);
        recycle(mFlameE3Bitmap);

        recycle(mFlameW1Bitmap);
        recycle(mFlameW2Bitmap);
        recycle(mFlameW3Bitmap);

        recycle(mFlameS1Bitmap);
        recycle(mFlameS2Bitmap);
        recycle(mFlameS3Bitmap);

        recycle(mFlameN1Bitmap);
        recycle(mFlameN2Bitmap);
        recycle(mFlameN3Bitmap);
    }

    public void loadSeaSerpentBig(Resources res) {
    }

    public void loadSeaSerpentMedium(Resources res) {
    }

    public void loadSeaSerpentSmall(Resources res) {
    }

    /**
     * Releases the serpent and hit frames and then two fireball frames per direction.
     */
    public void recycleSeaSerpent() {
        recycle(mSeaSerpent1Bitmap);
        recycle(mSeaSerpent2Bitmap);

        recycle(mSeaSerpentHit1Bitmap);
        recycle(mSeaSerpentHit2Bitmap);

        recycle(mFireBallE1Bitmap);
        recycle(mFireBallE2Bitmap);

        recycle(mFireBallW1Bitmap);
        recycle(mFireBallW2Bitmap);

        recycle(mFireBallS1Bitmap);
        recycle(mFireBallS2Bitmap);

        recycle(mFireBallN1Bitmap);
        recycle(mFireBallN2Bitmap);
    }

    /**
     * Decodes the four cloud images at the big size. The other variants assign the same four
     * fields.
     */
    public void loadLightCloudBig(Resources res) {
        mLighCloud1Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_1_big);
        mLighCloud2Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_2_big);
        mLighCloud3Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_3_big);
        mLighCloud4Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_4_big);
    }

    public void loadLightCloudMedium(Resources res) {
        mLighCloud1Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_1_medium);
        mLighCloud2Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_2_medium);
        mLighCloud3Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_3_medium);
        mLighCloud4Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_4_medium);
    }

    public void loadLightCloudSmall(Resources res) {
        mLighCloud1Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_1_small);
        mLighCloud2Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_2_small);
        mLighCloud3Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_3_small);
        mLighCloud4Bitmap = BitmapFactory.decodeResource(res, R.drawable.light_cloud_4_small);
    }

    public void recycleLightCloud() {
        recycle(mLighCloud1Bitmap);
        recycle(mLighCloud2Bitmap);
        recycle(mLighCloud3Bitmap);
        recycle(mLighCloud4Bitmap);
    }

    /**
     * Decodes the three destruction frames at the big size. The medium and small variants assign
     * the same fields.
     */
    public void loadDestructionBig(Resources res) {
        mDestruction1Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_01_big);
        mDestruction2Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_02_big);
        mDestruction3Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_03_big);
    }

    public void loadDestructionMedium(Resources res) {
        mDestruction1Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_01_medium);
        mDestruction2Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_02_medium);
        mDestruction3Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_03_medium);
    }

    public void loadDestructionSmall(Resources res) {
        mDestruction1Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_01_small);
        mDestruction2Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_02_small);
        mDestruction3Bitmap = BitmapFactory.decodeResource(res, R.drawable.destruction_03_small);
    }

    public void recycleDestruction() {
        recycle(mDestruction1Bitmap);
        recycle(mDestruction2Bitmap);
        recycle(mDestruction3Bitmap);
    }

    /**
     * Decodes each distinct decoration resource of the level into mDecorIdMap, first from the back
     * set and then from the front set. The screenConfig value is compared against the
     * Configuration screen layout size constants to choose the stored size.
     */
    public void loadLevelDecor(Level level, Resources res, int screenConfig) {
        HashSet<Decor> decorSet = level.getBackDecorSet();
        for (Decor d : decorSet) {
            int decorId = d.bitmapId;
            // An id of 0 means no bitmap and is skipped. The containsKey check means a resource
            // already decoded, whether for an earlier level or in the back loop, is not decoded
            // again until recycleLevelBackgroundAndDecors clears the map.
            if ((decorId != 0) && !mDecorIdMap.containsKey(decorId)) {
                Bitmap bm = BitmapFactory.decodeResource(res, decorId);
                // Large and xlarge screens get 72 by 72 pixel decorations. A 100 by 100 drawable,
                // for example, is stored as a 72 by 72 filtered copy.
                if (screenConfig == Configuration.SCREENLAYOUT_SIZE_LARGE
                        || Configuration.SCREENLAYOUT_SIZE_XLARGE == screenConfig) {
                    // The scaled copy replaces bm in the map. The unscaled decode is not kept
                    // anywhere in this class.
                    bm = Bitmap.createScaledBitmap(bm, 72, 72, true);
                    mDecorIdMap.put(decorId, bm);
                } else {
                    // Normal and small screens get 48 by 48 pixel decorations.
                    if (screenConfig == Configuration.SCREENLAYOUT_SIZE_NORMAL
                            || Configuration.SCREENLAYOUT_SIZE_SMALL == screenConfig) {
                        bm = Bitmap.createScaledBitmap(bm, 48, 48, true);
                        mDecorIdMap.put(decorId, bm);
                    } else {
                        // Any other layout value, such as the undefined size, stores the decode at
                        // its original resource size with no scaling.
                        mDecorIdMap.put(decorId, bm);
                    }

                }
            }
        }

        // Same logic as the back loop. An id already added by the back set fails containsKey here
        // and is skipped, so both sets share one bitmap per id.
        decorSet = level.getFrontDecorSet();
        for (Decor d : decorSet) {
            int decorId = d.bitmapId;
            if ((decorId != 0) && !mDecorIdMap.containsKey(decorId)) {
                Bitmap bm = BitmapFactory.decodeResource(res, decorId);
                if (screenConfig == Configuration.SCREENLAYOUT_SIZE_LARGE
                        || Configuration.SCREENLAYOUT_SIZE_XLARGE == screenConfig) {
                    bm = Bitmap.createScaledBitmap(bm, 72, 72, true);
                    mDecorIdMap.put(decorId, bm);
                } else {
                    if (screenConfig == Configuration.SCREENLAYOUT_SIZE_NORMAL
                            || Configuration.SCREENLAYOUT_SIZE_SMALL == screenConfig) {
                        bm = Bitmap.createScaledBitmap(bm, 48, 48, true);
                        mDecorIdMap.put(decorId, bm);
                    } else {
                        mDecorIdMap.put(decorId, bm);
                    }

                }
            }
        }
    }

    /**
     * Decodes one bitmap for each distinct non-zero tile id in the level grid, with the same size
     * rule as loadLevelDecor: 72 pixels square for large and xlarge, 48 for normal and small, and
     * the original size otherwise.
     */
    public void loadLevelBackground(Level level, Resources res, int screenConfig) {
        int xGrid = level.getXGrid();
        int yGrid = level.getYGrid();
        // The array is indexed row first, [y][x], so it must have at least yGrid rows, each at
        // least xGrid long, or the loops throw an ArrayIndexOutOfBoundsException.
        int[][] backIds = level.getBackgroundBitmapsId();
        for (int y = 0; y < yGrid; y++) {
            for (int x = 0; x < xGrid; x++) {
                int backId = backIds[y][x];
                // Tiles repeat across the grid, so the map check decodes each id only once. A 3 by
                // 2 grid holding ids {5,5,7} and {7,0,5}, for example, decodes two bitmaps and
                // skips the 0.
                if ((backId != 0) && !mBackgroundIdMap.containsKey(backId)) {
                    // Large layouts scale the decoded tile to 72 by 72 pixels before it is stored.
                    if (screenConfig == Configuration.SCREENLAYOUT_SIZE_LARGE
                            || Configuration.SCREENLAYOUT_SIZE_XLARGE == screenConfig) {
                        Bitmap bm = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(res, backId), 72, 72, true);
                        mBackgroundIdMap.put(backId, bm);
                    } else {
                        if (screenConfig == Configuration.SCREENLAYOUT_SIZE_NORMAL
                                || Configuration.SCREENLAYOUT_SIZE_SMALL == screenConfig) {
                            Bitmap bm = Bitmap.createScaledBitmap(
                                    BitmapFactory.decodeResource(res, backId), 48, 48, true);
                            mBackgroundIdMap.put(backId, bm);
                        } else {
                            // Layout values outside the four known sizes store the tile at its
                            // decoded size.
                            mBackgroundIdMap.put(backId, BitmapFactory.decodeResource(res, backId));
                        }
                    }

                }
            }
        }
    }

    /**
     * Recycle all the bitmaps of backgrounds and decorations
     */
    public void recycleLevelBackgroundAndDecors() {
        // Each map value is recycled before the map is cleared. Once cleared, the next
        // loadLevelDecor or loadLevelBackground decodes every id afresh instead of finding a
        // recycled entry.
        for (Bitmap bm : mDecorIdMap.values()) {
            recycle(bm);
        }
        mDecorIdMap.clear();
        for (Bitmap bm : mBackgroundIdMap.values()) {
            recycle(bm);
        }
        mBackgroundIdMap.clear();
    }

    /**
     * Releases tracks, every fish constant, both bulldozer sets, highlights, level tiles and
     * decor, torpedo frames, explosions, the HUD, and the win or loose screen. Each step goes
     * through the null-tolerant recycle, so groups that were never loaded are skipped quietly.
     */
    public void recycleAllBitmap() {
        recycleTracks();
        AnimDecorId.recycleAll();
        recycleObstacles();
        recycleHighLight();
        recycleLevelBackgroundAndDecors();
        recycleTorpedo();
        recycleExplosionBitmap();
        recycleInterface();
        recycleWin();
    }

    /**
     * Groups the plain and ghost bulldozer recycling so that recycleAllBitmap needs a single call
     * for both.
     */
    private void recycleObstacles() {
        recycleBulldozer();
        recycleGhostBulldozer();
    }

    /**
     * Releases all twenty-two track fields assigned by loadTracksBig or loadTracksMedium.
     */
    private void recycleTracks() {
        recycle(mTrackWEBitmap);
        recycle(mTrackNSBitmap);

        recycle(mTrackWNBitmap);
        recycle(mTrackWSBitmap);
        recycle(mTrackENBitmap);
        recycle(mTrackESBitmap);

        recycle(mTrackENWBitmap);
        recycle(mTrackESWBitmap);

        recycle(mTrackEWNBitmap);
        recycle(mTrackEWSBitmap);

        recycle(mTrackWENBitmap);
        recycle(mTrackWESBitmap);

        recycle(mTrackWNEBitmap);
        recycle(mTrackWSEBitmap);

        recycle(mTrackNSWBitmap);
        recycle(mTrackNSEBitmap);

        recycle(mTrackNWSBitmap);
        recycle(mTrackNESBitmap);

        recycle(mTrackSENBitmap);
        recycle(mTrackSWNBitmap);

        recycle(mTrackSNEBitmap);
        recycle(mTrackSNWBitmap);
    }

    /**
     * Checks whether a bitmap of the given size fits in the remaining memory
     *
     * @param bmpwidth
     * @param bmpheight example : 48, 48
     * @param bmpdensity example : 2
     * @return true if the bitmap fits in memory
     */
    public static boolean checkBitmapFitsInMemory(long bmpwidth, long bmpheight, int bmpdensity) {
        // Estimates the needed bytes as width times height times bytes per pixel. For 48 by 48 at
        // 2 bytes per pixel, that gives 4608 bytes.
        long reqsize = bmpwidth * bmpheight * bmpdensity;
        // Current native heap allocation, added to the request before it is compared against the
        // runtime maximum.
        long allocNativeHeap = Debug.getNativeHeapAllocatedSize();

        // Keep a safety margin of at least 4MB or 10% of the max heap
        long heapPad = (long) Math.max(4 * 1024 * 1024, Runtime.getRuntime().maxMemory() * 0.10);
        // The padding is the larger of 4 MiB and a tenth of the maximum heap. With a 64 MiB
        // maximum, the pad is 6710886 bytes, so the bitmap is refused once request plus native
        // allocation plus pad reaches 67108864 bytes.
        if ((reqsize + allocNativeHeap + heapPad) >= Runtime.getRuntime().maxMemory()) {
            return false;
        }

        return true;
    }

    /**
     * Make a safe bitmap decode in memory to avoid app to crash
     *
     * @param res Resources
     * @param id id of the resource
     * @return a bitmap if the opertation permits to fit the decoded in memory
     * else NULL
     */
    public static Bitmap decodeBitmap(Resources res, int id) {
        // Decodes the resource only when the memory check allows it, and otherwise logs a warning
        // and returns null. Callers must handle a null result.
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight in the
        // options and allocates no pixels, so measuring a large image costs almost nothing.
        bmpFactoryOptions.inJustDecodeBounds = true;

        Bitmap bitmap;
        BitmapFactory.decodeResource(res, id, bmpFactoryOptions);

        // The estimate assumes 2 bytes per pixel, whatever format the later full decode actually
        // produces.
        if (!checkBitmapFitsInMemory((long) bmpFactoryOptions.outWidth,
                (long) bmpFactoryOptions.outHeight, 2)) {
            Log.w(TAG, "Aborting bitmap load for avoiding memory crash");
            bitmap = null;
        } else {
            // The full decode uses default options rather than the bounds-only options object, so
            // it allocates real pixels at the resource's normal size.
            bitmap = BitmapFactory.decodeResource(res, id);
        }

        return bitmap;
    }

    /**
     * Null-tolerant wrapper around Bitmap.recycle, used by every recycle method here. It does not
     * change the caller's field, which keeps pointing at the recycled bitmap until a load method
     * assigns a new one.
     */
    public static void recycle(Bitmap b) {
        if (b != null) {
            b.recycle();
        }
    }

    /**
     * Loads the frames of one fish constant at most once: a null id is ignored, and a constant
     * whose flag is already set is left alone. AnimDecorId.recycleAll or the constant's own
     * recycle must clear the flag before another load can happen.
     */
    public void loadAnimDecor(Resources res, AnimDecorId adid) {
        if (adid != null) {
            Log.d(TAG, "loadAnimDecor, isLoaded = " + adid.isLoaded);
            if (!adid.isLoaded) {
                adid.load(res);
            }
        }
    }

    /**
     * Returns the tile bitmap stored for this resource id. The result is null for 0, for ids not
     * found in the last loaded grid, and after recycleLevelBackgroundAndDecors has cleared the
     * map.
     */
    public Bitmap getBackgroundBitmap(int id) {
        return mBackgroundIdMap.get(id);
    }

    /**
     * Returns the decoration bitmap for this id from the single map shared by back and front
     * decor. The result is null for ids never loaded or once the map has been cleared.
     */
    public Bitmap getBackDecorBitmap(int bitmapId) {
        return mDecorIdMap.get(bitmapId);
    }
}
