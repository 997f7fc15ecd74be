package com.bradadex.android.lite.savethetrain.game;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.bradadex.android.lite.savethetrain.engine.QuadBezierPoint;
import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.engine.animation.BitmapManager;
import com.bradadex.android.lite.savethetrain.engine.animation.MyAnimation;
import com.bradadex.android.lite.savethetrain.game.backend.GameObject;
import com.bradadex.android.lite.savethetrain.game.backend.Weapon;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bomb;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Bulldozer;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Candle;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.LaserTower;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.LighteningCloud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Mud;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.Rock;
import com.bradadex.android.lite.savethetrain.game.backend.obstacle.SeaSerpent;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;
import com.bradadex.android.lite.savethetrain.game.view.skins.TrainSkins;
import java.util.HashMap;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, GameViewAdapter
{   
    private TrainSkins.TrainSkinEnum mHumanTrainSkin;
    private TrainSkins.TrainSkinEnum mCrazyTrainSkin = null;
    private TrainSkins.TrainSkinEnum mGhostTrainSkin = null;
    private GameRules mGameRules;
    private GameObstacleManager mGameObstacleManager;
    
    private HashMap<String,MyAnimation> mAnimationMap;
    public HashMap<String, MyAnimation> mHumanTrainAnimationMap;
    public HashMap<String, MyAnimation> mCrazyTrainAnimationMap;
    public HashMap<String, MyAnimation> mGhostTrainAnimationMap;
    public HashMap<TrainSkins.TrainSkinEnum, HashMap<String, MyAnimation> > mSkinTrainAnimMap;
    
    // Sets the two curved paths (and their reverse) that branch off the fixed side of a switch
    private void setBezierCurveForSwitch(SwitchableRailroad sr)
    {
        QuadBezierPoint firstPath = new QuadBezierPoint();
        QuadBezierPoint firstPathInverse = new QuadBezierPoint();
        QuadBezierPoint secondPath = new QuadBezierPoint();
        QuadBezierPoint secondPathInverse = new QuadBezierPoint();
        
        SimpleDirection dir = sr.td.fix;
        
        if( dir == SimpleDirection.EAST)
        {   
            // When it is fixed to east
            firstPath = getBezierEN(sr.x, sr.y);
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
    
    
    private void loadAnimation() 
    {
        BitmapManager bm = BitmapManager.getInstance();
        
        // bitmap animations
        mAnimationMap.put("destruction", new MyAnimation(null,
                400L, false, bm.mDestruction1Bitmap,
                bm.mDestruction2Bitmap, bm.mDestruction3Bitmap));
        
        mAnimationMap.put("rockDestruction", new MyAnimation(null,
                600L, false, bm.mDestruction1Bitmap,
                bm.mDestruction2Bitmap, bm.mDestruction3Bitmap));
        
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
        
        mAnimationMap.put("verticalExplosion", new MyAnimation(null,
                400L, false, bm.mVerticalExplosion1Bitmap,
                bm.mVerticalExplosion3Bitmap,  bm.mVerticalExplosion3Bitmap));
        
        
        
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
        
        mAnimationMap.put("lightCloudLife", new MyAnimation(null, 
                800L, true, 
                bm.mLighCloud1Bitmap, bm.mLighCloud2Bitmap));
        
        mAnimationMap.put("lightCloudStrike", new MyAnimation(null, 
                300L, true, 
                bm.mLighCloud3Bitmap, bm.mLighCloud4Bitmap));
        
        mAnimationMap.put("seaSerpentLife", new MyAnimation("seaSerpentLife", 
                3000L, true, 
                bm.mSeaSerpent1Bitmap, bm.mSeaSerpent2Bitmap));
        
        mAnimationMap.put("seaSerpentStrike", new MyAnimation("seaSerpentStrike", 
                1000L, true, 
                bm.mSeaSerpentHit1Bitmap, bm.mSeaSerpentHit2Bitmap));
        
        
        mAnimationMap.put("candleThrow", new MyAnimation(null, 
                800L, true, 
                Weapon.CANDLE.getImage(), Weapon.CANDLE.getImage() ));
        
        mAnimationMap.put("candleLife", new MyAnimation(null, 
                800L, true, 
                Weapon.CANDLE.getImage(), Weapon.CANDLE.getImage() ));
        
        mAnimationMap.put("candleExplosion" , new MyAnimation(null, 
                400L, false,
                bm.mCandleEx3Bitmap, bm.mCandleEx2Bitmap, bm.mCandleEx1Bitmap ));
        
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

        
        loadTrainSkinAnimation(mHumanTrainAnimationMap, mHumanTrainSkin);
        mSkinTrainAnimMap.put(TrainSkins.TrainSkinEnum.HUMAN, mHumanTrainAnimationMap);
        
        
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
        
        mAnimationMap.put("bulldozerMoveWE", new MyAnimation(null, 
                800L, true, bm.mBulldozerMoveE1Bitmap, bm.mBulldozerMoveE2Bitmap));
        
        mAnimationMap.put("bulldozerMoveNS", new MyAnimation(null, 
                800L, true, bm.mBulldozerMoveS1Bitmap, bm.mBulldozerMoveS2Bitmap));
        
        mAnimationMap.put("bulldozerMoveSN", new MyAnimation(null, 
                800L, true, bm.mBulldozerMoveN1Bitmap, bm.mBulldozerMoveN2Bitmap));
        
        mAnimationMap.put("bulldozerDestruction", new MyAnimation(null, 
                800L, false, 
                bm.mDestruction1Bitmap, bm.mDestruction2Bitmap, bm.mDestruction3Bitmap ));
       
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
       
        
        setObstacleView();
    }
    
    private void setObstacleView()
    {
        BitmapManager bm = BitmapManager.getInstance();
        
        //set obstacles view (animation and basic bitmap)
        for( GameObject ob : mGameObstacleManager.getObstaclesList() )
        {
             if( ob instanceof Rock )
             {
                 ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
                 ob.lifeBitmap = bm.mRockBitmap;
                 ob.destroyedBitmap = bm.mRockDestroyedBitmap;
             }
             else if( ob instanceof Mud )
             {
                 ob.lifeBitmap = bm.mMud2Bitmap;
             }
             else if( ob instanceof Bomb)
             {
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
                 ob.startLifeAnimation();
                 ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
             }
             else if( ob instanceof LighteningCloud)
             {  
                 LighteningCloud lc = (LighteningCloud) ob;
                 
                 lc.setLifeAnimationCopyAndStart();
                 lc.setStrikeAnimationAndStart();
                 lc.startLifeAnimation();
             }
             else if( ob instanceof SeaSerpent)
             {
                 SeaSerpent ss = (SeaSerpent) ob;
                 ss.setLifeAnimationCopyAndStart();
                 ss.setStrikeAnimationAndStart();
                 ss.startLifeAnimation();
                 ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
             }
             else if( ob instanceof LaserTower)
             {
                 LaserTower lt = (LaserTower) ob;
                 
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
                 
                 ob.setDestroyAnimation(mAnimationMap.get("rockDestruction").copy());
             }
        }
    }
}
