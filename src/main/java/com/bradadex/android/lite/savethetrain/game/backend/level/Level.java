/*
 * Holds the static description of one level: a rail grid, per-cell background bitmap ids, back,
 * front, moving and light decor sets, the arrival rail, the world flags, the two-star time and the
 * per-level item limits. initMap must run first because it allocates every grid and collection;
 * the create, set and add methods fail with a NullPointerException before it. Each rail built here
 * goes into the grid at [y][x] and into the rail list, and switch rails also go into the switch
 * set. The getters return these fields themselves, so callers read and change the level's live
 * state.
 */
package com.bradadex.android.lite.savethetrain.game.backend.level;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.GameRulesAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.Decor;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;

public class Level {
    private int[][] mBackgroundBitmapsId;
    private int[][] mBackDecorBitmapsId;
    private int[][] mFrontDecorBitmapsId;
    
    /**
     * Rows are indexed by y and columns by x; a cell stays null until a rail is created there.
     */
    private Railroad[][] mRailsTab;
    
    private HashSet<Decor> mBackDecor;
    private HashSet<Decor> mFrontDecor;
    /**
     * Rails in creation order. Creating a second rail on the same cell replaces it in mRailsTab,
     * while this list keeps both.
     */
    private ArrayList<Railroad> mRailroadList;
    /**
     * Holds only rails made by createSwitchRailroad; the same objects also sit in mRailsTab and
     * mRailroadList.
     */
    private HashSet<Railroad> mSwitchSet;
    private HashSet<Decor> mMovingDecor;
    private HashSet<Decor> mLightDecor;
    private Railroad mArrival;
    
    public static final String DARK_WORLD = "dark";
    public static final String DESERT_WORLD = "desert";
    public static final String GRASS_WORLD = "grassland";
    public static final String WATER_WORLD = "water";
    
    private int mTime2stars;
    
    private boolean mIsDarkWorld = false;
    private boolean mIsWaterWorld = false;
    private boolean mIsDesertWorld = false;
    private boolean mIsGrassLandWorld = false;
    
    private int mXGrid;
    private int mYGrid;
    
    private int mMaxBomb = 0;
    private int mMaxSponge = 0;
    private int mMaxTorpedo = 0;
    private int mMaxCandle = 0;
    private boolean mHasBulldozer = false;
    private boolean mHasGhostBulldozer = false;
    private boolean mHasTutorial;
    private GameRulesAdapter mGameRules;
    
    public Level(GameRulesAdapter gameRules) {
        mGameRules = gameRules;
    }
    
    /**
     * Allocates every grid as yMax rows of xMax cells and creates fresh empty collections, so a
     * second call drops everything built before. The world flags, item limits, arrival and
     * two-star time are left as they were.
     */
    public void initMap(int xMax, int yMax, boolean hasTutorial) {
        mXGrid = xMax;
        mYGrid = yMax;

        // Array.newInstance with {yMax, xMax} builds the same shape as new Railroad[yMax][xMax]:
        // with xMax 8 and yMax 5, mRailsTab.length is 5 and each row holds 8 cells, so valid calls
        // use 0 <= x < 8 and 0 <= y < 5.
        int[] dimsRails = {yMax, xMax};
        mRailsTab = (Railroad[][]) Array.newInstance(Railroad.class, dimsRails);

        int[] dimsBackDecor = {yMax, xMax};
        mBackDecorBitmapsId = (int[][]) Array.newInstance(int.class, dimsBackDecor);

        int[] dimsFrontDecor = {yMax, xMax};
        mFrontDecorBitmapsId = (int[][]) Array.newInstance(int.class, dimsFrontDecor);

        int[] dimsBackground = {yMax, xMax};
        mBackgroundBitmapsId = (int[][]) Array.newInstance(int.class, dimsBackground);

        mBackDecor = new HashSet<Decor>();
        mFrontDecor = new HashSet<Decor>();

        // Starts with room for one rail per cell, e.g. 40 for an 8 by 5 grid; the list still grows
        // past that if needed.
        mRailroadList = new ArrayList<Railroad>(xMax*yMax);
        mSwitchSet = new HashSet<Railroad>();
        mMovingDecor = new HashSet<Decor>();
        mLightDecor = new HashSet<Decor>();
        
        mHasTutorial = hasTutorial;
    }
    
    /**
     * Changes only the reported width; the arrays sized by initMap keep their length.
     */
    public void setXGrid(int xMax) {
        mXGrid = xMax;
    }
    
    public void setYGrid(int yMax) {
        mYGrid = yMax;
    }
    
    public boolean hasTutorial() {
        return mHasTutorial;
    }
    
    public void addMovingDecor(Decor go) {
        mMovingDecor.add(go);
    }
    
    
    public void addLightDecor(Decor dec) {
        mLightDecor.add(dec);
    }
    
    
    public void set2StarsTime(int time2stars) {
        mTime2stars = time2stars;
    }

    
    /**
     * The same SwitchableRailroad is stored in the grid, the rail list and the switch set. x and y
     * must lie inside the initMap bounds, or the array store throws
     * ArrayIndexOutOfBoundsException.
     */
    public void createSwitchRailroad(int x, int y, LevelDao.TripleDirection tripleDirection) {
        mRailsTab[y][x] = new SwitchableRailroad(x, y, tripleDirection, mGameRules);
        mRailroadList.add(mRailsTab[y][x]);
        mSwitchSet.add(mRailsTab[y][x]);
    }

    public void createRailRoad(int x, int y, SimpleDirection startDirection, SimpleDirection endDirection) {
        mRailsTab[y][x] = new Railroad(x, y, startDirection, endDirection);
        mRailroadList.add(mRailsTab[y][x]);
    }
    
    public HashSet<Railroad> getSwitchs() {
        return mSwitchSet;
    }
    
    public Railroad getArrival() {
        return mArrival;
    }
    
    public int getXGrid() {
        return mXGrid;
    }
    
    public int getYGrid() {
        return mYGrid;
    }
    
    public int[][] getBackgroundBitmapsId() {
        return mBackgroundBitmapsId;
    }

    public HashSet<Decor> getMovingDecor() {
        return mMovingDecor;
    }

    public HashSet<Decor> getLightDecor() {
        return mLightDecor;
    }
    
    public int getTime2stars() {
        return mTime2stars;
    }

    public ArrayList<Railroad> getRailroadList() {
        return mRailroadList;
    }

    public Railroad[][] getRailsTab() {
        return mRailsTab;
    }

    /**
     * The cell must already hold a rail, otherwise isLast is set on null and a
     * NullPointerException is thrown. A later call moves mArrival but leaves isLast true on the
     * earlier rail.
     */
    public void setArrival(int x, int y) {
        mRailsTab[y][x].isLast = true;
        mArrival = mRailsTab[y][x];
    }
    
    public void setWaterWorld(boolean isWaterWorld) {
        mIsWaterWorld = isWaterWorld;
    }

    public void setDesertWorld(boolean isDesertWorld) {
        mIsDesertWorld = isDesertWorld;
    }

    public void setGrassLandWorld(boolean isGrassLandWorld) {
        mIsGrassLandWorld = isGrassLandWorld;
    }

    public void setDarkWorld(boolean isDarkWorld) {
        mIsDarkWorld = isDarkWorld;
    }

    public boolean isGrassLandWorld() {
        return mIsGrassLandWorld;
    }
    
    public boolean isDesertWorld() {
        return mIsDesertWorld;
    }
    
    public boolean isWaterWorld() {
        return mIsWaterWorld;
    }
    
    public boolean isDarkWorld() {
        return mIsDarkWorld;
    }
    
    /**
     * Matches the name case-insensitively, so "Desert" sets the desert flag. It only ever sets one
     * flag to true and never clears the others; an unknown name changes nothing, and a null name
     * throws NullPointerException.
     */
    public void setWorld(String worldValue) {
        if (worldValue.equalsIgnoreCase(DARK_WORLD)) {
            mIsDarkWorld = true;
        } else if (worldValue.equalsIgnoreCase(GRASS_WORLD)) {
            mIsGrassLandWorld = true;
        } else if (worldValue.equalsIgnoreCase(DESERT_WORLD)) {
            mIsDesertWorld = true;
        } else if (worldValue.equalsIgnoreCase(WATER_WORLD)) {
            mIsWaterWorld = true;
        }
    }

    public void setBackgroundBitmapId(int x, int y, int id) {
        mBackgroundBitmapsId[y][x] = id;
    }

    public void setBackDecorBitmapId(int x, int y, Decor d) {
        mBackDecor.add(d);
    }

    public void setFrontDecorBitmapId(int x, int y, Decor d) {
        mFrontDecor.add(d);
    }


    public HashSet<Decor> getBackDecorSet() {
        return mBackDecor;
    }

    public HashSet<Decor> getFrontDecorSet() {
        return mFrontDecor;
    }
    
    public int getMaxBomb() {
        return mMaxBomb;
    }

    public void setMaxBomb(int mMaxBomb) {
        this.mMaxBomb = mMaxBomb;
    }
    
    public int getMaxSponge() {
        return mMaxSponge;
    }

    public void setMaxSponge(int mMaxSponge) {
        this.mMaxSponge = mMaxSponge;
    }

    public int getMaxTorpedo() {
        return mMaxTorpedo;
    }

    public void setMaxTorpedo(int mMaxTorpedo) {
        this.mMaxTorpedo = mMaxTorpedo;
    }

    public int getMaxCandle() {
        return mMaxCandle;
    }

    public void setMaxCandle(int mMaxCandle) {
        this.mMaxCandle = mMaxCandle;
    }
    
    public void setHasGhostBulldozer(boolean hasGhostBulldozer) {
        mHasGhostBulldozer = hasGhostBulldozer;
    }
    
    public boolean hasGhostBulldozer() {
        return mHasGhostBulldozer;
    }
    
    public void setHasBulldozer(boolean hasBulldozer) {
        mHasBulldozer = hasBulldozer;
    }
    
    public boolean hasBulldozer() {
        return mHasBulldozer;
    }

    /**
     * Derived from the limit rather than stored: a limit of 0 or below gives false, and 1 or more
     * gives true.
     */
    public boolean hasTorpedo() {
        return mMaxTorpedo > 0;
    }
}
